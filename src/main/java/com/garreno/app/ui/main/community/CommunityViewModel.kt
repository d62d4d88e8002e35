package com.garreno.app.ui.main.community

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.api.Resource
import com.garreno.app.repository.CommunityRepository
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.Post

/**
 * View model of both feed screens. Each request sets one input; its response is the repository
 * call that the matching Response*Callback makes, switched to the newest input. It also keeps the
 * shown posts and tags, so a recreated view starts from them.
 */
class CommunityViewModel(val repository: CommunityRepository, private val state0: SavedStateHandle) : ViewModel() {

    private val postsInput = MutableLiveData<CommunityRequest>()
    private val loadMoreInput = MutableLiveData<CommunityRequest>()
    private val detailInput = MutableLiveData<Int>()
    private val deleteInput = MutableLiveData<Int>()
    private val likeInput = MutableLiveData<Int>()
    private val unlikeInput = MutableLiveData<Int>()
    private val shareCountInput = MutableLiveData<Int>()
    private val reportInput = MutableLiveData<Int>()
    private val pollChoiceInput = MutableLiveData<Pair<Int, Int>>()
    private val tagsInput = MutableLiveData<Boolean?>()
    private val storyInput = MutableLiveData<Int>()

    @Suppress("UNCHECKED_CAST")
    private fun <T> respond(input: LiveData<*>, call: (Any?) -> Any): LiveData<Resource<T>> =
        input.switchMap { call(it) as LiveData<Resource<T>> }

    val responsePosts: LiveData<Resource<Any?>> = respond(postsInput, ResponsePostsCallback(this))
    val responseLoadMore: LiveData<Resource<Any?>> = respond(loadMoreInput, ResponseLoadMoreCallback(this))
    val responseDetail: LiveData<Resource<Any?>> = respond(detailInput, ResponseDetailCallback(this))
    val responseDelete: LiveData<Resource<Any?>> = respond(deleteInput, ResponseDeleteCallback(this))
    val responseLike: LiveData<Resource<Any?>> = respond(likeInput, ResponseLikeCallback(this))
    val responseUnlike: LiveData<Resource<Any?>> = respond(unlikeInput, ResponseUnlikeCallback(this))
    val responseShareCount: LiveData<Resource<Any?>> = respond(shareCountInput, ResponseShareCountCallback(this))
    val responseReport: LiveData<Resource<Any?>> = respond(reportInput, ResponseReportCallback(this))
    val responseSelectPollChoice: LiveData<Resource<Post>> = respond(pollChoiceInput, ResponseSelectPollChoiceCallback(this))
    val tagsLiveData: LiveData<Resource<Any?>> = respond(tagsInput, ResponseTagsCallback(this))
    val storyDetail: LiveData<Resource<com.garreno.app.ui.stories.model.StoryDetailResponse>> = respond(storyInput, ResponseStoryDetailCallback(this))

    /** The state of the newest page request; the create-post item shows only after a success. */
    val state: LiveData<Resource<Any?>> get() = responsePosts

    val items: ArrayList<Post?> = ArrayList()
    val tags: ArrayList<CommunityTag> = ArrayList()

    fun setItems(list: ArrayList<Post?>) {
        items.clear()
        items.addAll(list)
    }

    fun setTags(list: ArrayList<CommunityTag>) {
        tags.clear()
        tags.addAll(list)
    }
    val posts: List<Post?> get() = items

    fun getTagList(): List<CommunityTag> = tags

    fun setSelectedTags(list: ArrayList<CommunityTag>) = setTags(list)

    fun savePosts(list: ArrayList<Post?>) = setItems(list)

    fun removePost(postId: Int) {
        items.removeAll { it?.id == postId }
    }

    /** Fetches the tags again; the first page follows once they are shown. */
    fun refresh() {
        tagsInput.value = true
    }

    fun load(request: CommunityRequest) {
        postsInput.value = request
    }

    fun loadPosts(request: CommunityRequest) = load(request)

    fun loadMore(request: CommunityRequest) {
        loadMoreInput.value = request
    }

    fun loadStory(storyId: Int) {
        storyInput.value = storyId
    }

    fun loadDetail(postId: Int) {
        detailInput.value = postId
    }

    fun requestDelete(postId: Int) {
        deleteInput.value = postId
    }

    fun like(postId: Int) {
        likeInput.value = postId
    }

    fun unlike(postId: Int) {
        unlikeInput.value = postId
    }

    fun requestShareCount(postId: Int) {
        shareCountInput.value = postId
    }

    fun report(postId: Int) {
        reportInput.value = postId
    }

    /** The repository sends the pair's first value as the post id and its second as the choice. */
    fun requestSelectPollChoice(postId: Int, choice: Int) {
        pollChoiceInput.value = Pair(postId, choice)
    }
}
