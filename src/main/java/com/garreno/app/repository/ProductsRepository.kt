/*
 * Wraps product, lesson, favorite, note and lesson-comment calls in BaseRepository's fetch.
 * Product and lesson detail calls read storage.isLoggedIn() on each call to pick the authenticated
 * or the anonymous endpoint. getHome also copies its result into the session storage as a side
 * effect. The comment methods turn Int ids into the String arguments the Api takes, with a fixed
 * page size of "40".
 */
package com.garreno.app.repository

import com.garreno.app.api.Api
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Note
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.RateLessonRequest
import com.garreno.persistence.model.SeenRequest

import app.core.PreferenceStore
import app.session.SessionManager2

class ProductsRepository constructor(
    internal val api: Api,
    internal val storage: SessionManager2,
    internal val prefs: PreferenceStore
) : BaseRepository() {

    /**
     * On success the sections, columns per row and favorite sections are saved to storage, and
     * then the response is returned unchanged. On error, fetch gets an empty HomeResponse (false,
     * 0 and two empty lists) paired with null.
     */
    fun getHome() = fetch(
        apiCall = {
            api.getHome()
        },
        onSuccess = { data ->
            storage.setHomeSections(data.sections)
            storage.setHomeColumnsPerRow(data.columnsPerRow)
            storage.setHomeWishlistSections(data.favoriteSections)
            data
        },
        onError = {
            HomeResponse(false, 0, ArrayList(), ArrayList()) to null
        }
    )

    fun getUserFavoritesLessons() = fetch {
        api.getUserFavoritesLessons()
    }

    fun getMyPurchases() = fetch {
        api.getMyPurchases()
    }

    fun getProductDetailSuspend(productId: String?) = fetch {
        // The login check runs inside the fetch block, so the endpoint follows the login state at
        // the time the block runs.
        if (storage.isLoggedIn()) api.getDetailsAuthSuspend(productId) else api.getDetailsSuspend(productId)
    }

    fun rateLesson(request: RateLessonRequest) = fetch {
        // The lesson id is sent twice: once as a String argument and once inside the request body.
        api.rateLesson(request.lessonId.toString(), request)
    }

    fun seenLesson(request: SeenRequest) = fetch {
        api.seenLesson(request.lesson_id.toString(), request)
    }

    fun deleteFavoriteProduct(productId: String?) = fetch {
        api.removeFavoriteProduct(productId)
    }

    fun favoriteProduct(productId: String?) = fetch {
        api.favoriteProduct(productId)
    }

    fun removeLessonFromFavorites(lessonId: String) = fetch {
        api.removeLessonFromFavorites(lessonId)
    }

    fun favoriteLesson(lessonId: String) = fetch {
        api.favoriteLesson(lessonId)
    }

    fun saveNote(lessonId: String?, request: Note) = fetch {
        api.saveNote(lessonId, request)
    }

    /**
     * There is no fetch wrapper here, so any exception thrown by the Api call reaches the calling
     * coroutine, and the Lesson is returned directly.
     */
    suspend fun fetchLessonDetail(lessonId: String?): Lesson =
        if (storage.isLoggedIn())
            api.getLessonDetailsAuthSuspend(lessonId)
        else
            api.getLessonDetailsSuspend(lessonId)

    fun getLessonDetail(lessonId: String?) = fetch {
        if (storage.isLoggedIn()) api.getLessonDetailsAuth(lessonId)
        else api.getLessonDetails(lessonId)
    }

    fun getInitialComments(lessonId: Int) = fetch {
        // The first page uses "0" where loadMoreComments passes a comment id, and a null cursor.
        api.getLessonComments(lessonId.toString(), "40", "0", null)
    }

    fun loadMoreComments(postId: Int, commentId: Int, cursor: Int?) = fetch {
        // For example, postId 7, commentId 15 and a null cursor give ("7", "40", "15", null); a
        // cursor of 3 is sent as "3".
        api.getLessonComments(postId.toString(), "40", commentId.toString(), cursor?.toString())
    }

    fun getCommentByID(postId: Int, commentId: Int) = fetch {
        api.getLessonCommentByID(postId.toString(), commentId.toString())
    }

    fun sendComment(request: PostComment) = fetch {
        // post_or_lesson_id is used here as the lesson id.
        api.sendLessonComment(request.post_or_lesson_id.toString(), request)
    }

    fun editComment(request: PostComment) = fetch {
        api.editLessonComment(request.post_or_lesson_id.toString(), request.id.toString(), request)
    }

    fun deleteComment(request: PostComment) = fetch {
        // Unlike editComment, only the two ids are sent, not the request body.
        api.deleteLessonComment(request.post_or_lesson_id.toString(), request.id.toString())
    }

}
