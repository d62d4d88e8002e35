/*
 * Handles taps on the comment, reply and post popup menus. It picks the branch by kind and casts
 * target and payload to the types that branch needs, so a kind that does not match those types
 * throws ClassCastException. Comment and reply taps go to the listener that
 * CommentViewHolder.getComment returns for the holder. Post taps and comment deletion first show a
 * yes/no dialog whose positive button carries the action. Each known item returns true, even when
 * the listener is null and nothing runs; an item the branch does not handle returns false, leaving
 * the click unconsumed.
 */
package app.postdetail.adapter

import android.os.Parcelable
import android.view.MenuItem
import android.widget.PopupMenu
import com.garreno.app.R
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.community.post_detail_v2.CommentViewHolder
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import app.postdetail.adapter.DialogClickListener as PostActionConfirmListener
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostComment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

// kind 0: comment menu, kind 1: reply menu, any other: post menu
internal class MenuItemClickHandler(
    private val target: Any,
    private val payload: Parcelable,
    private val kind: Int,
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean = when (kind) {
        0 -> {
            val owner = target as CommentViewHolder
            val comment = payload as PostComment
            when (item.itemId) {

                // A null listener from getComment skips the call, but the tap still counts as
                // handled.
                R.id.reportComment -> {
                    CommentViewHolder.getComment(owner)?.onCommentRemoved(comment)
                    true
                }
                R.id.reportUser -> {
                    CommentViewHolder.getComment(owner)?.let { listener ->
                        // the author's id is read but not passed on
                        comment.appuser?.id
                        listener.onCommentLiked(comment)
                    }
                    true
                }
                R.id.blockUser -> {
                    // A comment with no author passes 0 as the user id.
                    CommentViewHolder.getComment(owner)?.onCommentMoved(
                        comment.appuser?.id ?: 0,
                        comment,
                    )
                    true
                }
                // The user's own comment is deleted once the dialog's positive button confirms it;
                // on a lesson's comments the lesson screen asks and deletes.
                R.id.deleteComment -> {
                    val listener = CommentViewHolder.getComment(owner)
                    // Any listener that is not a LessonDetailFragment, null included, reaches the
                    // PostDetailFragmentV2 cast, which succeeds only for that fragment.
                    if (listener is LessonDetailFragment) listener.onDeleteCommentClick(comment) else {
                        val fragment = listener as PostDetailFragmentV2
                        // The delete itself runs only from PostCommentDeleteDialogListener when
                        // yes is pressed; no just dismisses the dialog.
                        MaterialAlertDialogBuilder(fragment.requireContext())
                            .setTitle(fragment.getString(R.string.delete_comment))
                            .setPositiveButton(fragment.getString(R.string.yes), PostCommentDeleteDialogListener(fragment, comment, 0))
                            .setNegativeButton(fragment.getString(R.string.no)) { i, _ -> i.dismiss() }
                            .show()
                    }
                    true
                }
                else -> false
            }
        }
        // Replies get the same report and block actions as comments but have no delete branch, so
        // a delete tap in this menu returns false.
        1 -> {
            val owner = target as CommentViewHolder
            val comment = payload as PostComment
            when (item.itemId) {
                R.id.reportComment -> {
                    CommentViewHolder.getComment(owner)?.onCommentRemoved(comment)
                    true
                }
                R.id.reportUser -> {
                    CommentViewHolder.getComment(owner)?.let { listener ->
                        // the author's id is read but not passed on
                        comment.appuser?.id
                        listener.onCommentLiked(comment)
                    }
                    true
                }
                R.id.blockUser -> {
                    CommentViewHolder.getComment(owner)?.onCommentMoved(
                        comment.appuser?.id ?: 0,
                        comment,
                    )
                    true
                }
                else -> false
            }
        }
        else -> {
            // Every post action waits for a confirm dialog; the positive button gets
            // PostActionConfirmListener with code 2 for reporting the post, 0 for reporting the
            // user and 1 for deleting the post.
            val fragment = target as PostDetailFragmentV2
            val post = payload as Post
            when (item.itemId) {
                // Titles and button labels are read through the fragment, and requireContext
                // throws if the fragment is not attached when the tap arrives.
                R.id.reportPost -> {
                    MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle(fragment.getString(R.string.report_post_dialog_title))
                        .setPositiveButton(fragment.getString(R.string.yes), PostActionConfirmListener(fragment, post, 2))
                        .setNegativeButton(fragment.getString(R.string.no)) { i, _ ->
                            i.dismiss()
                        }
                        .show()
                    true
                }
                R.id.reportUser -> {
                    MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle(fragment.getString(R.string.report_user_dialog_title))
                        .setPositiveButton(fragment.getString(R.string.yes), PostActionConfirmListener(fragment, post, 0))
                        .setNegativeButton(fragment.getString(R.string.no)) { i, _ ->
                            i.dismiss()
                        }
                        .show()
                    true
                }
                R.id.blockUser -> {
                    // A post with no author id sends 0 to the block confirmation.
                    val appuserId = post.appuser_id ?: 0
                    MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle(fragment.getString(R.string.block_user_dialog_title))
                        .setPositiveButton(fragment.getString(R.string.yes), PostUserActionConfirmListener(fragment, post, appuserId, 0))
                        .setNegativeButton(fragment.getString(R.string.no)) { i, _ ->
                            i.dismiss()
                        }
                        .show()
                    true
                }
                R.id.deletePost -> {
                    MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle(fragment.getString(R.string.delete_post))
                        .setPositiveButton(fragment.getString(R.string.yes), PostActionConfirmListener(fragment, post, 1))
                        .setNegativeButton(fragment.getString(R.string.no)) { i, _ ->
                            i.dismiss()
                        }
                        .show()
                    true
                }
                else -> false
            }
        }
    }
}
