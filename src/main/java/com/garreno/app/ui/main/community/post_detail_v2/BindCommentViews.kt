/*
 * Fills one comment row of the post detail list with the author's avatar, name, verified stamp,
 * level badge, text and age, then inflates one child row per answer into the row's replies
 * container. Session checks decide which edit and options buttons appear. Click listeners built
 * from the holder, the comment or answer, and the adapter pass taps on to the handlers. Answer
 * rows are looked up by ID rather than through a binding, so the inflated layout must contain
 * every required view or the lookup throws.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garreno.app.R
import com.garreno.persistence.model.PostComment
import com.google.android.material.card.MaterialCardView
import extensions.glide
import app.postdetail.adapter.CommentMenuListener
import app.postdetail.adapter.PostCommentActionListener
import app.postdetail.adapter.PostCommentClickListener
import app.postdetail.adapter.ReplyMenuListener
import app.session.SessionManager

/**
 * Binds a reused holder to a comment. Every step sits inside comment?.run, so a null comment
 * leaves the holder showing whatever it showed before.
 */
fun bindCommentViews(
    holder: CommentViewHolder,
    comment: PostComment?,
    adapter: CommentsListAdapter
) {
    // These nested scopes make itemCount and the adapter's members reachable without
    // qualification. Inside comment?.run, this is the comment itself, so the bare name comment
    // refers to its text field.
    adapter.run {
        holder.itemView.run {
            comment?.run {
                val profile = appuser
                val binding = holder.binding
                binding.commentUserAvatar.glide(
                    profile?.image.toString(),
                    placeholder = R.drawable.ic_avatar_placeholder
                )
                binding.userNameTxt.text = profile?.name
                // Every row but the last shows a divider: with five items, positions 0 to 3 show
                // it and position 4 hides it.
                binding.separator.visibility =
                    if (holder.bindingAdapterPosition < itemCount - 1) VISIBLE else GONE
                binding.verifiedIcon.visibility =
                    if (appuser?.stamp.isNullOrEmpty()) GONE else VISIBLE
                // The stamp image loads only when a stamp is present, matching the visibility just
                // set.
                if (!appuser?.stamp.isNullOrEmpty())
                    binding.verifiedIcon.glide(
                        appuser?.stamp ?: "",
                        imageType = ImageView.ScaleType.FIT_CENTER
                    )
                // Only producers' comments get tappable web, email and phone links. Setting the
                // mask to zero otherwise keeps a reused row from linkifying text left over from an
                // earlier producer's comment.
                if (appuser?.is_producer == true) {
                    binding.commentTxt.autoLinkMask =
                        Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
                    binding.commentTxt.movementMethod = LinkMovementMethod.getInstance()
                } else
                    binding.commentTxt.autoLinkMask = 0
                // Set after the mask, which the text view applies as the text is set.
                binding.commentTxt.text = this.comment
                binding.timeTxt.text = ago
                // Editing is offered to the comment's author or to an admin. The options button
                // reports other users' comments and deletes the user's own.
                binding.editBtn.visibility =
                    if (appuser?.id == sessionManager.getUserId() ||
                        sessionManager.isAdmin()
                    ) VISIBLE else GONE
                // The top-level options button always shows, while an answer's hides on the
                // current user's own answers.
                binding.optionsBtn.visibility = VISIBLE
                // Level text and badge each hide on a null or empty value independently, so a row
                // can show one without the other.
                binding.levelTxt.visibility =
                    if (appuser?.gamification?.level.isNullOrEmpty()) GONE else VISIBLE
                binding.levelTxt.text =
                    appuser?.gamification?.level
                binding.levelBadge.visibility =
                    if (appuser?.gamification?.level_image.isNullOrEmpty()) GONE else VISIBLE
                binding.levelBadge.glide(
                    appuser?.gamification?.level_image.toString(),
                    imageType = ImageView.ScaleType.FIT_CENTER
                )
                // Reply and edit taps use the same listener type, told apart by the final
                // argument.
                binding.replyBtn.setOnClickListener(PostCommentClickListener(holder, this, 0))
                // The button hides only when the check returns false. A null result from
                // getComment leaves it visible.
                binding.replyBtn.visibility =
                    if (holder.getComment()?.isReplyEnabled() == false) GONE else VISIBLE
                // The edit button hands this comment to the edit handler.
                binding.editBtn.setOnClickListener(PostCommentClickListener(holder, this, 1))
                // A comment's options act on the comment, an answer's on the answer.
                binding.optionsBtn.setOnClickListener(CommentMenuListener(holder, this, adapter))
                // Holders are reused, so without this clear the answers from the previously bound
                // comment would pile up under this one.
                binding.repliesLayout.removeAllViews()
                // Each answer is copied with its id set to the parent comment's id, so listeners
                // that receive an answer carry the parent's id. A null or empty reply list hides
                // the container.
                val list = reply?.map { it.copy(id = id) }
                if (list.isNullOrEmpty()) binding.repliesLayout.visibility = GONE
                else {
                    binding.repliesLayout.visibility = VISIBLE
                    // Rows are inflated unattached and then added explicitly, in list order.
                    list.forEachIndexed { _, r ->
                        (LayoutInflater.from(binding.root.context)
                            .inflate(R.layout.layout_comment_view, binding.repliesLayout, false)
                                as ConstraintLayout)
                            .run {
                                binding.repliesLayout.addView(this)
                                val commentTxt = findRequiredView<TextView>(R.id.commentTxt)
                                val avatar = findRequiredView<ImageView>(R.id.commentUserAvatar)
                                findRequiredView<MaterialCardView>(R.id.commentUserAvatarCard)
                                val editBtn = findRequiredView<TextView>(R.id.editBtn)
                                val levelBadge = findRequiredView<ImageView>(R.id.levelBadge)
                                val optionsBtn = findRequiredView<ImageView>(R.id.optionsBtn)
                                val timeTxt = findRequiredView<TextView>(R.id.timeTxt)
                                val userNameTxt = findRequiredView<TextView>(R.id.userNameTxt)
                                val verifiedIcon = findRequiredView<ImageView>(R.id.verifiedIcon)
                                val profile1 = r.appuser
                                avatar.glide(
                                    profile1?.image.toString(),
                                    placeholder = R.drawable.ic_avatar_placeholder
                                )
                                // An answer's edit button follows the same author-or-admin rule as
                                // the comment's, but its listener receives the answer copy.
                                editBtn.visibility =
                                    if (r.appuser?.id == sessionManager.getUserId() || sessionManager.isAdmin())
                                        VISIBLE else GONE
                                // Options show only on answers by someone other than the current
                                // user, so even admins get no options on their own answers.
                                optionsBtn.visibility =
                                    if (r.appuser?.id != sessionManager.getUserId()) VISIBLE else GONE
                                levelBadge.visibility =
                                    if (r.appuser?.gamification?.level_image.isNullOrEmpty()) GONE else VISIBLE
                                levelBadge.glide(
                                    r.appuser?.gamification?.level_image.toString(),
                                    imageType = ImageView.ScaleType.FIT_CENTER
                                )
                                editBtn.setOnClickListener(PostCommentClickListener(holder, r, 1))
                                // Answers use a separate menu listener that takes the answer copy
                                // along with the adapter.
                                optionsBtn.setOnClickListener(ReplyMenuListener(holder, adapter, r))
                                userNameTxt.text = profile1?.name
                                verifiedIcon.visibility =
                                    if (profile1?.stamp.isNullOrEmpty()) GONE else VISIBLE
                                if (!profile1?.stamp.isNullOrEmpty())
                                    verifiedIcon.glide(
                                        profile1?.stamp ?: "",
                                        imageType = ImageView.ScaleType.FIT_CENTER
                                    )
                                timeTxt.text = r.ago
                                // The producer-only link rule from the top-level comment applies
                                // here too, with the mask again set before the text.
                                if (profile1?.is_producer == true) {
                                    commentTxt.autoLinkMask =
                                        Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
                                    commentTxt.movementMethod = LinkMovementMethod.getInstance()
                                } else
                                    commentTxt.autoLinkMask = 0
                                commentTxt.text = r.comment
                            }
                    }
                }
            }
        }
    }
}

// Looks up a child view that the reply layout must contain, failing like a view binding does.
private fun <T : View> View.findRequiredView(id: Int): T =
    findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

private fun SessionManager.getUserId() = userId

// No answer button while the host has its comment rows in selection mode.
private fun PostCommentActionListener.isReplyEnabled() = !isSelectionMode()
