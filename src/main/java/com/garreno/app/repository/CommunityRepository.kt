/*
 * Wraps each community operation (feeds, likes, polls, posts, stories, comments, live comments and
 * tags) in BaseRepository's fetch, passing the caller's arguments through unchanged. Most methods
 * hand their arguments to a matching helper whose name ends in Call. The two tag methods instead
 * call the Api directly. No method keeps state of its own, so the methods can be called in any
 * order; the only shared field is api.
 */
package com.garreno.app.repository

import com.garreno.app.api.Api
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.CreatePostRequest
import com.garreno.persistence.model.LiveCommentsVisibilityRequest
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostsViewRequest
import com.garreno.persistence.model.SendLiveCommentRequest

import kotlin.Pair

class CommunityRepository constructor(
    val api: Api
) : BaseRepository() {

    /**
     * Takes the same CommunityRequest type as getSocialCommunity but goes through a separate
     * helper, so paging and the first load can differ in the helper alone.
     */
    fun loadMore(request: CommunityRequest) = fetch {
        loadMoreCall(request)
    }

    fun getSocialCommunity(request: CommunityRequest) = fetch {
        getSocialCommunityCall(request)
    }

    fun unlike(postId: Int) = fetch {
        unlikeCall(postId)
    }

    fun like(postId: Int) = fetch {
        likeCall(postId)
    }

    fun shareCount(postId: Int) = fetch {
        shareCountCall(postId)
    }

    fun report(postId: Int) = fetch {
        reportCall(postId)
    }

    /**
     * The pair is forwarded as a whole; this method neither reads nor checks either Int.
     */
    fun selectPollChoice(pair: Pair<Int, Int>) = fetch {
        selectPollChoiceCall(pair)
    }

    fun viewPost(postId: Int) = fetch {
        viewPostCall(postId)
    }

    fun delete(postId: Int) = fetch {
        deleteCall(postId)
    }

    fun getStoryDetail(storyId: Int) = fetch {
        getStoryDetailCall(storyId)
    }

    fun getInitialComments(postId: Int) = fetch {
        getInitialCommentsCall(postId)
    }

    /**
     * A null cursor is passed on as null, not replaced with a default.
     */
    fun loadMoreComments(postId: Int, commentId: Int, cursor: Int?) = fetch {
        loadMoreCommentsCall(postId, commentId, cursor)
    }

    fun getCommentByID(postId: Int, commentId: Int) = fetch {
        getCommentByIDCall(postId, commentId)
    }

    fun postComment(request: PostComment) = fetch {
        postCommentCall(request)
    }

    fun editComment(request: PostComment) = fetch {
        editCommentCall(request)
    }

    fun deleteComment(request: PostComment) = fetch {
        deleteCommentCall(request)
    }

    fun getPostDetail(postId: Int) = fetch {
        getPostDetailCall(postId)
    }

    fun createPost(request: CreatePostRequest) = fetch {
        createPostCall(request)
    }

    /**
     * Takes no arguments because the tags are requested for the current user, so nothing is
     * forwarded to the Api.
     */
    fun getAllowedTagsForCurrentUser() = fetch {
        api.getAllowedTagsForCurrentUser()
    }

    fun getSegmentedCommunityTagsForCurrentUser() = fetch {
        api.getSegmentedCommunityTagsForCurrentUser()
    }

    fun getLiveComments(url: String) = fetch {
        getLiveCommentsCall(url)
    }

    fun sendLiveComment(request: SendLiveCommentRequest) = fetch {
        sendLiveCommentCall(request)
    }

    fun hideLiveComments(request: LiveCommentsVisibilityRequest) = fetch {
        hideLiveCommentsCall(request)
    }

    fun showLiveComments(request: LiveCommentsVisibilityRequest) = fetch {
        showLiveCommentsCall(request)
    }

    fun viewPosts(request: PostsViewRequest) = fetch {
        viewPostsCall(request)
    }

}
