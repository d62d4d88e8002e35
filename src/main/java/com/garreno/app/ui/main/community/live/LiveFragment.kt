/*
 * Plays a live post in a web video player child fragment, beside a chat list fetched again every
 * five seconds. onViewCreated wires the buttons and observers, asks for the post's detail, starts
 * the orientation listener and posts the first poll to the main-thread handler. Each startPolling
 * call requests the chat and schedules pollRunnable again, so polling is one self-renewing chain.
 * onDestroyView clears every pending handler callback, which ends the chain with the view. The
 * companion holds the work behind the buttons, the polling and the chat updates, each taking the
 * fragment as its first argument.
 */
package com.garreno.app.ui.main.community.live

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import com.garreno.app.utils.views.LiveCommentsLinearLayoutManager
import app.community.live.CommentAdapter
import app.community.live.LiveFragmentArgs
import app.community.live.LiveFragmentClickListener
import app.community.live.LiveFragmentRunnable
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.LiveFragmentBinding
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment
import com.garreno.persistence.model.CommentsPollingData
import com.garreno.persistence.model.CommentsPollingRequest
import com.garreno.persistence.model.LiveCommentsVisibilityRequest
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.SendLiveCommentRequest
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A live post: the stream in a WebVideoPlayerFragment and its chat, polled every few seconds
 * while the view lives. Back leads to the post detail.
 */
class LiveFragment : BaseFragment() {

    /**
     * JvmName keeps this getter from clashing with getBinding() on the JVM. The property is
     * lateinit and set in onCreateView, so reading it earlier throws.
     */
    @get:JvmName("liveBinding")
    lateinit var binding: LiveFragmentBinding
    val viewModel: LiveViewModel by viewModel()
    var commentsAdapter: CommentAdapter? = null
    /**
     * handlePollingData scrolls to the newest comment only while this is true. appendComment sets
     * it back to true.
     */
    var shouldScrollOnAppend = true
    /**
     * Survives view recreation, because onCreateView reads the navigation argument only while this
     * is null. A post replaced by a detail response is therefore kept.
     */
    private var post: Post? = null
    /**
     * Null until the first rotate tap. After that it is 0 or 1, the same value handed to the
     * activity's requestedOrientation.
     */
    private var orientationLock: Int? = null
    private var orientationListener: LiveOrientationListener? = null
    /**
     * A main-looper handler that carries the poll, scroll and orientation runnables. onDestroyView
     * removes all of them at once.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The same instance is posted every time, so refreshPolling's removeCallbacks can find and
     * drop it.
     */
    private val pollRunnable = LiveFragmentRunnable(this, 1)

    fun getBinding() = binding

    fun getPost(): Post? = post

