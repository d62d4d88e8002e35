package com.garreno.app.repository

import com.garreno.app.api.Api
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.CreatePostRequest
import com.garreno.persistence.model.LiveCommentsVisibilityRequest
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostsViewRequest
import com.garreno.persistence.model.SendLiveCommentRequest

import kotlin.Pair

/**
 * Every method wraps one Api call in fetch from BaseRepository. The Api is public, so callers can
 * also reach it directly.
 */
class CommunityRepository constructor(
    val api: Api
) : BaseRepository() {

    fun loadMore(request: CommunityRequest) = fetch {
        api.loadMore(request)
    }

    fun getSocialCommunity(request: CommunityRequest) = fetch {
        api.getSocialCommunity(request)
    }

    fun unlike(postId: Int) = fetch {
        api.unlike(postId)
    }

    fun like(postId: Int) = fetch {
        api.like(postId)
    }

    /**
     * This Api call takes the id as a string, so the Int is converted here. like and unlike pass
     * it as an Int.
     */
    fun shareCount(postId: Int) = fetch {
        api.shareCount(postId.toString())
    }

    fun report(postId: Int) = fetch {
        api.report(postId.toString())
    }

    /**
     * The pair's first value goes to the first Api argument and its second to the second, so
     * building the pair in the other order sends the values swapped.
     */
    fun selectPollChoice(pair: Pair<String, Int>) = fetch {
        api.selectPollChoice(pair.first, pair.second)
    }

    fun viewPost(postId: Int) = fetch {
        api.viewPost(postId.toString())
    }

    fun delete(postId: Int) = fetch {
        api.delete(postId.toString())
    }

    fun getStoryDetail(storyId: Int) = fetch {
        api.getStoryDetail(storyId.toString())
    }

    fun getInitialComments(postId: Int) = fetch {
        api.getInitialComments(postId)
    }

    /**
     * A null cursor is passed to the Api unchanged.
     */
    fun loadMoreComments(postId: Int, commentId: Int, cursor: Int?) = fetch {
        api.loadMoreComments(postId, commentId, cursor)
    }

    fun getCommentByID(postId: Int, commentId: Int) = fetch {
        api.getCommentByID(postId, commentId)
    }

    fun postComment(request: PostComment) = fetch {
        api.postComment(request)
    }

    fun editComment(request: PostComment) = fetch {
        api.editComment(request)
    }

    fun deleteComment(request: PostComment) = fetch {
        api.deleteComment(request)
    }

    fun getPostDetail(postId: Int) = fetch {
        api.getPostDetail(postId.toString())
    }

    fun createPost(request: CreatePostRequest) = fetch {
        api.createPost(request)
    }

    fun getAllowedTagsForCurrentUser() = fetch {
        api.getAllowedTagsForCurrentUser()
    }

    fun getSegmentedCommunityTagsForCurrentUser() = fetch {
        api.getSegmentedCommunityTagsForCurrentUser()
    }

    /**
     * Takes a full url rather than a post id.
     */
    fun getLiveComments(url: String) = fetch {
        api.getLiveComments(url)
    }

    fun sendLiveComment(request: SendLiveCommentRequest) = fetch {
        api.sendLiveComment(request)
    }

    fun hideLiveComments(request: LiveCommentsVisibilityRequest) = fetch {
        api.hideLiveComments(request)
    }

    fun showLiveComments(request: LiveCommentsVisibilityRequest) = fetch {
        api.showLiveComments(request)
    }

    fun viewPosts(request: PostsViewRequest) = fetch {
        api.viewPosts(request)
    }

}
