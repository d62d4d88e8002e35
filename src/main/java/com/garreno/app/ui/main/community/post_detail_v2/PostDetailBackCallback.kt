/*
 * Handles back presses on the post detail screen in order: it closes a visible comment popup
 * first, then an open secondary view. Only when neither is open does it refresh the post's comment
 * count and flag, return the post under "request_post_detail", and pop the back stack.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

class PostDetailBackCallback(
    private val fragment: PostDetailFragmentV2
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (fragment.binding.commentPopup.root.visibility == View.VISIBLE) {
            fragment.hideCommentPopup()
            return
        }
        if (fragment.isSecondaryViewOpen) {
            fragment.closeSecondaryView()
            return
        }
        fragment.post?.let { post ->
            // Each comment counts once, plus its replies.
            post.comments_count = fragment.commentsAdapter?.currentList?.sumOf { comment ->
                1 + (comment?.reply?.size ?: 0)
            }
        }
        if (fragment.post?.has_comment == false) {
            // has_comment can only change from false to true here, and only when the view model
            // holds a response comment.
            fragment.post?.has_comment = fragment.viewModel.responseComment.value != null
        }
        val bundle = if (fragment.post != null) bundleOf("post" to fragment.post, "type" to "update") else null
        // With no post, an empty bundle is still sent.
        fragment.setFragmentResult("request_post_detail", bundle ?: bundleOf())
        fragment.j0().popBackStack()
    }
}
