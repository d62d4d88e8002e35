/*
 * Holds the lesson detail screen's request state. Each kind of request has its own MutableLiveData
 * trigger, a post or seen method sets that trigger's value, and responses() turns each trigger
 * into a public LiveData by passing the value to a Response*Callback object and following the
 * LiveData it returns. seenLesson reads the lesson stored by postLesson, may start a download
 * update in viewModelScope, and sets the seen trigger only for a logged-in session.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import com.garreno.app.api.Resource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.SessionManager2
import com.garreno.app.repository.ProductsRepository
import com.garreno.persistence.model.CommentByIDRequest
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostCommentsRequest
import com.garreno.persistence.model.SeenRequest
import kotlinx.coroutines.launch

class LessonDetailViewModel(
        val repository: ProductsRepository,
        private val networkMonitor: SessionManager2
) : ViewModel() {


    val loadingState = MutableLiveData(false)


    /**
     * This is a plain field rather than LiveData, so changing it notifies nothing and readers must
     * call isSeenPending.
     */
    private var seenPending = false

    fun isSeenPending() = seenPending

    fun setSeenPending(pending: Boolean) {
        seenPending = pending
    }


    val loading get() = loadingState
    private val lessonLiveData = MutableLiveData<Lesson>()
    /**
     * This is the same instance as lessonLiveData, so the value written by postLesson is what
     * seenLesson reads.
     */
    private val lessonData = lessonLiveData

    private val lessonIdTrigger = MutableLiveData<Int>()
    val responseDetails = responses(lessonIdTrigger, ResponseDetailsCallback(this))
    val lessonDetails get() = responseDetails

    private val seenLessonTrigger = MutableLiveData<SeenRequest>()
    val responseSeenLesson =
        responses(seenLessonTrigger, ResponseSeenLessonCallback(this))

    private val initialCommentsTrigger = MutableLiveData<PostCommentsRequest>()
    val responseInitialComments =
        responses(initialCommentsTrigger, ResponseInitialCommentsCallback(this))

    private val loadMoreCommentsTrigger = MutableLiveData<PostCommentsRequest>()
    val responseLoadMoreComments =
        responses(loadMoreCommentsTrigger, ResponseLoadMoreCommentsCallback(this))

    private val commentTrigger = MutableLiveData<PostComment>()
    val responseComment = responses(commentTrigger, ResponseCommentCallback(this))

    private val commentByIdTrigger = MutableLiveData<CommentByIDRequest>()
    val responseCommentById =
        responses(commentByIdTrigger, ResponseCommentByIdCallback(this))

    private val editCommentTrigger = MutableLiveData<PostComment>()
    val responseEditComment =
        responses(editCommentTrigger, ResponseEditCommentCallback(this))

    private val favoriteTrigger = MutableLiveData<String>()
    val responseFavorite = responses(favoriteTrigger, ResponseFavoriteCallback(this))

    // The source is not kept anywhere, so nothing can trigger this one.
    val responseRate = responses(MutableLiveData<Any>(), ResponseRateCallback(this))

    private val deleteFavoriteTrigger = MutableLiveData<String>()
    val responseDeleteFavorite =
        responses(deleteFavoriteTrigger, ResponseDeleteFavoriteCallback(this))

    private val deleteCommentTrigger = MutableLiveData<PostComment>()
    val responseDeleteComment =
        responses(deleteCommentTrigger, ResponseDeleteCommentCallback(this))

    /** The request's result, as the Response*Callback classes give it, for LessonDetailResultObserver. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> responses(trigger: LiveData<T>, call: (Any?) -> Any?): LiveData<Resource<Any?>> =
        trigger.switchMap { call(it) as LiveData<Resource<Any?>> }

    /** The count of valid downloads (the fragment sets it; a new download is checked against the limit with it); a rating prompt, set by nothing yet. */
    val lessonPosition = MutableLiveData(0)
    val ratingRequest = MutableLiveData<Unit>()

    /**
     * setValue must run on the main thread. Assigning the same id again still notifies, so the
     * details callback runs again.
     */
    fun postLessonId(lessonId: Int) {
        lessonIdTrigger.value = lessonId
    }

    fun postComment(postComment: PostComment) {
        commentTrigger.value = postComment
    }

    fun postCommentById(commentByIDRequest: CommentByIDRequest) {
        commentByIdTrigger.value = commentByIDRequest
    }

    fun postDeleteFavorite(id: String) {
        deleteFavoriteTrigger.value = id
    }

    fun postDeleteComment(postComment: PostComment) {
        deleteCommentTrigger.value = postComment
    }

    fun postEditComment(postComment: PostComment) {
        editCommentTrigger.value = postComment
    }

    fun postFavorite(id: String) {
        favoriteTrigger.value = id
    }


    fun seenLesson(
        context: Context,
        seenLessonRequest: SeenRequest,
        downloadItem: DownloadItem?,
        isForceUpdate: Boolean
    ) {
        // The fragment stores its lesson with postLesson when it is created. A missing
        // last_time_seconds counts as 0.
        lessonData.value?.let { lesson ->
            val lessonLastTimeSeconds = lesson.last_time_seconds ?: 0
            // The caller's request object is changed in place. When last_time_seconds is null, a
            // forced update sets time_seconds to 0.
            if (isForceUpdate) {
                seenLessonRequest.time_seconds = lessonLastTimeSeconds
            }
            // The download update starts before the login check, so it also runs for logged-out
            // sessions. It is cancelled if the ViewModel is cleared.
            downloadItem?.let {
                viewModelScope.launch {
                    updateSeenLesson(it, context, seenLessonRequest, isForceUpdate, lessonLastTimeSeconds)
                }
            }
            // Because let is inline, this return leaves seenLesson itself, so a logged-out session
            // never sets the seen trigger.
            if (!networkMonitor.isLoggedIn()) return

            seenLessonTrigger.value = seenLessonRequest
        }
    }


    /**
     * This is kept apart from postInitialComments so that a load-more request does not replace the
     * source behind responseInitialComments.
     */
    fun postLoadMoreComments(request: PostCommentsRequest) {
        loadMoreCommentsTrigger.value = request
    }


    fun postInitialComments(request: PostCommentsRequest) {
        initialCommentsTrigger.value = request
    }

    /**
     * Only the latest lesson is kept, and until this is called, seenLesson does nothing.
     */
    fun postLesson(lesson: Lesson) {
        lessonLiveData.value = lesson
    }
}
