/*
 * Binds one row of a community feed RecyclerView, which is either a header, an empty-timeline
 * footer, or a post card filled from a Post. The constructor takes its item view from the first
 * non-null binding, checking post, then header, then footer. bind() branches on itemViewType: type
 * 1 is the header, type 2 is the footer, and any other type is a post card. Shared state lives in
 * the adapter: pendingId drives the poll spinner, focusId tracks the focused media row, and it
 * also holds like counts and the user session. The companion functions take a holder and a post
 * and carry out taps, menu choices and likes through the holder's fragment, adapter and bindings.
 */
package app.community.callbacks

import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemBindingHolder
import app.community.callbacks.PostItemBinding
import app.ui.binding.RecyclerBinding2
import com.garreno.app.R
import com.garreno.app.ui.main.community.BaseCommunityFragment
import com.garreno.app.ui.main.community.CommunityActionRunnable2
import com.garreno.persistence.model.PollResult
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostsViewRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import compat.DialogClickListener
import app.navigation.CommunityNavigator
import poll.adapter.PollOptionAdapter
import app.util.AppUtils
import app.zoom.ActivityPopup

/**
 * A holder is expected to carry exactly one of the three bindings. The root is chosen as
 * postBinding, then headerBinding, then footerBinding, so if all three are null the footer's !!
 * throws NullPointerException during construction. fragment is nullable, and most uses cast it to
 * BaseCommunityFragment, so a host of any other type fails with ClassCastException there.
 */
