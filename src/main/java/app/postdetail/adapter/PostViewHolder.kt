/*
 * Binds one post into its row: it fills the header, text, counters and type-specific media from
 * the Post, then wires each button to a PostActionClickListener. The companion functions read the
 * holder's callback, cast it to PostDetailFragmentV2 and forward an action to it, doing nothing
 * when the callback is null. toggleLike changes the Post in place before notifying the fragment
 * and refreshing the like views. Poll rows also get a PollOptionAdapter whose listener holds the
 * post, this holder and the row adapter, and the adapter's selected value decides whether a
 * loading overlay shows.
 */
package app.postdetail.adapter

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PostItemBinding
import app.util.AppUtils
import app.zoom.ActivityPopup
import com.garreno.app.R
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.persistence.model.Post
import poll.adapter.PollOptionAdapter

class PostViewHolder(
    val adapter: PostAdapter,
    val callback: PostDetailCallback?,
    val binding: PostItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Every view is set on each call, in both branches, because a recycled holder still shows the
     * previous post's state until it is overwritten.
     */
    fun bind(post: Post) {
        val context = itemView.context

        // Labels
        binding.labelText.visibility = if (post.label_can_access.isNullOrEmpty()) 8 else 0
        binding.labelText.text = post.label_can_access

        // Verified icon
        if (post.appuser?.stamp.isNullOrEmpty()) {
            binding.verifiedIcon.visibility = View.GONE
        } else {
            binding.verifiedIcon.visibility = View.VISIBLE
            AppUtils.loadImageUrl(
                binding.verifiedIcon, post.appuser?.stamp ?: "", ImageView.ScaleType.FIT_CENTER, null, false
            )
        }

        // User info
        binding.userName.text = post.appuser?.name
        // The image goes through toString, so a null image passes the string "null" to the loader
        // rather than null.
        AppUtils.loadImageUrl(
            binding.userAvatar, post.appuser?.image.toString(), null, R.drawable.theme_placeholder_rect, false
        )

        // Time & views
        binding.timeAgo.text = post.ago.toString()
        // Both the plural form and the shown number come from views_count, with null treated as 0,
        // so the chosen form always matches the number.
        binding.viewsText.text = itemView.resources.getQuantityString(
            R.plurals.feed_view, post.views_count ?: 0, post.views_count ?: 0
        )

        // Description
        binding.descText.movementMethod = LinkMovementMethod.getInstance()
        if (post.desc.isNullOrEmpty()) {
            binding.descText.visibility = View.GONE
        } else {
            binding.descText.visibility = View.VISIBLE
            binding.descText.text = post.desc
        }

        // Poll layout
        binding.layPoll.visibility = if (post.type == "POLL") 0 else 8

        // Share button
        val shouldShowShare = if (callback != null) {
            (callback as PostDetailFragmentV2).appConfig.isShareEnabled() != false && post.type != "POLL"
        } else {
            post.type != "POLL"
        }
        // Share shows only for non-poll posts; when a callback exists it also needs the config's
        // isShareEnabled not to give false, while without a callback only the poll check applies.
        binding.shareBtn.visibility = if (shouldShowShare) 0 else 8

        // Level badge
        binding.levelTxt.visibility = if (post.appuser?.gamification?.level.isNullOrEmpty()) 8 else 0
        binding.levelTxt.text = post.appuser?.gamification?.level

        // Badge visibility follows level_image, but the load below runs either way.
        binding.levelBadge.visibility = if (post.appuser?.gamification?.level_image.isNullOrEmpty()) 8 else 0
        AppUtils.loadImageUrl(
            binding.levelBadge, post.appuser?.gamification?.level_image.toString(),
            ImageView.ScaleType.FIT_CENTER, null, false
        )

        // Type-specific content
        binding.recyclerPoll.visibility = View.GONE
        // These defaults undo the POLL branch on a recycled holder; a type not matched below keeps
        // them and leaves postImageCard as it was.
        binding.postImage.visibility = View.VISIBLE
        binding.timeAgo.visibility = View.VISIBLE
        binding.viewsLayout.visibility = View.VISIBLE
        when (post.type) {
            "VIDEO" -> {
                binding.postImageCard.visibility = View.GONE
            }
            "FILE" -> {
                // FILE posts show a fixed upload-file drawable in a 16:9 card instead of a post
                // image; assigning layoutParams back makes the new ratio take effect.
                binding.postImageCard.visibility = View.VISIBLE
                binding.postImage.scaleType = ImageView.ScaleType.CENTER_CROP
                val layoutParams = binding.postImageCard.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.dimensionRatio = "16:9"
                binding.postImageCard.layoutParams = layoutParams
                AppUtils.loadImageResource(binding.postImage, R.drawable.guidelines_upload_file, false)
            }
            "TEXT" -> {
                binding.postImageCard.visibility = View.GONE
            }
            "IMAGE" -> {
                // IMAGE posts get a square card with the image fitted inside, and the placeholder
                // shows while it loads.
                binding.postImageCard.visibility = View.VISIBLE
                binding.postImage.scaleType = ImageView.ScaleType.FIT_CENTER
                val layoutParams = binding.postImageCard.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.dimensionRatio = "1:1"
                binding.postImageCard.layoutParams = layoutParams
                // With a callback, an ActivityPopup anchored to the image is created and shown on
                // every bind of an image post.
                if (callback != null) {
                    val popup = ActivityPopup((callback as PostDetailFragmentV2).requireActivity())
                    popup.setAnchor(binding.postImage)
                    popup.show()
                }
                AppUtils.loadImageUrl(
                    binding.postImage, post.image.toString(),
                    ImageView.ScaleType.FIT_CENTER, R.drawable.theme_placeholder, false
                )
            }
            "POLL" -> {
                // Polls swap the image, time and views for the option list.
                binding.recyclerPoll.visibility = View.VISIBLE
                binding.postImage.visibility = View.GONE
                binding.timeAgo.visibility = View.GONE
                binding.viewsLayout.visibility = View.GONE
                // The selected value is compared with the post id, not a row index: a selection of
                // 42 shows the overlay only on the row of post 42.
                binding.layLoading.visibility = if (adapter.getSelectedPosition() == post.id) 0 else 8

                // A null votesCount hides the line; otherwise the count drives both the plural
                // form and the number.
                val voteCount = post.poll?.votesCount
                if (voteCount != null) {
                    binding.votesCount.visibility = View.VISIBLE
                    binding.votesCount.text = context.resources.getQuantityString(
                        R.plurals.votes_count, voteCount, voteCount
                    )
                } else {
                    binding.votesCount.visibility = View.GONE
                }

                val poll = post.poll
                val postId = post.id
                // Options are built only when both the poll and the post id exist; otherwise
                // recyclerPoll keeps whatever adapter an earlier bind gave it.
                if (poll != null && postId != null) {
                    val clickListener = PollOptionListener(post, this, adapter)
                    val hasVote = post.hasVote
                    val pollAdapter = PollOptionAdapter(clickListener, hasVote)
                    // 1 is LinearLayoutManager.VERTICAL, not reversed.
                    binding.recyclerPoll.layoutManager = LinearLayoutManager(context, 1, false)
                    binding.recyclerPoll.adapter = pollAdapter
                    pollAdapter.submitList(poll.result)
                }
            }
        }

        // Comments count
        val commentsCount = post.comments_count ?: 0
        // A count of exactly 1 is written directly; every other count, including 0 from a null,
        // goes through formatCompactCount.
        if (commentsCount == 1) {
            binding.commentsText.text = "1"
        } else {
            binding.commentsText.text = AppUtils.formatCompactCount(commentsCount)
        }

        // Comment icon
        if (post.has_comment == true) {
            binding.commentIcon.setImageResource(R.drawable.ic_fill_comment_new)
        } else {
            binding.commentIcon.setImageResource(R.drawable.ic_stroke_comment_new)
        }

        // Like state
        updateLikeState(post)

        // Call to action button
        if (post.call_to_action_title.isNullOrEmpty() || post.call_to_action_link.isNullOrEmpty()) {
            binding.callToAction.visibility = View.INVISIBLE
        } else {
            binding.callToAction.visibility = View.VISIBLE
            binding.callToAction.text = post.call_to_action_title
        }

        // Click listeners
        binding.callToAction.setOnClickListener(PostActionClickListener(this, post, 0))
        binding.commentIcon.setOnClickListener(PostActionClickListener(this, post, 0))
        binding.likeBtn.setOnClickListener(PostActionClickListener(this, post, 2))
        binding.moreBtn.setOnClickListener(PostActionClickListener(post, this, 1))
        binding.postImageCard.setOnClickListener(PostActionClickListener(post, this, 3))
        binding.shareBtn.setOnClickListener(PostActionClickListener(this, post, 4))
    }

    /**
     * Shared by bind and toggleLike so the counter and icon match the Post's current fields; a
     * null likes_count shows 0 and a null has_like shows the stroke icon.
     */
    private fun updateLikeState(post: Post) {
        binding.likesText.text = AppUtils.formatCompactCount(post.likes_count ?: 0)
        if (post.has_like == true) {
            binding.likeIcon.setImageResource(R.drawable.ic_fill_like_new)
        } else {
            binding.likeIcon.setImageResource(R.drawable.ic_stroke_like_new)
        }
    }

    companion object {
        @JvmStatic
        fun showMenu(view: View, holder: PostViewHolder, post: Post) {
            val callback = holder.callback
            if (callback != null) {
                val fragment = callback as PostDetailFragmentV2
                val popupMenu = PopupMenu(fragment.requireContext(), view)
                popupMenu.inflate(R.menu.tools_menu)
                popupMenu.menu.getItem(0).isVisible =
                    post.appuser_id == fragment.userPreferences.userId || fragment.userPreferences.isAdmin()
                popupMenu.menu.getItem(1).isVisible = post.appuser_id != fragment.userPreferences.userId
                popupMenu.menu.getItem(2).isVisible = post.appuser_id != fragment.userPreferences.userId
                popupMenu.menu.getItem(3).isVisible = post.appuser_id != fragment.userPreferences.userId
                // Menu item clicks go to MenuItemClickHandler with code 2.
                popupMenu.setOnMenuItemClickListener(MenuItemClickHandler(fragment, post, 2))
                popupMenu.show()
            }
        }

        @JvmStatic
        fun toggleLike(holder: PostViewHolder, post: Post) {
            if (post.has_like == false) {
                post.has_like = true
                post.likes_count = (post.likes_count ?: 0) + 1
                val callback = holder.callback
                if (callback != null) {
                    (callback as PostDetailFragmentV2).likePost(post)
                }
            } else {
                post.has_like = false
                post.likes_count = (post.likes_count ?: 1) - 1
                val callback = holder.callback
                if (callback != null) {
                    (callback as PostDetailFragmentV2).unlikePost(post)
                }
            }
            // The refresh runs even without a callback, so the row shows the local change.
            holder.updateLikeState(post)
        }

        @JvmStatic
        fun onCommentClick(holder: PostViewHolder, post: Post) {
            val callback = holder.callback
            if (callback != null) {
                (callback as PostDetailFragmentV2).openComments(post)
            }
        }

        @JvmStatic
        fun onRepostClick(holder: PostViewHolder, post: Post) {
            val callback = holder.callback
            if (callback != null) {
                (callback as PostDetailFragmentV2).repost(post)
            }
        }

        @JvmStatic
        fun onFileClick(holder: PostViewHolder, post: Post) {
            // Only FILE posts open a file; any other type does nothing.
            if (post.type == "FILE") {
                val callback = holder.callback
                if (callback != null) {
                    (callback as PostDetailFragmentV2).openFile(post)
                }
            }
        }
    }
}
