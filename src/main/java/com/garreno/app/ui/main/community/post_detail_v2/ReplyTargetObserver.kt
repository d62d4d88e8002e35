/*
 * Shows or hides the reply banner in the comment popup as the reply target changes. A non-null
 * target hides the editing banner and focuses the input. It then fills the banner with the
 * target's author name, comment text and avatar.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.view.View
import com.garreno.app.R
import com.garreno.persistence.model.PostComment
import app.util.AppUtils

class ReplyTargetObserver(
    private val fragment: PostDetailFragmentV2
) : (PostComment?) -> Unit {
    override fun invoke(replyTarget: PostComment?) {
        if (replyTarget == null) {
            fragment.binding.commentPopup.replyLayout.visibility = View.GONE
            return
        }

        fragment.binding.commentPopup.replyLayout.visibility = View.VISIBLE
        fragment.binding.commentPopup.editingLayout.visibility = View.GONE
        fragment.binding.commentPopup.commentInput.focusInput()

        // The reply line is the resource string with the author's name appended directly, with no
        // separator added.
        fragment.binding.commentPopup.replyToText.text = fragment.getString(R.string.text_reply_to_user) + replyTarget.appuser?.name
        fragment.binding.commentPopup.replyUserName.text = replyTarget.appuser?.name.toString()
        fragment.binding.commentPopup.replyCommentText.text = replyTarget.comment

        AppUtils.loadImageUrl(
            fragment.binding.commentPopup.commentUserAvatarReply,
            replyTarget.appuser?.image.toString(),
            failImage = R.drawable.ic_default_profile_img_male
        )
    }
}