    /** Live chat address the post carries; without one, the address relative to the API's base url. */
    private fun commentsUrl() = post?.live_comments_url ?: "app/posts/${post?.id}/live"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws if the fragment was created without arguments. The post is taken
        // from them only on the first view.
        post = post ?: LiveFragmentArgs.fromBundle(requireArguments()).post
        binding = LiveFragmentBinding.inflate(inflater, container, false)
        setViewBinding(binding)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback goes away with the view and is not stacked
        // on each recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, LiveBackCallback(this))
        commentsAdapter = CommentAdapter()
        binding.commentsRecyclerView.layoutManager = LiveCommentsLinearLayoutManager(requireContext())
        binding.commentsRecyclerView.adapter = commentsAdapter
        binding.commentsRecyclerView.addOnScrollListener(LiveCommentsScrollListener(this))
        // A button's index in this list is the selector its click listener gets: like 0, rotate 1,
        // chat 2, detail 3, call to action 4, share 5. Close uses -1.
        listOf(binding.likeButton, binding.rotateButton, binding.chatButton, binding.detailButton, binding.ctaButton, binding.shareButton)
            .forEachIndexed { selector, button -> button.setOnClickListener(LiveFragmentClickListener(this, selector)) }
        binding.closeButton.setOnClickListener(LiveFragmentClickListener(this, -1))
        binding.ctaButton.text = post?.call_to_action_title
        // Hidden when the link is null or empty. A tap could not act then anyway, since
        // onCallToActionClick returns on a null link.
        binding.ctaButton.visibility = if (post?.call_to_action_link.isNullOrEmpty()) View.GONE else View.VISIBLE
        // commentsUrl() is read when the text is sent, so it follows the current post.
        binding.sendCommentButton.setSendListener { text ->
            viewModel.sendComment(SendLiveCommentRequest(commentsUrl(), PostComment(post_or_lesson_id = post?.id, comment = text)))
        }
        // The player is added only when no fragment carries the tag yet. After recreation the
        // restored player is kept, and no second one is added.
        if (childFragmentManager.findFragmentByTag("video_player_fragment_live") == null) {
            val player = WebVideoPlayerFragment().apply { arguments = bundleOf("url_param" to post?.action?.url) }
            childFragmentManager.beginTransaction().replace(binding.playerContainer.id, player, "video_player_fragment_live").commit()
        }
        viewModel.getLiveCommentsResponse().observe(viewLifecycleOwner, LiveResultObserver(this, 0))
        viewModel.getCommentResponse().observe(viewLifecycleOwner, LiveResultObserver(this, 1))
        // A detail response replaces the shown post, so the like flag and counts come from the
        // server, and the like icon is redrawn.
        viewModel.getDetailResponse().observe(viewLifecycleOwner) { resource ->
            ((resource as Resource<*>).data as? Post)?.let { post = it; updateLikeIcon() }
        }
        // These responses get empty observers only to keep each LiveData active while the view
        // lives. Their results are not used here.
        listOf(viewModel.getViewResponse(), viewModel.getLikeResponse(), viewModel.getUnlikeResponse(), viewModel.getShareCountResponse(),
            viewModel.getShowCommentsResponse(), viewModel.getHideCommentsResponse()).forEach { it.observe(viewLifecycleOwner) {} }
        // Detail and view count are requested only for a post that has an id.
        post?.id?.let { viewModel.loadDetail(it); viewModel.view(it) }
        updateLikeIcon()
        orientationListener = LiveOrientationListener(this, requireContext()).also { it.enable() }
        // The first poll runs on the next main-loop pass. startPolling then schedules each
        // following one.
        handler.post(pollRunnable)
    }

    override fun onDestroyView() {
        // A null token removes every pending callback and message on this handler, ending the poll
        // chain and any queued scroll or orientation runnable.
        handler.removeCallbacksAndMessages(null)
        orientationListener?.disable()
        commentsAdapter = null
        super.onDestroyView()
    }

    private fun updateLikeIcon() {
        binding.likeButton.setImageResource(if (post?.has_like == true) R.drawable.liked else R.drawable.like)
    }

    fun getRequestedOrientation(): Int? = orientationLock

    fun setOrientationLock(orientation: Int) {
        orientationLock = orientation
    }

    /**
     * Also false while the fragment is paused, even if the post is live.
     */
    fun isStreaming(): Boolean = post?.is_live == true && isResumed

    /**
     * In picture-in-picture only the player stays. The action bar and the chat are hidden, then
     * shown again when the mode ends.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        binding.liveActions.visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
        binding.commentContainer.visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
    }

    /** Restarts the chat polling at once, as when the screen comes back to the front. */
    fun refreshPolling() {
        // Removing first leaves a single poll chain. Without it, each call would start another
        // chain that reschedules itself alongside the old one.
        handler.removeCallbacks(pollRunnable)
        handler.post(pollRunnable)
    }

    fun toggleChatVisibility() {
        // The view's visibility is the only state here. Any value other than VISIBLE counts as
        // hidden, so the next toggle shows the chat.
        val show = binding.commentContainer.visibility != View.VISIBLE
        binding.commentContainer.visibility = if (show) View.VISIBLE else View.GONE
        val request = LiveCommentsVisibilityRequest(post?.id)
        if (show) viewModel.showComments(request) else viewModel.hideComments(request)
    }

    /** Leaves the live for the post's detail screen. */
    fun openPostDetail() {
        // Pops the live screen along with the navigation, so back from the detail does not return
        // to the stream.
        val options = NavOptions.Builder().setPopUpTo(R.id.liveFragment, true).build()
        navController.navigate(R.id.postDetailFragmentV2, bundleOf("post" to post, "comment_id" to -1), options)
    }

    companion object {
        private const val POLL_INTERVAL_MS = 5000L

        @JvmStatic
        fun handlePollingData(fragment: LiveFragment, data: CommentsPollingData) {
            // Copies the polled comments into a new list, or an empty one when comments is null.
            // The scroll is posted from the commit callback, after the adapter has applied the
            // list.
            fragment.commentsAdapter?.submitList(ArrayList(data.comments ?: emptyList())) {
                if (fragment.shouldScrollOnAppend) fragment.handler.post(LiveFragmentRunnable(fragment, 2))
            }
        }

        @JvmStatic
        fun appendComment(fragment: LiveFragment, comment: PostComment) {
            fragment.binding.sendCommentButton.clearText()
            // A comment the user sent always scrolls the chat to its end, whatever position they
            // had scrolled to.
            fragment.shouldScrollOnAppend = true
            // A new list is built because ListAdapter ignores a submit of the list instance it
            // already holds.
            val list = ArrayList(fragment.commentsAdapter?.currentList ?: emptyList())
            list.add(comment)
            fragment.commentsAdapter?.submitList(list) { fragment.handler.post(LiveFragmentRunnable(fragment, 2)) }
        }

        @JvmStatic
        fun toggleLike(fragment: LiveFragment) {
            val post = fragment.post ?: return
            val id = post.id ?: return
            // The count and flag change before the server answers. A null count is taken as 1 when
            // unliking, giving 0, and as 0 when liking, giving 1.
            if (post.has_like == true) {
                fragment.viewModel.unlike(id)
                post.likes_count = (post.likes_count ?: 1) - 1
            } else {
                fragment.viewModel.like(id)
                post.likes_count = (post.likes_count ?: 0) + 1
            }
            // A null has_like counts as not liked, so it becomes true.
            post.has_like = post.has_like != true
            fragment.updateLikeIcon()
        }

        /** Turns the stream between landscape and portrait; the orientation listener unlocks it. */
        @JvmStatic
        fun applyVideoOrientation(fragment: LiveFragment) {
            // Toggles the lock: 0 becomes 1, and 1 or null becomes 0. In ActivityInfo terms, 0 is
            // landscape and 1 is portrait.
            val next = if (fragment.orientationLock == 0) 1 else 0
            fragment.setOrientationLock(next)
            fragment.requireActivity().requestedOrientation = next
            fragment.handler.postDelayed(LiveFragmentRunnable(fragment, 3), 300L)
        }

        @JvmStatic
        fun openPostDetail(fragment: LiveFragment) = fragment.openPostDetail()

        @JvmStatic
        fun onCallToActionClick(fragment: LiveFragment) {
            // Nothing happens when the post has no link.
            val link = fragment.post?.call_to_action_link ?: return
            fragment.shareAndLogPurchase(link, null, fragment.post?.id)
        }

        @JvmStatic
        fun sharePost(fragment: LiveFragment) {
            val post = fragment.post ?: return
            // The share count is sent before the chooser opens, whether or not a target is then
            // picked.
            post.id?.let { fragment.viewModel.shareCount(it) }
            val intent = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
                .putExtra(android.content.Intent.EXTRA_TEXT, "" + post.url_share)
            fragment.startActivity(android.content.Intent.createChooser(intent, fragment.getString(R.string.action_share)))
        }

        @JvmStatic
        fun onCloseClick(fragment: LiveFragment) {
            fragment.navController.popBackStack()
        }

        /** Polls the chat once and schedules the next poll. */
        @JvmStatic
        fun startPolling(fragment: LiveFragment) {
            // Returning here, without posting again, ends the chain once the view is gone.
            if (fragment.view == null) return
            fragment.viewModel.pollComments(CommentsPollingRequest(fragment.commentsUrl()))
            // The next poll is scheduled without waiting for this one's result, so requests start
            // at 0 s, 5 s, 10 s and so on.
            fragment.handler.postDelayed(fragment.pollRunnable, POLL_INTERVAL_MS)
        }

        @JvmStatic
        fun scrollToLatestComment(fragment: LiveFragment) {
            // An empty list has nothing to scroll to. With 12 comments it scrolls to position 11.
            val count = fragment.commentsAdapter?.itemCount ?: 0
            if (count > 0) fragment.binding.commentsRecyclerView.smoothScrollToPosition(count - 1)
        }
    }
}
