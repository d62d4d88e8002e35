/*
 * Shows one post above its comments and keeps both in step with the view model. onViewCreated
 * builds the two adapters and observes each response, adds a player child for VIDEO posts, asks
 * for a fresh post and, when a comment id was passed, for that comment. replyTarget and
 * editingComment hold the popup's state, and closing the popup clears both. Every change to the
 * comments copies the adapter's current list, changes the copy and submits it, so the adapter
 * always gets a new instance. The companion's static methods carry the post menu, comment menu and
 * dialog choices, each taking the fragment first.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.player.VideoPlayerFactory
import app.postdetail.adapter.PostAdapter
import app.postdetail.adapter.PostCommentActionListener
import app.postdetail.adapter.PostDetailCallback
import app.postdetail.adapter.PostDetailV2Args
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.PostDetailFragmentV2Binding
import com.garreno.app.ui.lesson.lesson_detail.ExoPlayerVideoInterface
import com.google.android.exoplayer2.Format
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.garreno.persistence.model.CommentByIDRequest
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostCommentsRequest
import com.garreno.persistence.model.ReportedPosts

/**
 * A post with its comments. The post row (app.postdetail.adapter.PostAdapter) and the comments
 * (CommentsListAdapter) share one list; the comment popup sends, answers and edits comments.
 * Leaving hands the changed post back under "request_post_detail".
 */
class PostDetailFragmentV2 : BaseFragment(), PostDetailCallback, PostCommentActionListener, ExoPlayerVideoInterface {

    /**
     * JvmName keeps this getter from clashing with getBinding() on the JVM. The property is
     * lateinit and set in onCreateView.
     */
    @get:JvmName("detailBinding")
    lateinit var binding: PostDetailFragmentV2Binding
    val viewModel: PostDetailViewModelV2 by lazy(
        PostDetailFragmentV2ViewModelFactory(this, PostDetailFragmentV2ViewModelOwner(this))
    ) as Lazy<PostDetailViewModelV2>
    /**
     * Parsed once, on first read, from the navigation arguments.
     */
    private val args by lazy { PostDetailV2Args.fromBundle(PostDetailFragmentV2NavArgs(this).invoke()) }
    /**
     * Survives view recreation: onCreateView takes the argument post only while this is null.
     */
    var post: Post? = null
    var postAdapter: PostAdapter? = null
    var commentsAdapter: CommentsListAdapter? = null
    val commentAdapter get() = commentsAdapter
    /**
     * The comment being answered. onCommentReported sets it, while addComment and hideCommentPopup
     * clear it.
     */
    val replyTarget = MutableLiveData<PostComment?>()
    /**
     * The comment being edited or deleted. onCommentLongPressed and onCommentDeleteConfirmed set
     * it, while updateComment and hideCommentPopup clear it.
     */
    val editingComment = MutableLiveData<PostComment?>()
    var isSecondaryViewOpen = false
    /**
     * Ids 0 and 1 are what the options sheet answers with under REQUEST_VIDEO_OPTIONS.
     */
    val videoMenuOptions = arrayOf(BottomSheetDialogOption(0, "Recarregar"), BottomSheetDialogOption(1, "Reiniciar"))
    val appConfig get() = config
    val userPreferences get() = sessionManager
    private var orientationLock: Int? = null
    private var orientationListener: PostDetailOrientationListener? = null

    fun getBinding() = binding

