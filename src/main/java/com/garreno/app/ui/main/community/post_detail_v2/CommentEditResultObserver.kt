/*
 * Reacts to each state of a comment-edit request. On success it copies the comment being edited
 * with the text the server returned, passes it to updateComment and refreshes the list. On error
 * it marks the input and shows a red snackbar, and while loading it shows the input's spinner.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import androidx.core.content.ContextCompat
import com.garreno.app.R
import com.garreno.persistence.model.PostComment
import com.google.android.material.snackbar.Snackbar
import com.garreno.app.api.Resource

class CommentEditResultObserver(
    private val fragment: PostDetailFragmentV2
) : (Resource<*>) -> Unit {
    override fun invoke(result: Resource<*>) {
        when (result.status) {
            com.garreno.app.api.Resource.Status.SUCCESS -> {
                // A null payload ends handling here and the list is left as it was.
                val data = result.data as PostComment? ?: return
                // Only the returned text is taken, and every other field comes from the comment
                // still held as being edited; if none is held, nothing is updated.
                val editedComment =
                    editingCommentLiveData(fragment).value?.copy(comment = data.comment) ?: return
                updateComment(fragment, editedComment)
                fragment.refreshCommentList()
            }

            com.garreno.app.api.Resource.Status.ERROR -> {
                fragment.binding.commentPopup.commentInput.hideLoading()
                // The spinner is hidden even when no error object came; only the error mark and
                // the snackbar need one.
                result.error ?: return
                fragment.binding.commentPopup.commentInput.showSendError()

                val root = fragment.binding.commentPopup.root
                val snackBar = Snackbar.make(
                    root, fragment.getString(R.string.error_generic_msg), Snackbar.LENGTH_LONG
                )
                snackBar.view.setBackgroundColor(
                    ContextCompat.getColor(
                        root.context, R.color.colorError
                    )
                )
                snackBar.setTextColor(
                    ContextCompat.getColor(
                        root.context, R.color.colorOnErrorDark
                    )
                )
                snackBar.show()
            }

            com.garreno.app.api.Resource.Status.LOADING -> {
                fragment.binding.commentPopup.commentInput.showLoading()
            }
            else -> {}
        }
    }
}
