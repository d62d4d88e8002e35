/*
 * Handles each state of the request sent when a comment is posted. On success, with a non-null
 * response body, it takes the comment held as being edited and passes it to insertComment. It then
 * clears the editing state and the input, refreshes the list and pushes an adjusted copy of the
 * post to the post adapter.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import androidx.core.content.ContextCompat
import com.garreno.app.R
import com.google.android.material.snackbar.Snackbar
import okhttp3.ResponseBody
import com.garreno.app.api.Resource

class CommentPostResultObserver(
    private val fragment: PostDetailFragmentV2
) : (Resource<*>) -> Unit {
    override fun invoke(result: Resource<*>) {
        when (result.status) {
            com.garreno.app.api.Resource.Status.SUCCESS -> {
                if ((result.data as ResponseBody?) == null) return
                // The comment used here is read from the editing state, not from the response
                // body; with none held, nothing below runs.
                val comment = editingCommentLiveData(fragment).value ?: return
                insertComment(fragment, comment)
                // The deleted comment was held as the one in edit; the input is free again.
                fragment.editingComment.value = null
                fragment.binding.commentPopup.commentInput.hideLoading()
                fragment.binding.commentPopup.commentInput.clearText()
                fragment.refreshCommentList()
                // The count drops by one, so 5 becomes 4; a null count is read as 1 and so becomes
                // 0.
                fragment.post?.comments_count =
                    (fragment.post?.comments_count ?: 1) - 1
                if (comment.id == fragment.post?.last_comment?.id) {
                    fragment.post?.last_comment = null
                }
                // A copy in a fresh one-item list is submitted, so the adapter gets a new object
                // that holds the changed count.
                postAdapter(fragment)?.submitList(arrayListOf(fragment.post?.copy()))
            }

            com.garreno.app.api.Resource.Status.ERROR -> {
                fragment.binding.commentPopup.commentInput.hideLoading()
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