    fun j0(): NavController = navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The video's quality and options sheets answer here.
        setFragmentResultListener(REQUEST_VIDEO_QUALITY, PostDetailFragmentV2SetResultListeners1(this))
        setFragmentResultListener(REQUEST_VIDEO_OPTIONS, PostDetailFragmentV2SetResultListeners2(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Keeps a post set earlier, for example by updatePost, instead of going back to the
        // argument.
        post = post ?: args.post
        binding = PostDetailFragmentV2Binding.inflate(inflater, container, false)
        setViewBinding(binding)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback is dropped with the view and not added
        // twice.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, PostDetailBackCallback(this))
        postAdapter = PostAdapter(this)
        commentsAdapter = CommentsListAdapter(this, sessionManager)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The post row comes first and the comments follow. clearModuleAdapters rebuilds this same
        // pair.
        binding.recyclerView.adapter = ConcatAdapter(postAdapter, commentsAdapter)
        binding.recyclerView.addOnScrollListener(PostDetailScrollListener(this))
        binding.commentPopup.commentInput.setSendListener(SendCommentCallback(this))
        // The fragment's own popup state, observed for the lifetime of the view only.
        replyTarget.observe(viewLifecycleOwner, ReplyTargetObserver(this))
        editingComment.observe(viewLifecycleOwner, EditingCommentObserver(this))
        viewModel.getDetailResponse().observe(viewLifecycleOwner, FunctionObserver { PostLoadObserver(this).invoke(it as com.garreno.app.api.Resource<*>) })
        // The selector tells the shared observer which response it gets: 0 first comments, 1 sent
        // comment, 2 comment by id, 3 next page.
        viewModel.getInitialCommentsResponse().observe(viewLifecycleOwner, PostDetailObserver(this, 0))
        viewModel.getCommentResponse().observe(viewLifecycleOwner, PostDetailObserver(this, 1))
        viewModel.getCommentByIdResponse().observe(viewLifecycleOwner, PostDetailObserver(this, 2))
        viewModel.getLoadMoreCommentsResponse().observe(viewLifecycleOwner, PostDetailObserver(this, 3))
        viewModel.getEditCommentResponse().observe(viewLifecycleOwner, FunctionObserver { CommentEditResultObserver(this).invoke(it as com.garreno.app.api.Resource<*>) })
        viewModel.getDeleteCommentResponse().observe(viewLifecycleOwner, FunctionObserver { CommentPostResultObserver(this).invoke(it as com.garreno.app.api.Resource<*>) })
        viewModel.getDeleteResponse().observe(viewLifecycleOwner, FunctionObserver { PostDeleteObserver(this).invoke(it as com.garreno.app.api.Resource<*>) })
        viewModel.getSelectPollChoiceResponse().observe(viewLifecycleOwner, FunctionObserver { PostUpdateObserver(this).invoke(it as com.garreno.app.api.Resource<*>) })
        // Observed only so each stays active. ResourceNoOpObserver1 is handed each result.
        listOf(viewModel.getLikeResponse(), viewModel.getUnlikeResponse(), viewModel.getShareCountResponse(), viewModel.getReportResponse(), viewModel.getViewResponse())
            .forEach { it.observe(viewLifecycleOwner, FunctionObserver { r -> ResourceNoOpObserver1(r as com.garreno.app.api.Resource<*>) }) }
        // The adapter gets a copy, so later changes to post make a new item for the adapter to
        // compare instead of altering the shown one.
        post?.let { postAdapter?.submitList(arrayListOf(it.copy())) }
        // A video post plays above the post and its comments.
        if (post?.type == "VIDEO" && childFragmentManager.findFragmentByTag("video_player_fragment_post") == null) {
            val player = VideoPlayerFactory.newInstance(Uri.parse(post?.action?.url.toString()), sessionManager.user, false, 0L, null)
            childFragmentManager.beginTransaction().replace(R.id.videoContainer, player, "video_player_fragment_post").commit()
        }
        // The detail is always requested. Until it arrives, the post from the arguments is what is
        // shown.
        reloadPost()
        // -1 means there is no comment to jump to. The live screen's openPostDetail passes -1.
        if (args.commentId != -1) post?.id?.let { viewModel.loadCommentById(CommentByIDRequest(it, args.commentId)) }
        orientationListener = PostDetailOrientationListener(this, requireContext()).also { it.enable() }
    }

    override fun onDestroyView() {
        // onViewCreated creates a new listener, so this one is disabled with the view.
        orientationListener?.disable()
        super.onDestroyView()
    }

    fun reloadPost() {
        post?.id?.let { viewModel.loadDetail(it) }
    }

    fun updatePost(newPost: Post?) {
        // A null keeps the current post.
        if (newPost != null) post = newPost
    }

    fun bindPost(item: Post) {
        postAdapter?.submitList(arrayListOf(item.copy()))
    }

    fun loadComments() {
        post?.id?.let { viewModel.loadInitialComments(PostCommentsRequest(it, 0, null)) }
    }

    fun submitComments(list: ArrayList<PostComment>) {
        hideLoading()
        // The page is appended to the comments already shown, and the same page is then handed to
        // AppendCommentsPageAction.
        val all = ArrayList(commentsAdapter?.currentList ?: emptyList())
        all.addAll(list)
        commentsAdapter?.submitComments(all) { AppendCommentsPageAction(this, list).invoke() }
    }

    fun showLoading() {
        binding.loadingLayout.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.loadingLayout.visibility = View.GONE
    }

    fun hideEmptyState() = hideLoading()

    /** Adds a new comment, as an answer under its parent when one is given. */
    fun addComment(comment: PostComment, parentId: Int?) {
        val list = ArrayList(commentsAdapter?.currentList ?: emptyList())
        // indexOfFirst gives -1 when no comment has that id. The parentId != null test stops a
        // null parentId from matching a comment whose id is null.
        val parent = list.indexOfFirst { it.id == parentId }
        if (parentId != null && parent >= 0) {
            // The parent becomes a copy with a new reply list and the answer at its end. The old
            // reply list is left unchanged.
            list[parent] = list[parent].copy(reply = ArrayList(list[parent].reply ?: emptyList()).apply { add(comment) })
        } else {
            // Without a parent found, the comment goes to the top of the list.
            list.add(0, comment)
        }
        replyTarget.value = null
        binding.commentPopup.commentInput.clearText()
        binding.commentPopup.sendProgress.hide()
        commentsAdapter?.submitComments(list) {}
    }

    /** Replaces an edited comment, at the top level or among the answers. */
    fun updateComment(comment: PostComment) {
        // A top-level match is replaced whole. Otherwise each comment's replies are searched one
        // level deep, and a comment without replies keeps a null reply list.
        val list = (commentsAdapter?.currentList ?: emptyList()).map { c ->
            if (c.id == comment.id) comment
            else c.copy(reply = c.reply?.mapTo(ArrayList()) { if (it.id == comment.id) comment else it })
        }
        editingComment.value = null
        binding.commentPopup.commentInput.clearText()
        commentsAdapter?.submitComments(list) {}
    }

    fun refreshCommentList() {
        // Redraws every row without submitting a list, for changes made inside the shown items.
        commentsAdapter?.notifyDataSetChanged()
    }

    fun hideCommentPopup() {
        replyTarget.value = null
        editingComment.value = null
        // Posted with no delay, so it runs on a later pass of the popup's message queue, after the
        // observers of the values just cleared.
        binding.commentPopup.root.postDelayed(app.postdetail.adapter.DelayedAction(this, 1), 0L)
    }

    fun closeSecondaryView() {
        isSecondaryViewOpen = false
        // Removing the player also makes isVideoPlaying false, since that checks only the tag.
        childFragmentManager.findFragmentByTag("video_player_fragment_post")?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    override fun onRetry() = reloadPost()

    /** The player's quality button lists the video's formats; "auto" has the id -1, a format its index. */
    override fun setAvailableFormats(formats: ArrayList<Format>) = showVideoSheet(getString(R.string.label_video_quality),
        arrayOf(BottomSheetDialogOption(-1, getString(R.string.video_quality_auto))) + formats.mapIndexed { i, f -> BottomSheetDialogOption(i, "${f.height}p") },
        REQUEST_VIDEO_QUALITY)

    /** A video that fails offers to reload or restart its player. */
    override fun onPlaybackError() = showVideoSheet(getString(R.string.help_video_title), videoMenuOptions, REQUEST_VIDEO_OPTIONS)

    private fun showVideoSheet(title: String, options: Array<BottomSheetDialogOption>, requestKey: String) =
        navigateSafe(navController, ActionPostDetailFragmentV2ToBottomSheetDialogFragment(BottomSheetDialogRequest(2, title, options = options, requestCode = requestKey)))

    fun onFooterClick() = loadComments()

    fun onActionViewClick() = openUrl(post?.call_to_action_link)

    fun openUrl(url: String?) = shareAndLogPurchase(url, null, post?.id)

    fun likePost(item: Post) {
        item.id?.let { viewModel.like(it) }
        // The change shows before the server answers. A null count counts as 0, so it becomes 1,
        // and the row is redrawn from a fresh copy.
        post?.apply { has_like = true; likes_count = (likes_count ?: 0) + 1 }
        post?.let { bindPost(it) }
    }

    fun unlikePost(item: Post) {
        item.id?.let { viewModel.unlike(it) }
        // A null count is taken as 1, so unliking gives 0.
        post?.apply { has_like = false; likes_count = (likes_count ?: 1) - 1 }
        post?.let { bindPost(it) }
    }

    fun openComments(item: Post) {
        binding.commentPopup.root.visibility = View.VISIBLE
        binding.commentPopup.commentInput.focusInput()
    }

    fun repost(item: Post) {
        item.id?.let { viewModel.shareCount(it) }
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "" + item.url_share)
        startActivity(Intent.createChooser(intent, getString(R.string.action_share)))
    }

    fun openFile(item: Post) = openUrl(item.action?.url)

    fun getRequestedOrientation(): Int? = orientationLock

    fun setOrientationLock(orientation: Int) {
        orientationLock = orientation
    }

    fun clearModuleAdapters() {
        // Detaching the adapter first makes the list drop its row views before the new pair is
        // set.
        binding.recyclerView.adapter = null
        binding.recyclerView.adapter = ConcatAdapter(postAdapter, commentsAdapter)
    }

    /**
     * True whenever the player fragment is attached, whether it is playing or not.
     */
    fun isVideoPlaying(): Boolean = childFragmentManager.findFragmentByTag("video_player_fragment_post") != null

    fun onEnterPictureInPicture() {
        binding.contentLayout.visibility = View.GONE
        binding.commentPopup.root.visibility = View.GONE
    }

    fun onExitPictureInPicture() {
        binding.contentLayout.visibility = View.VISIBLE
        binding.commentPopup.root.visibility = View.VISIBLE
    }

    /**
     * Removes the comment with that id, and any reply with that id.
     */
    override fun onCommentRemoved(nComment: PostComment) = removeComments { it.id == nComment.id }

    override fun onCommentReported(nComment: PostComment) {
        replyTarget.value = nComment
        binding.commentPopup.root.visibility = View.VISIBLE
    }

    /**
     * Removes every comment and reply whose author id equals this comment's. Authors are compared
     * by id, so when this comment has no author, every comment without an author matches too.
     */
    override fun onCommentLiked(nComment: PostComment) = removeComments { it.appuser?.id == nComment.appuser?.id }

    override fun isSelectionMode(): Boolean = false

    override fun onCommentMoved(nStartPosition: Int, nMovedComment: PostComment) = removeComments { it.appuser?.id == nStartPosition }

    override fun onCommentLongPressed(nComment: PostComment) {
        editingComment.value = nComment
        binding.commentPopup.root.visibility = View.VISIBLE
    }

    /** Hides reported comments, or all comments of a reported or blocked user, from this list. */
    private fun removeComments(match: (PostComment) -> Boolean) {
        // A top-level match is dropped together with its replies. Among the comments that remain,
        // matching replies are filtered one level deep.
        val list = (commentsAdapter?.currentList ?: emptyList()).filterNot(match)
            .map { it.copy(reply = it.reply?.filterNotTo(ArrayList(), match)) }
        commentsAdapter?.submitComments(list) {}
    }

    companion object {
        private const val REQUEST_VIDEO_QUALITY = "request_key_post_video_quality"
        private const val REQUEST_VIDEO_OPTIONS = "request_key_post_video_options"

        /** Report user (the post menu's action 0): the author's posts are hidden from then on. */
        @JvmStatic
        fun confirmPostDialog(fragment: PostDetailFragmentV2, post: Post) = hideUserPosts(fragment, post, post.appuser_id ?: 0)

        /** Report post (the post menu's action 2): the server is told and the feed drops the post. */
        @JvmStatic
        fun completePostDialog(fragment: PostDetailFragmentV2, post: Post) {
            // Without a post id nothing is reported, no result is set and the screen stays.
            fragment.viewModel.report(post.id ?: return)
            // The caller tells a report from a block by the "type" key.
            fragment.setFragmentResult("request_post_detail", bundleOf("post" to post, "type" to "report"))
            fragment.navController.popBackStack()
        }

        /** Reported and blocked users go to "reported_users", which the feeds filter out; the feed reloads. */
        @JvmStatic
        fun hideUserPosts(fragment: PostDetailFragmentV2, post: Post, userId: Int) {
            // Starts from an empty list when nothing is stored. The list is saved only when the id
            // is new, so an id is never stored twice.
            val ids = fragment.preferences.get(ReportedPosts::class.java, "reported_users")?.ids ?: ArrayList()
            if (!ids.contains(userId)) fragment.preferences.put(ReportedPosts(ids.apply { add(userId) }), "reported_users")
            fragment.setFragmentResult("request_post_detail", bundleOf("post" to post, "type" to "block"))
            fragment.navController.popBackStack()
        }

        @JvmStatic
        fun onPrimaryViewClick(fragment: PostDetailFragmentV2) {
            // Does nothing when there is no post.
            fragment.openComments(fragment.post ?: return)
        }

        @JvmStatic
        fun onSecondaryViewClick(fragment: PostDetailFragmentV2) = fragment.closeSecondaryView()

        @JvmStatic
        fun onPostOptionSelected(fragment: PostDetailFragmentV2, post: Post, option: Int) {
            // Option 1 deletes the post, 0 reports the user, and any other value reports the post.
            // For example, 2 leads to completePostDialog.
            if (option == 1) fragment.viewModel.deletePost(post.id ?: return) else if (option == 0) confirmPostDialog(fragment, post) else completePostDialog(fragment, post)
        }

        @JvmStatic
        fun onCommentOptionSelected(fragment: PostDetailFragmentV2, comment: PostComment, option: Int) {
            // Option 1 deletes the comment on the server. Any other option only hides it from this
            // list.
            if (option == 1) fragment.viewModel.deleteComment(comment) else fragment.onCommentRemoved(comment)
        }

        @JvmStatic
        fun onCommentDeleteConfirmed(fragment: PostDetailFragmentV2, comment: PostComment) {
            fragment.editingComment.value = comment
            fragment.viewModel.deleteComment(comment)
        }

        @JvmStatic
        fun onCommentActionConfirmed(fragment: PostDetailFragmentV2, comment: PostComment) = fragment.onCommentRemoved(comment)

        @JvmStatic
        fun onDeleteConfirmed(fragment: PostDetailFragmentV2) {
            // Does nothing without a post id.
            fragment.viewModel.deletePost(fragment.post?.id ?: return)
        }
    }
}

/**
 * Expose the popup state as read-only LiveData.
 */
fun editingCommentLiveData(fragment: PostDetailFragmentV2): LiveData<PostComment?> = fragment.editingComment

fun replyTargetLiveData(fragment: PostDetailFragmentV2): LiveData<PostComment?> = fragment.replyTarget

fun updateComment(fragment: PostDetailFragmentV2, comment: PostComment) = fragment.updateComment(comment)

/** Removes a deleted comment from the list. */
fun insertComment(fragment: PostDetailFragmentV2, comment: PostComment) = fragment.onCommentRemoved(comment)

fun postAdapter(fragment: PostDetailFragmentV2): PostAdapter? = fragment.postAdapter

/**
 * Both this and showEmptyState act on the same loading layout.
 */
fun hideLoadingState(fragment: PostDetailFragmentV2) = fragment.hideLoading()

fun showEmptyState(fragment: PostDetailFragmentV2) = fragment.showLoading()
