/*
 * Switches the comment popup into or out of edit mode as the comment being edited changes, filling
 * the input with that comment's text.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.view.View
import com.garreno.persistence.model.PostComment

class EditingCommentObserver(
    private val fragment: PostDetailFragmentV2
) : (PostComment?) -> Unit {
    override fun invoke(comment: PostComment?) {
        if (comment == null) {
            fragment.binding.commentPopup.editingLayout.visibility = View.GONE
            return
        }

        val inputContentLength = comment.comment?.length ?: 0
        fragment.binding.commentPopup.commentInput.getEditText().setText(comment.comment.toString())
        // The cursor goes to the end of the text, so for "hello" the selection is set to 5; an
        // empty text sets no selection.
        if (inputContentLength > 0) {
            fragment.binding.commentPopup.commentInput.getEditText().setSelection(inputContentLength)
        }
        fragment.binding.commentPopup.editingLayout.visibility = View.VISIBLE
        fragment.binding.commentPopup.replyLayout.visibility = View.GONE
    }
}