class PostViewHolder(
    val adapter: PostAdapter,
    private val fragment: CommunityHost? = null,
    private val postBinding: PostItemBinding? = null,
    private val headerBinding: ItemBindingHolder? = null,
    private val footerBinding: RecyclerBinding2? = null
) : RecyclerView.ViewHolder(
    postBinding?.root ?: headerBinding?.root ?: footerBinding!!.root
) {
    /**
     * Built from the item view's context whatever the row type, but it joins the view tree only
     * when postBinding has a mediaContainer. updateVisibilities shows it only for VIDEO posts.
     */
    private val container = FrameLayout(itemView.getContext())

    init {
        // Full-size container placed behind the media views; shown for video posts
        container.layoutParams = FrameLayout.LayoutParams(-1, -1)
        // The generated id is unique among views. onActionButtonClick passes it to
        // onPostActionResult, so the host can target this container by id.
        container.id = View.generateViewId()
        // The view has a runtime-generated id, so saving is turned off to keep it out of the view
        // hierarchy's saved and restored state.
        container.isSaveEnabled = false
        // Index 0 makes it the first child, so it is drawn beneath every media view the layout
        // already holds.
        postBinding?.mediaContainer?.addView(container, 0)
    }

    /**
     * Header and footer rows return early and never read post. A null post on a post row returns
     * before any view is touched. For a real post, bind() records the view, replaces every
     * listener, fills author, last comment and counters, and calls updateVisibilities. After that,
     * the per-type branch can override those visibilities.
     */
    fun bind(post: Post?) {
        // Read before the branches; only the POLL branch uses it, as a non-null guard beside the
        // poll itself.
        val postId = post?.id
        if (itemViewType == 1) {
            val header = headerBinding
            // At adapter position 0 the header fills the list (MATCH_PARENT, no bottom margin). At
            // any other position it wraps its content with a 90dp bottom margin. For example, a
            // header at position 3 gets height -2 and bottomMargin dpToPx(90).
            if (getBindingAdapterPosition() == 0) {
                header?.root?.let {
                    // The cast is to a nullable type, so a root with no layout params yet falls to
                    // the else branch and throws instead of being skipped.
                    val params = it.getLayoutParams() as RecyclerView.LayoutParams?
                    if (params != null) {
                        params.height = -1
                        params.bottomMargin = AppUtils.dpToPx(0)
                        it.setLayoutParams(params)
                    } else {
                        throw NullPointerException("null cannot be cast to non-null type androidx.recyclerview.widget.RecyclerView.LayoutParams")
                    }
                }
                return
            }
            header?.root?.let {
                val params2 = it.getLayoutParams() as RecyclerView.LayoutParams?
                if (params2 != null) {
                    params2.height = -2
                    params2.bottomMargin = AppUtils.dpToPx(90)
                    it.setLayoutParams(params2)
                } else {
                    throw NullPointerException("null cannot be cast to non-null type androidx.recyclerview.widget.RecyclerView.LayoutParams")
                }
            }
            return
        } else if (itemViewType == 2) {
            // The footer shows fixed empty-timeline texts from resources and does not use post.
            val footer = footerBinding
            footer?.titleText?.setText(
                itemView.getContext().getString(R.string.empty_timeline)
            )
            footer?.messageText?.setText(
                itemView.getContext().getString(R.string.please_no_bad_posts)
            )
            return
        } else if (post == null) {
            return
        }
        val binding = this.postBinding
        // A blocked post is set to GONE (8), but the rest of bind still runs, so its listeners and
        // content are set anyway.
        binding?.root?.visibility = if (post.blocked == true) 8 else 0
        fragment?.let {
            val baseFragment = it as BaseCommunityFragment
            // The view is recorded only for posts with an id and has_view not true. The id list is
            // read from storage under "viewed_posts", or started empty, and the id is appended
            // only if it is missing. Storage is written only when an id was added. Example: stored
            // [4, 7] and post 9 gives [4, 7, 9]; binding post 9 again writes nothing.
            if (post.id != null && post.has_view != true) {
                // Remember posts seen for the first time in the "viewed_posts" store
                val postsViewRequest = baseFragment.storage().get(
                    PostsViewRequest::class.java,
                    "viewed_posts"
                ) as PostsViewRequest?
                val posts = postsViewRequest?.posts ?: ArrayList<Int>()
                if (!posts.contains(post.id!!)) {
                    posts.add(post.id!!)
                    baseFragment.storage().put(PostsViewRequest(posts), "viewed_posts")
                }
            }
        }
        // Listeners are replaced on every bind, so a recycled row always holds the post it
        // currently shows.
        itemView.setOnClickListener(PostClickListener(this, post, 0))
        container.setOnClickListener(PostClickListener(this, post, 2))
        binding?.playButton?.setOnClickListener(PostClickListener(this, post, 3))
        // The call-to-action button needs both a title and a link. INVISIBLE keeps its layout
        // space, so the row keeps its height either way.
        if (post.call_to_action_title.isNullOrEmpty() || post.call_to_action_link.isNullOrEmpty()) {
            binding?.ctaButton?.visibility = View.INVISIBLE
        } else {
            binding?.ctaButton?.visibility = View.VISIBLE
            binding?.ctaButton?.text = post.call_to_action_title
        }
        // Set whether or not the button is shown; onActionClick itself acts only when the tapped
        // view is VISIBLE.
        binding?.ctaButton?.setOnClickListener(PostClickListener(post, this, 4))
        binding?.menuButton?.setOnClickListener(PostFocusListener(this, post, adapter))
        binding?.shareButton?.setOnClickListener(PostClickListener(this, post, 5))
        binding?.likeButton?.setOnClickListener(PostFocusListener(post, this, adapter))
        binding?.commentButton?.setOnClickListener(PostClickListener(this, post, 6))
        binding?.postImage?.setOnClickListener(PostClickListener(post, this, 7))
        binding?.postDesc?.setOnClickListener(PostClickListener(this, post, 8))
        binding?.lockIcon?.setOnClickListener(PostClickListener(this, post, 1))
        val appuser = post.appuser
        // Evaluated before the appuser null check, so a post without an author still gets its
        // stamp hidden.
        binding?.stampImage?.visibility = if ((appuser?.stamp).isNullOrEmpty()) 8 else 0
        if (appuser != null) {
            binding?.userName?.text = appuser.name
            binding?.avatar?.let {
                AppUtils.loadImageUrl(
                    it,
                    appuser.image.toString(),
                    imageError = R.drawable.profile_user
                )
            }
            if (!appuser.stamp.isNullOrEmpty() && binding != null) {
                binding.stampImage?.let {
                    AppUtils.loadImageUrl(it, appuser.stamp ?: "", rscaleType = ImageView.ScaleType.FIT_CENTER)
                }
            }
        }
        // ago may be null, and toString then shows the text "null".
        binding?.agoText?.setText(post.ago.toString())
        // The stamp's visibility is set for both branches below, including when there is no last
        // comment.
        binding?.lastCommentStamp?.visibility = if (post.last_comment?.appuser?.stamp.isNullOrEmpty()) 8 else 0
        // The whole last-comment block is GONE without a last comment; otherwise every field is
        // refilled so a recycled row shows no stale comment.
        if (post.last_comment == null) {
            binding?.lastCommentLayout?.visibility = View.GONE
        } else {
            val appuser2 = post.last_comment?.appuser
            binding?.lastCommentLayout?.visibility = View.VISIBLE
            binding?.lastCommentAvatar?.let {
                AppUtils.loadImageUrl(
                    it,
                    appuser2?.image.toString(),
                    imageError = R.drawable.profile_thumb
                )
            }
            // Each line re-reads post.last_comment through safe calls instead of using appuser2,
            // so both give the same object here.
            binding?.lastCommentText?.text = post.last_comment?.comment
            binding?.lastCommentName?.text = post.last_comment?.appuser?.name
            binding?.lastCommentAgo?.text = post.last_comment?.ago
            if (!post.last_comment?.appuser?.stamp.isNullOrEmpty() && binding != null) {
                binding.lastCommentStamp?.let {
                    AppUtils.loadImageUrl(
                        it,
                        post.last_comment?.appuser?.stamp ?: "",
                        rscaleType = ImageView.ScaleType.FIT_CENTER
                    )
                }
            }
            // The level image is loaded even when level_image is null, in which case the string
            // "null" is passed.
            binding?.lastCommentLevelImage?.let {
                AppUtils.loadImageUrl(
                    it,
                    post.last_comment?.appuser?.gamification?.level_image.toString(),
                    rscaleType = ImageView.ScaleType.FIT_CENTER
                )
            }
        }
        // Hidden when the label is null or empty; the text is set either way.
        binding?.accessLabel?.visibility = if (post.label_can_access.isNullOrEmpty()) 8 else 0
        binding?.accessLabel?.text = post.label_can_access
        // The lock shows only for FILE or VIDEO posts whose action.can_access is not true, and a
        // null action counts as no access. Example: VIDEO with a null action gives 0 (visible);
        // IMAGE gives 8 whatever its access.
        binding?.lockIcon?.visibility =
            if (!(post.action?.can_access == true) && (post.type == "FILE" || post.type == "VIDEO")) 0 else 8
        binding?.liveBadge?.visibility = if (post.is_live == true) 0 else 8
        binding?.pinnedBadge?.visibility = if (post.fixed == true) 0 else 8
        // Null counts show as 0; onLikeClick later rewrites likesCount without a full rebind.
        binding?.viewsCount?.text = AppUtils.formatCompactCount(post.views_count ?: 0)
        binding?.likesCount?.text = AppUtils.formatCompactCount(post.likes_count ?: 0)
        // The icon tracks has_like here; onLikeClick swaps the same drawables when the user taps.
        if (post.has_like == true) {
            binding?.likeIcon?.setImageResource(R.drawable.liked)
        } else {
            binding?.likeIcon?.setImageResource(R.drawable.like)
        }
        binding?.commentsCount?.text = AppUtils.formatCompactCount(post.comments_count ?: 0)
        if (post.has_comment == true) {
            binding?.commentIcon?.setImageResource(R.drawable.comment_run)
        } else {
            binding?.commentIcon?.setImageResource(R.drawable.comment)
        }
        // LinkMovementMethod makes link spans inside the description clickable.
        binding?.postDesc?.setMovementMethod(LinkMovementMethod.getInstance())
        if (post.desc.isNullOrEmpty()) {
            binding?.postDesc?.visibility = View.GONE
        } else {
            binding?.postDesc?.visibility = View.VISIBLE
            binding?.postDesc?.text = post.desc
        }
        // Level text and image are hidden when their values are null or empty; the image is still
        // handed to loadImageUrl.
        binding?.levelText?.visibility = if (post.appuser?.gamification?.level.isNullOrEmpty()) 8 else 0
        binding?.levelText?.text = post.appuser?.gamification?.level
        binding?.levelImage?.visibility = if (post.appuser?.gamification?.level_image.isNullOrEmpty()) 8 else 0
        binding?.levelImage?.let {
            AppUtils.loadImageUrl(
                it,
                post.appuser?.gamification?.level_image.toString(),
                rscaleType = ImageView.ScaleType.FIT_CENTER
            )
        }
        // Runs after the shared fields and before the type branch, so the branches below win. For
        // example, FILE forces mediaContainer visible and pollLoading gone, and POLL recomputes
        // pollLoading and votesCount.
        updateVisibilities(post)
        // TEXT and any unknown type have no branch, so only updateVisibilities decides their
        // layout.
        when (post.type) {
            "FILE" -> {
                // A FILE post is cropped into a 16:9 frame. View.post queues the runnable on the
                // UI thread, so it runs after this bind returns and after the new layout params
                // are applied.
                binding?.postImage?.scaleType = ImageView.ScaleType.CENTER_CROP
                binding?.postImage?.let {
                    val params3 = it.getLayoutParams() as ConstraintLayout.LayoutParams?
                    if (params3 != null) {
                        params3.dimensionRatio = "16:9"
                        it.setLayoutParams(params3)
                    } else {
                        throw NullPointerException("null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams")
                    }
                }
                binding?.mediaContainer?.visibility = View.VISIBLE
                binding?.pollLoading?.visibility = View.GONE
                binding?.postImage?.post(
                    FragmentActionRunnable(
                        this,
                        2
                    )
                )
            }

            "IMAGE" -> {
                // An IMAGE post is fit-centred in a square (1:1) frame.
                binding?.postImage?.scaleType = ImageView.ScaleType.FIT_CENTER
                binding?.postImage?.let {
                    val params4 = it.getLayoutParams() as ConstraintLayout.LayoutParams?
                    if (params4 != null) {
                        params4.dimensionRatio = "1:1"
                        it.setLayoutParams(params4)
                    } else {
                        throw NullPointerException("null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams")
                    }
                }
                // With a fragment present, a new ActivityPopup anchored on the post image is
                // created and shown on every bind of an IMAGE post.
                fragment?.let {
                    val activity = (fragment as BaseCommunityFragment).requireActivity()
                    val popup = ActivityPopup(activity)
                    popup.setListener(MediaClickListener(this, post))
                    popup.setAnchor(binding?.postImage)
                    popup.show()
                }
                // Queued like the FILE runnable, so it runs after bind returns and the 1:1 params
                // are set.
                binding?.postImage?.post(
                    CommunityActionRunnable2(
                        0,
                        this,
                        post
                    )
                )
            }

            "POLL" -> {
                // The spinner shows only while the adapter's pendingId equals this post's id.
                binding?.pollLoading?.visibility = if (adapter.pendingId == post.id) 0 else 8
                // A null total hides the count. Zero uses its own string. Other totals use the
                // plural resource with the total as both quantity and argument, so 3 gives
                // getQuantityString(poll_result_votes, 3, 3).
                val total = post.poll?.votesCount
                binding?.votesCount?.visibility = if (total != null) 0 else 8
                if (total != null) {
                    binding?.votesCount?.text = itemView.getContext().let {
                        if (0 == total) it.getString(R.string.zero_vote)
                        else it.resources.getQuantityString(R.plurals.poll_result_votes, total, total)
                    }
                }
                val poll = post.poll
                // A new option adapter and a vertical LinearLayoutManager (orientation 1) are
                // attached on every bind. Results are copied into a fresh list before submission.
                // With a null result, nothing is submitted and the list stays empty.
                if (poll != null && postId != null) {
                    val pollOptionAdapter =
                        PollOptionAdapter(PostAccessCallback(post, this, adapter), post.hasVote)
                    binding?.pollList?.layoutManager = LinearLayoutManager(itemView.getContext(), 1, false)
                    binding?.pollList?.adapter = pollOptionAdapter
                    poll.result?.let { result ->
                        val resultList = ArrayList<PollResult>()
                        resultList.addAll(result)
                        pollOptionAdapter.submitList(resultList)
                    }
                }
            }

            "VIDEO" -> {
                // Only the thumbnail is loaded here; the video container and play button are shown
                // by updateVisibilities.
                binding?.videoThumb?.let {
                    AppUtils.loadImageUrl(it, post.thumb.toString(), imageError = R.drawable.placeholder_video)
                }
            }
        }
    }

    /**
     * Each media view is shown or hidden from post.type alone, so the same holder can switch types
     * on rebind. A null type is not "TEXT", so the media container stays visible. Example: POLL
     * shows pollList and votesCount, and hides agoText, statsRow and the share button.
     */
    private fun updateVisibilities(post: Post?) {
        val postType = post?.type
        val binding = this.postBinding
        binding?.mediaContainer?.visibility = if (postType != "TEXT") 0 else 8
        binding?.postImage?.visibility = if (postType == "IMAGE" || postType == "FILE") 0 else 8
        binding?.videoLayout?.visibility = if (postType != "VIDEO") 8 else 0
        binding?.playButton?.visibility = if (postType != "VIDEO") 8 else 0
        binding?.pollList?.visibility = if (postType != "POLL") 8 else 0
        binding?.votesCount?.visibility = if (postType != "POLL") 8 else 0
        // Shown only for a POLL whose id equals pendingId. A null id with a null pendingId also
        // counts as equal and shows it.
        binding?.pollLoading?.visibility = if (postType != "POLL" || post?.id != adapter.pendingId) 8 else 0
        binding?.agoText?.visibility = if (postType != "POLL") 0 else 8
        // Share is visible when there is no fragment or the fragment's permissions allow
        // interaction, and never for polls.
        val communityHost = fragment
        binding?.shareButton?.visibility =
            if ((communityHost == null || (communityHost as BaseCommunityFragment).permissions().canInteract()) && postType != "POLL") 0 else 8
        binding?.statsRow?.visibility = if (postType == "POLL") 8 else 0
        container.visibility = if (postType == "VIDEO") 0 else 8
    }

    /**
     * Shows the play button again; onActionButtonClick hides it once the host accepts the action.
     */
    fun showOverlay() {
        postBinding?.playButton?.visibility = View.VISIBLE
    }

    /**
     * The helpers take the holder as an argument and read its private fields directly. Outside
     * code reaches those fields through getPostBinding and getFragment.
     */
    companion object {
        fun getPostBinding(holder: PostViewHolder) = holder.postBinding
        fun getFragment(holder: PostViewHolder) = holder.fragment

        /**
         * Does nothing without a host fragment; the position passed is the holder's current
         * adapter position.
         */
        fun openPost(postViewHolder: PostViewHolder, post: Post) {
            if (postViewHolder.fragment != null) {
                CommunityNavigator.navigateToPost(
                    postViewHolder.fragment,
                    postViewHolder.bindingAdapterPosition,
                    post
                )
            }
        }

        fun loadPlaceholderImage(postViewHolder: PostViewHolder) {
            postViewHolder.postBinding?.postImage?.let {
                AppUtils.loadImageResource(
                    it,
                    R.drawable.placeholder
                )
            }
        }

        /**
         * Without a fragment, the tap is dropped.
         */
        fun onPostClick(postViewHolder: PostViewHolder, post: Post) {
            val communityHost = postViewHolder.fragment
            if (communityHost != null) {
                (communityHost as BaseCommunityFragment).onPostTap(post)
            }
        }

        /**
         * Acts only when the tapped view is VISIBLE (0). Without access, the host's onPostTap
         * handles it. With access, a non-empty call-to-action link opens in the activity;
         * otherwise the post screen opens. Example: can_access true with an empty link navigates
         * to the post.
         */
        fun onActionClick(view: View, postViewHolder: PostViewHolder, post: Post) {
            if (view.visibility == 0) {
                val isAccessEnabled = post.action?.can_access == true
                val communityHost = postViewHolder.fragment
                if (!isAccessEnabled) {
                    if (communityHost != null) {
                        (communityHost as BaseCommunityFragment).onPostTap(post)
                    }
                } else if (communityHost != null) {
                    val position = postViewHolder.bindingAdapterPosition
                    val fragment = communityHost as BaseCommunityFragment
                    if (!post.call_to_action_link.isNullOrEmpty()) {
                        CommunityNavigator.openLink(
                            fragment.requireActivity(),
                            post.call_to_action_link.toString()
                        )
                    } else {
                        CommunityNavigator.navigateToPost(fragment, position, post)
                    }
                }
            }
        }

        /**
         * Calls the navigator unconditionally and passes the fragment as it is, even when null.
         */
        fun openPostComments(postViewHolder: PostViewHolder, post: Post) {
            CommunityNavigator.navigateToPost(
                postViewHolder.fragment,
                postViewHolder.bindingAdapterPosition,
                post
            )
        }

        /**
         * Same route as openPost: navigation to the post, skipped without a fragment.
         */
        fun openPostMedia(postViewHolder: PostViewHolder, post: Post) {
            if (postViewHolder.fragment != null) {
                CommunityNavigator.navigateToPost(
                    postViewHolder.fragment,
                    postViewHolder.bindingAdapterPosition,
                    post
                )
            }
        }

        fun openPostDescription(postViewHolder: PostViewHolder, post: Post) {
            if (postViewHolder.fragment != null) {
                CommunityNavigator.navigateToPost(
                    postViewHolder.fragment,
                    postViewHolder.bindingAdapterPosition,
                    post
                )
            }
        }

        /**
         * With access, the host first hears of the adapter's current focusId, if any. It is then
         * asked, with the container's id, whether it accepted the action. Only a true result moves
         * the adapter focus to this row and hides the play button; without a fragment the result
         * is null and nothing changes. Without access, the tap goes to onPostTap.
         */
        fun onActionButtonClick(postViewHolder: PostViewHolder, post: Post) {
            val isAccessEnabled = post.action?.can_access == true
            val communityHost = postViewHolder.fragment
            val postAdapter = postViewHolder.adapter
            if (isAccessEnabled) {
                if (postAdapter.focusId != null && communityHost != null) {
                    (communityHost as BaseCommunityFragment).onFocusChanged(postAdapter.focusId)
                }
                val result = if (communityHost != null) {
                    (communityHost as BaseCommunityFragment).onPostActionResult(
                        postViewHolder.container.id,
                        post
                    )
                } else {
                    null
                }
                if (result == true) {
                    postAdapter.updateFocus(postViewHolder.bindingAdapterPosition)
                    postViewHolder.postBinding?.playButton?.visibility = View.GONE
                }
            } else if (communityHost != null) {
                (communityHost as BaseCommunityFragment).onPostTap(post)
            }
        }

        /**
         * Sharing goes through the host fragment only; without one, nothing happens.
         */
        fun onShareClick(postViewHolder: PostViewHolder, post: Post) {
            val communityHost = postViewHolder.fragment
            if (communityHost != null) {
                (communityHost as BaseCommunityFragment).sharePost(post)
            }
        }

        /**
         * Items are addressed by index, so this relies on the order in menu_post_item. Index 0 is
         * shown to the post's owner or an admin; indices 1 to 3 only to users other than the
         * owner. Example: an admin on someone else's post sees all four, and on their own post
         * only index 0.
         */
        fun showPostMenu(
            postViewHolder: PostViewHolder,
            postAdapter: PostAdapter,
            post: Post
        ) {
            val popupMenu =
                PopupMenu(postViewHolder.itemView.getContext(), postViewHolder.postBinding?.menuButton)
            popupMenu.inflate(R.menu.menu_post_item)
            val userId = postAdapter.userSession().userId
            val isOwner = post.appuser_id == userId || postAdapter.userSession().isAdmin()
            popupMenu.menu.getItem(0).setVisible(isOwner)
            popupMenu.menu.getItem(1).setVisible(post.appuser_id != userId)
            popupMenu.menu.getItem(2).setVisible(post.appuser_id != userId)
            popupMenu.menu.getItem(3).setVisible(post.appuser_id != userId)
            popupMenu.setOnMenuItemClickListener { menuItem ->
                onPostMenuItemClick(
                    postViewHolder,
                    post,
                    menuItem
                )
            }
            popupMenu.show()
        }

        /**
         * The comparison is case-sensitive, and a null action or type gives false, so such taps go
         * to onPostTap instead of the post screen.
         */
        fun onImageClick(postViewHolder: PostViewHolder, post: Post) {
            val isImage = post.action?.type.equals("IMAGE", false)
            val communityHost = postViewHolder.fragment
            if (isImage) {
                if (communityHost != null) {
                    CommunityNavigator.navigateToPost(
                        communityHost,
                        postViewHolder.bindingAdapterPosition,
                        post
                    )
                }
            } else if (communityHost != null) {
                (communityHost as BaseCommunityFragment).onPostTap(post)
            }
        }

        /**
         * Loads the post's main image fit-centred, with placeholder_image as the failure image.
         */
        fun bindPostImage(postViewHolder: PostViewHolder, post: Post) {
            postViewHolder.postBinding?.postImage?.let {
                AppUtils.loadImageUrl(
                    it,
                    post.image.toString(),
                    rscaleType = ImageView.ScaleType.FIT_CENTER,
                    imageError = R.drawable.placeholder_image
                )
            }
        }

        /**
         * Same navigation as openPost but with focus = true.
         */
        fun openPostWithComments(postViewHolder: PostViewHolder, post: Post) {
            if (postViewHolder.fragment != null) {
                CommunityNavigator.navigateToPost(
                    postViewHolder.fragment,
                    postViewHolder.bindingAdapterPosition,
                    post,
                    focus = true
                )
            }
        }

        /**
         * The branch is chosen by has_like at tap time. The server call is made only when there is
         * a fragment and a post id, but the adapter count and the views are updated either way.
         * The shown count is whatever updateLikes returns for -1 or +1, and it is written straight
         * into the row without a rebind.
         */
        fun onLikeClick(
            postViewHolder: PostViewHolder,
            postAdapter: PostAdapter,
            post: Post
        ) {
            var likesCount: Int
            val communityHost = postViewHolder.fragment
            if (post.has_like == true) {
                if (communityHost != null) {
                    val fragment = communityHost as BaseCommunityFragment
                    post.id?.let { fragment.interactions().unlike(it) }
                }
                likesCount = postAdapter.updateLikes(-1, post)
                postViewHolder.postBinding?.likesCount?.text = AppUtils.formatCompactCount(likesCount)
                postViewHolder.postBinding?.likeIcon?.setImageResource(R.drawable.like)
                return
            }
            if (communityHost != null) {
                val fragment = communityHost as BaseCommunityFragment
                post.id?.let { fragment.interactions().like(it) }
            }
            likesCount = postAdapter.updateLikes(1, post)
            postViewHolder.postBinding?.likesCount?.text = AppUtils.formatCompactCount(likesCount)
            postViewHolder.postBinding?.likeIcon?.setImageResource(R.drawable.liked)
        }

        /**
         * Dispatches by menu item id, not position. Each of the four actions opens a
         * non-cancellable confirmation dialog whose positive button runs PostMenuActionListener
         * with its own code. These four return true even without a fragment, consuming the click
         * with no dialog; any other id returns false.
         */
        fun onPostMenuItemClick(
            postViewHolder: PostViewHolder,
            post: Post,
            menuItem: MenuItem
        ): Boolean {
            val itemId = menuItem.itemId
            val communityHost = postViewHolder.fragment
            if (itemId == R.id.menuPostDelete) {
                communityHost?.let {
                    val fragment = it as BaseCommunityFragment
                    MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle(fragment.getString(R.string.delete_post))
                        .setPositiveButton(fragment.getString(R.string.yes), PostMenuActionListener(fragment, post, 2))
                        .setNegativeButton(fragment.getString(R.string.no), DialogClickListener(11))
                        .setCancelable(false)
                        .create()
                        .show()
                }
                return true
            } else if (itemId == R.id.menuPostEdit) {
                communityHost?.let {
                    val fragment2 = it as BaseCommunityFragment
                    MaterialAlertDialogBuilder(fragment2.requireContext())
                        .setTitle(fragment2.getString(R.string.edit_post))
                        .setPositiveButton(fragment2.getString(R.string.yes), PostMenuActionListener(post, fragment2, 0))
                        .setNegativeButton(fragment2.getString(R.string.no), DialogClickListener(8))
                        .setCancelable(false)
                        .create()
                        .show()
                }
                return true
            } else if (itemId == R.id.menuPostDuplicate) {
                communityHost?.let {
                    val fragment3 = it as BaseCommunityFragment
                    MaterialAlertDialogBuilder(fragment3.requireContext())
                        .setTitle(fragment3.getString(R.string.duplicate_post))
                        .setPositiveButton(fragment3.getString(R.string.yes), PostMenuActionListener(post, fragment3, 1))
                        .setNegativeButton(fragment3.getString(R.string.no), DialogClickListener(9))
                        .setCancelable(false)
                        .create()
                        .show()
                }
                return true
            } else if (itemId == R.id.menuPostReport) {
                communityHost?.let {
                    val fragment4 = it as BaseCommunityFragment
                    MaterialAlertDialogBuilder(fragment4.requireContext())
                        .setTitle(fragment4.getString(R.string.report_type))
                        .setPositiveButton(fragment4.getString(R.string.yes), PostMenuActionListener(fragment4, post, 3))
                        .setNegativeButton(fragment4.getString(R.string.no), DialogClickListener(10))
                        .setCancelable(false)
                        .create()
                        .show()
                }
                return true
            }
            return false
        }
    }
}

/** The feed rows name the image call's scale type and failure image rscaleType and imageError. */
private fun AppUtils.loadImageUrl(view: ImageView, url: String, rscaleType: ImageView.ScaleType? = ImageView.ScaleType.CENTER_CROP, imageError: Int? = null) =
    loadImageUrl(view, url, rscaleType, imageError)
