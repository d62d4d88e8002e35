/*
 * Handles the send action of the comment input. Blank text shows an error snackbar and refocuses
 * the input. Otherwise, if a comment is being edited, the edited copy goes to editComment; if not,
 * a new comment goes to postComment, replying to the current reply target if there is one.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import androidx.core.content.ContextCompat
import com.garreno.app.R
import com.garreno.persistence.model.PostComment
import com.google.android.material.snackbar.Snackbar

class SendCommentCallback(
    private val fragment: PostDetailFragmentV2
) : (String) -> Unit {
    override fun invoke(content: String) {
        // Trimming means "   " counts as empty, while " a " is sent untrimmed.
        if (content.trim().isEmpty()) {
            val root = fragment.binding.commentPopup.root
            val snackBar = Snackbar.make(
                root, fragment.getString(R.string.comment_input_empty_error), Snackbar.LENGTH_LONG
            )
            snackBar.view.setBackgroundColor(ContextCompat.getColor(root.context, R.color.colorError))
            snackBar.setTextColor(ContextCompat.getColor(root.context, R.color.colorOnErrorDark))
            snackBar.show()
            fragment.binding.commentPopup.commentInput.focusInput()
            return
        }

        fragment.binding.commentPopup.commentInput.focusInput()

        if (editingCommentLiveData(fragment).value != null) {
            val editedComment = editingCommentLiveData(fragment).value?.copy(
                post_or_lesson_id = fragment.post?.id,
                comment = content
            )
            editedComment?.let { fragment.viewModel.editComment(it) }
            // Returning here keeps an edit from also creating a new comment.
            return
        }

        // comment_reply_id stays null when no reply target is set.
        val comment = PostComment(
            post_or_lesson_id = fragment.post?.id,
            comment = content,
            comment_reply_id = replyTargetLiveData(fragment).value?.id
        )

        fragment.viewModel.postComment(comment)
    }
}
