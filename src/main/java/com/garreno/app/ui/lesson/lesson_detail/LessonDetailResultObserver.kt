/*
 * Reacts to Resource updates on the lesson detail screen; the constructor's kind says which
 * request they belong to. Kinds 0 and 1 set or clear the lesson's favorite flag, 2 and 3 append
 * pages of comments, and 4 and 6 insert a new comment. Kind 5 may start the next-lesson countdown,
 * 7 removes the comment held in editComment, and any other value rewrites that comment's text.
 * Each branch switches on the status, so one request moves the fragment's adapters, loaders and
 * snackbars through LOADING and then SUCCESS or ERROR. All work runs inside with(fragment),
 * sharing its lesson, adapters, binding and the view model's loadingState flag.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.lesson.detail.LessonDetailAdapter
import kotlinx.coroutines.launch
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.PostComment
import com.google.android.material.snackbar.Snackbar
import okhttp3.ResponseBody

class LessonDetailResultObserver (private val fragment: LessonDetailFragment, private val kind: Int):
    Observer<Resource<Any?>> {
    companion object {
        private const val DELAY = 500L
    }

    /**
     * Every SUCCESS branch first casts resource.data to the type its request returns and stops on
     * a mismatch or null, so a payload of the wrong type leaves the UI untouched.
     */
    override fun onChanged(resource: Resource<Any?>) {
        with(fragment) {
            when (kind) {
                0 -> when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        resource.data as? ResponseBody ?: return

                        // The in-memory flag changes at once, while the stored download copy is
                        // updated in a coroutine bound to the fragment's lifecycle.
                        lesson.favorite = true
                        lifecycleScope.launch { updateDownloadFavorite(downloadItem, requireContext(), true) }

                        // FAVORITE (the heart animation, which ends in INITIAL_FAVORITE) is posted
                        // DELAY ms later on the main looper. The remove branch (kind 1) resets at once.
                        Handler(Looper.getMainLooper()).postDelayed({
                            lessonAdapter?.updateFavoriteState(LessonDetailAdapter.FavoriteRequestState.FAVORITE)
                        }, DELAY)
                    }
                    Resource.Status.LOADING -> {
                        // Shows progress on the favorite control until SUCCESS or ERROR arrives
                        // for the same request.
                        lessonAdapter?.updateFavoriteState(LessonDetailAdapter.FavoriteRequestState.LOADING)
                    }
                    Resource.Status.ERROR -> {
                        // Without an error object the branch stops here, and the control keeps its
                        // LOADING state.
                        resource.error ?: return
                        // The add failed, so the control goes back to NORMAL; lesson.favorite is
                        // untouched because only SUCCESS sets it.
                        lessonAdapter?.updateFavoriteState(LessonDetailAdapter.FavoriteRequestState.NORMAL)

                        val recycler = binding.recycler
                        Snackbar.make(recycler, getString(R.string.error_generic_msg), Snackbar.LENGTH_LONG).apply {
                            view.setBackgroundColor(ContextCompat.getColor(recycler.context, R.color.colorError))
                            setTextColor(ContextCompat.getColor(recycler.context, R.color.textWhite))
                            show()
                        }
                    }
                    else -> {}
                }
                1 -> when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        resource.data as? ResponseBody ?: return

                        lesson.favorite = false
                        lifecycleScope.launch { updateDownloadFavorite(downloadItem, requireContext(), false) }

                        lessonAdapter?.updateFavoriteState(LessonDetailAdapter.FavoriteRequestState.NORMAL)
                    }
                    Resource.Status.LOADING -> {
                        lessonAdapter?.updateFavoriteState(LessonDetailAdapter.FavoriteRequestState.LOADING)
                    }
                    Resource.Status.ERROR -> {
                        resource.error ?: return
                        // Removal failed, so the control returns to INITIAL_FAVORITE, and
                        // lesson.favorite is left unchanged because only SUCCESS clears it.
                        lessonAdapter?.updateFavoriteState(LessonDetailAdapter.FavoriteRequestState.INITIAL_FAVORITE)

                        // This snackbar is anchored to the binding root, while the add-failure one
                        // uses the recycler.
                        val root = binding.root
                        Snackbar.make(root, getString(R.string.error_generic_msg), Snackbar.LENGTH_LONG).apply {
                            view.setBackgroundColor(ContextCompat.getColor(root.context, R.color.colorError))
                            setTextColor(ContextCompat.getColor(root.context, R.color.textWhite))
                            show()
                        }
                    }
                    else -> {}
                }
                2 -> when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // The as? check can only see ArrayList because of type erasure, so the
                        // element types are not verified here.
                        val list = resource.data as? ArrayList<PostComment> ?: return
                        // The header is refreshed only for a non-empty page; an empty list is
                        // still passed on to appendCommentsPage.
                        if (list.isNotEmpty())
                            refreshHeaderAdapter()

                        appendCommentsPage(list)
                    }
                    Resource.Status.LOADING -> {
                        // Clearing loadingState stops LessonDetailScrollListener, which only
                        // requests while the flag is true, from asking for another page in the
                        // meantime.
                        viewModel.loadingState.value = false
                    }
                    else -> {}
                }
                3 -> when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        val list = resource.data as? ArrayList<PostComment> ?: return
                        appendCommentsPage(list)
                    }
                    Resource.Status.LOADING -> {
                        // A footer row marks the pending page, and the ERROR branch below takes it
                        // away again.
                        addLoadMoreFooter()
                        viewModel.loadingState.value = false
                    }
                    Resource.Status.ERROR -> {
                        removeLoadMoreFooter()
                        val recycler = binding.recycler
                        Snackbar.make(recycler, getString(R.string.error_generic_msg), Snackbar.LENGTH_LONG).apply {
                            view.setBackgroundColor(ContextCompat.getColor(recycler.context, R.color.colorError))
                            setTextColor(ContextCompat.getColor(recycler.context, R.color.textWhite))
                            show()
                        }
                    }
                    else -> {}
                }
                4 -> when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        val comment = resource.data as? PostComment ?: return
                        // The header is refreshed before the new comment goes into the list.
                        refreshHeaderAdapter()

                        // The second argument is replyComment's id, or null when no reply target
                        // is set.
                        addCommentToList(comment, replyComment.value?.id)
                        resetCommentInput()
                    }
                    Resource.Status.LOADING -> {
                        binding.commentPopup.loader.show()
                    }
                    Resource.Status.ERROR -> {
                        val error = resource.error ?: return
                        binding.commentPopup.loader.hide()

                        // Status 406 only clears the input and shows no snackbar; any other code
                        // shows the generic error over the comment popup.
                        when (error.statusCode) {
                            406 -> resetCommentInput()
                            else -> {
                                val popupRoot = binding.commentPopup.root
                                Snackbar.make(popupRoot, getString(R.string.error_generic_msg), Snackbar.LENGTH_LONG).apply {
                                    view.setBackgroundColor(ContextCompat.getColor(popupRoot.context, R.color.colorError))
                                    setTextColor(ContextCompat.getColor(popupRoot.context, R.color.textWhite))
                                    show()
                                }
                            }
                        }
                    }
                    else -> {}
                }
                5 -> when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        (resource.data as? Lesson)?.let { lesson ->
                            if (lesson.action?.can_access != false)
                                startNextLessonCountdown()
                        }
                    }
                    Resource.Status.ERROR -> {
                        resource.error
                    }
                    else -> {}
                }
                6 -> when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        val comment = resource.data as? PostComment ?: return
                        // Unlike kind 4, the comment is added with no reply id, and the input is
                        // not reset.
                        addCommentToList(comment, null)
                    }
                    Resource.Status.LOADING -> {
                        // Same gate as kind 2: the flag stays false so scrolling triggers no
                        // further page request.
                        viewModel.loadingState.value = false
                    }
                    Resource.Status.ERROR -> {
                        resource.error
                    }
                    else -> {}
                }
                7 -> when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        resource.data as? ResponseBody ?: return
                        // The comment removed is the one held in editComment, not anything from
                        // the response; if none is held, nothing changes.
                        val comment = editComment.value ?: return

                        removeCommentFromList(comment)
                        resetCommentInput()
                    }
                    Resource.Status.ERROR -> {
                        binding.commentPopup.loader.show()

                        val error = resource.error ?: return
                        binding.commentPopup.loader.hide()

                        // Every status code falls to the same generic snackbar; this branch has no
                        // 406 case.
                        when (error.statusCode) {
                            else -> {
                                val popupRoot = binding.commentPopup.root
                                Snackbar.make(popupRoot, getString(R.string.error_generic_msg), Snackbar.LENGTH_LONG).apply {
                                    view.setBackgroundColor(ContextCompat.getColor(popupRoot.context, R.color.colorError))
                                    setTextColor(ContextCompat.getColor(popupRoot.context, R.color.textWhite))
                                    show()
                                }
                            }
                        }
                    }
                    Resource.Status.LOADING -> {
                        binding.commentPopup.loader.show()
                    }
                    else -> {}
                }
                else -> when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        val comment = resource.data as? PostComment ?: return
                        // Only the text comes from the server response; every other field keeps
                        // its value from editComment, and a null editComment skips the update.
                        val updatedComment = editComment.value?.copy(comment = comment.comment)

                        updatedComment?.let {
                            updateCommentInList(it)
                            resetCommentInput()
                        }
                    }
                    Resource.Status.LOADING -> {
                        binding.commentPopup.loader.show()
                    }
                    Resource.Status.ERROR -> {
                        binding.commentPopup.loader.show()

                        val error = resource.error ?: return
                        binding.commentPopup.loader.hide()

                        when (error.statusCode) {
                            // As with a new comment, 406 only clears the input.
                            406 -> resetCommentInput()
                            else -> {
                                val popupRoot = binding.commentPopup.root
                                Snackbar.make(popupRoot, getString(R.string.error_generic_msg), Snackbar.LENGTH_LONG).apply {
                                    view.setBackgroundColor(ContextCompat.getColor(popupRoot.context, R.color.colorError))
                                    setTextColor(ContextCompat.getColor(popupRoot.context, R.color.textWhite))
                                    show()
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
