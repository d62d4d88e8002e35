/*
 * Runs the lesson screen: it picks and hosts a child player or viewer for the lesson's type under
 * the tag media_fragment, and lists the lesson item, a comments header and a paged comment list in
 * one ConcatAdapter. It also handles posting, editing, reporting and blocking of comments. The
 * view model's request results come back through numbered LessonDetailResultObserver instances.
 * Bottom sheets, the PDF reader, notes and the rating dialog answer through fragment result keys
 * registered once in onCreate. Player callbacks feed progress into seenLesson, the fullscreen and
 * picture-in-picture layouts, and an autoplay countdown that asks the view model for the next
 * lesson. onViewCreated builds the adapter chain, most of the screen is then set up in onResume
 * behind the view model's seen-pending flag, and onStop removes the listeners that onResume adds.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.transition.Transition
import app.navigation.CommunityNavigator as BrowserUtils
import app.cast.CastHelper
import app.lesson.detail.LessonDetailFragmentArgs
import app.lesson.detail.LessonDetailAdapter
import app.lesson.detail.LessonDetailListener
import app.lesson.detail.ProgressAnimatorListener
import app.lesson.detail.SwitchClickListener
import app.player.VideoPlayerFactory
import app.postdetail.adapter.PostCommentActionListener
import app.postdetail.adapter.PostDetailAdapter
import app.postdetail.adapter.PostDetailCallback
import app.ui.binding.LessonDetailFragmentBinding
import app.util.AppUtils
import com.garreno.app.FileFragment
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.lesson_detail.html.HtmlLessonFragment
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment
import com.garreno.app.ui.main.community.post_detail_v2.CommentsListAdapter
import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment
import androidx.lifecycle.map
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.ASong
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.garreno.persistence.model.CommentByIDRequest
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.LessonDetailItem
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostCommentsHeader
import com.garreno.persistence.model.PostCommentsRequest
import com.garreno.persistence.model.ReportedComments
import com.garreno.persistence.model.SeenRequest
import com.google.android.exoplayer2.Format
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale

class LessonDetailFragment : BaseFragment(), LessonDetailListener, ExoPlayerVideoInterface,
    PostCommentActionListener, PostDetailCallback {

    /**
     * Arguments from the navigation graph; lesson, commentId and downloadItem are read from it.
     */
    val navArgs: LessonDetailFragmentArgs by navArgs()

    /**
     * Koin-provided view model; it holds the request results observed in setObservers and the
     * lessonPosition and seen-pending state read by this screen.
     */
    val viewModel: LessonDetailViewModel by viewModel()

    /**
     * Casts the base class's viewBinding, so it can only be used between onCreateView and the
     * destruction of the view.
     */
    val binding: LessonDetailFragmentBinding
        get() = viewBinding as LessonDetailFragmentBinding

    /**
     * Adapter for the single lesson item; every refresh resubmits a one-element list of
     * LessonDetailItem built from the lesson and downloadItem.
     */
    var lessonAdapter: LessonDetailAdapter? = null

    /**
     * Created once in onResume and kept across view recreation, so setupRecycler can add it back
     * with the comments it already holds.
     */
    var commentsAdapter: CommentsListAdapter? = null
        private set

    /**
     * Holds a single PostCommentsHeader; refreshHeaderAdapter inserts it between the lesson item
     * and the comments.
     */
    private var headerAdapter: PostDetailAdapter? = null

    /**
     * Rebuilt in setupRecycler for each view; adapters go into it in the order lesson item,
     * header, comments.
     */
    private var recyclerAdapter: ConcatAdapter? = null

    /**
     * Set by enterFullscreen and cleared by exitFullscreen; onExitFullscreenClick restores the
     * layout only while it is true.
     */
    private var isFullscreen = false

    /**
     * Updated at the end of onPictureInPictureModeChanged; it selects the compact countdown and
     * defers autoplay.
     */
    private var isInPictureInPicture = false

    /**
     * Set when autoplay was requested in picture-in-picture or while not resumed; onResume clears
     * it and calls maybePlayNextLesson again.
     */
    private var pendingNextLesson = false

    private val nextLessonTimer = LessonFinishTimer(this)

    private var scrollListener: LessonDetailScrollListener? = null

    private var orientationListener: OrientationListener? = null

    /**
     * Created on first use, reading the progress view's max at that moment; the animation runs the
     * progress from 0 to that max.
     */
    private val animatorProgressNextLesson: ValueAnimator by lazy {
        ValueAnimator.ofInt(0, binding.nextLessonLayout.nextLessonProgress.max)
    }

    /**
     * Mirrors viewModel.lessonPosition, which observeValidDownloadCount fills with the count of
     * valid downloads; openLessonInMain passes it to requestDownload.
     */
    private var lessonIndex = 0

    /**
     * The comment being answered; sendComment puts its id in comment_reply_id, and a non-null
     * value focuses the popup input.
     */
    var replyComment = MutableLiveData<PostComment?>(null)

    /**
     * The comment being edited or deleted; its observer copies the comment text into the popup
     * input, and sendComment submits an edit while it is set.
     */
    var editComment = MutableLiveData<PostComment?>(null)

    /**
     * Comment to fetch on resume; only values above 0 trigger postCommentById.
     */
    private var targetCommentId: Int = -1

    /**
     * Ignores the value; it only gives responseSeenLesson an active observer from onCreate to
     * onDestroy.
     */
    private val seenObserver = Observer<Any?> { }

    /**
     * The two help choices; the request_key_video_help listener matches the returned option
     * against these two entries by equality.
     */
    val helpDialogOptions: Array<BottomSheetDialogOption> by lazy {
        arrayOf(
            BottomSheetDialogOption(1, getString(R.string.no_sound)),
            BottomSheetDialogOption(2, getString(R.string.cannot_load_video))
        )
    }
    /**
     * Auto first, then one entry per format; the quality result maps the chosen option's position
     * back to a format index.
     */
    private var qualityOptions: Array<BottomSheetDialogOption> = emptyArray()

    /**
     * Built once, for a lesson without a local copy or an HLS address, and reused by later
     * attachMediaFragment calls while the reference still holds it.
     */
    private var webPlayerRef: WeakReference<WebVideoPlayerFragment>? = null

    var orientation: Int? = null

    /**
     * Main-thread handler used to clear replyComment after a list update; onStop removes its
     * pending callbacks.
     */
    private var handler = Handler(Looper.getMainLooper())

    /**
     * The same Lesson object from the arguments for the whole fragment life, so fields set on it
     * here (lesson_seen, description) carry over to later views.
     */
    val lesson by lazy {
        navArgs.lesson
    }

    /**
     * Current download state for the lesson; setupRecycler puts in a DownloadItem with
     * download_status 5 when it is null, and observeDownload, the arguments and the PDF reader
     * result replace it.
     */
    var downloadItem: DownloadItem? = null

    /**
     * Makes the comment input match login and config, then appends the comments adapter to the
     * concat adapter.
     */
    fun showComments() {
        updateCommentInputVisibility()
        commentsAdapter?.let { adapter ->
            recyclerAdapter?.addAdapter(adapter)
        }
    }

    /**
     * Hands a copy(null) of the lesson and whether cast applies back under
     * request_key_open_lesson, then leaves this screen.
     */
    fun openCastLesson() {
        setFragmentResult(
            "request_key_open_lesson",
            bundleOf("Lesson" to navArgs.lesson.copy(null), "is_cast_connected" to isCastAvailable())
        )
        navController.popBackStack()
    }

    /**
     * A top-level comment is removed by equality; a reply is removed from the reply list of its
     * parent, which is found by comment_reply_id.
     */
    fun removeCommentFromList(comment: PostComment) {
        val newList = commentsAdapter?.currentList?.toMutableList() ?: mutableListOf()
        if (comment.comment_reply_id == null) {
            newList.remove(comment)
        } else {
            // The parent is replaced by a copy with its own new reply list, so the removal leaves
            // the item the adapter currently holds untouched; a null or empty reply list becomes
            // an empty one.
            newList.forEachIndexed { index, postComment ->
                if (postComment.id == comment.comment_reply_id) {
                    newList[index] = postComment.copy(
                        reply = when {
                            postComment.copy().reply.isNullOrEmpty() -> arrayListOf()
                            else -> postComment.copy().reply?.let { ArrayList(it) }
                        }?.let { ArrayList(it) }
                    ).also { copiedComment ->
                        if (copiedComment.reply == null) {
                            copiedComment.reply = arrayListOf()
                        }
                        copiedComment.reply?.remove(comment)
                    }
                }
            }
        }

        commentsAdapter?.submitList(newList) { }
    }

    /**
     * Adds the author's id (0 when the comment has no user) to the cached reported_users list,
     * then clears and reloads the comments so appendCommentsPage drops every comment by that user.
     */
    private fun blockUser(item: PostComment) {
        val reportedUsers = (cache.get(ReportedComments::class.java, "reported_users") as ReportedComments?)
            ?.ids ?: arrayListOf()
        // An id already in the list is not added a second time.
        if (!reportedUsers.contains(item.appuser?.id ?: 0)) {
            reportedUsers.add(item.appuser?.id ?: 0)
            cache.put(ReportedComments(ids = reportedUsers), "reported_users")
        }

        // Emptying the list first keeps the reloaded comments from being appended after the old
        // entries.
        commentsAdapter?.submitList(arrayListOf())
        loadComments()
        val recycler = binding.recycler
        Snackbar.make(
            recycler, getString(R.string.block_user_success_msg), Snackbar.LENGTH_LONG
        ).apply {
            view.setBackgroundColor(
                ContextCompat.getColor(
                    recycler.context, R.color.snackbar_background
                )
            )
            setTextColor(
                ContextCompat.getColor(
                    recycler.context, R.color.snackbar_text
                )
            )
            show()
        }
    }

    /**
     * Records the comment's id in the cached reported_comments list and removes the comment from
     * the shown list; item.id must be non-null or the !! throws.
     */
    private fun reportUser(item: PostComment) {
        val reportedComments =
            (cache.get(ReportedComments::class.java, "reported_comments") as ReportedComments?)?.ids
                ?: arrayListOf()
        if (!reportedComments.contains(item.id!!)) {
            reportedComments.add(item.id!!)
            cache.put(ReportedComments(ids = reportedComments), "reported_comments")
        }

        removeCommentFromList(item)
        val recycler = binding.recycler
        Snackbar.make(
            recycler, getString(R.string.report_user_success_msg), Snackbar.LENGTH_LONG
        ).apply {
            view.setBackgroundColor(
                ContextCompat.getColor(
                    recycler.context, R.color.snackbar_background
                )
            )
            setTextColor(
                ContextCompat.getColor(
                    recycler.context, R.color.snackbar_text
                )
            )
            show()
        }
    }

    /**
     * The id goes to reported_comments, so later pages from appendCommentsPage drop this comment
     * and any reply with that id, and removeCommentFromList takes it out of the current list now.
     */
    private fun reportComment(item: PostComment) {
        val reportedComments =
            (cache.get(ReportedComments::class.java, "reported_comments") as ReportedComments?)?.ids
                ?: arrayListOf()
        if (!reportedComments.contains(item.id!!)) {
            reportedComments.add(item.id!!)
            cache.put(ReportedComments(ids = reportedComments), "reported_comments")
        }

        removeCommentFromList(item)
        val recycler = binding.recycler
        Snackbar.make(
            recycler, getString(R.string.report_comment_success_msg), Snackbar.LENGTH_LONG
        ).apply {
            view.setBackgroundColor(
                ContextCompat.getColor(
                    recycler.context, R.color.snackbar_background
                )
            )
            setTextColor(
                ContextCompat.getColor(
                    recycler.context, R.color.snackbar_text
                )
            )
            show()
        }
    }

    /**
     * Chooses the child fragment for the lesson type and places it in media_layout; types other
     * than FILE, HTML, SOUND and VIDEO get no child.
     */
    private fun attachMediaFragment() {
        // Runs on each full pass of onResume; an existing media fragment, including one the
        // fragment manager restored after recreation, is kept instead of replaced.
        if (childFragmentManager.findFragmentByTag("media_fragment") != null) return
        // The local copy is used only when downloadItem exists and its download_status is 3.
        val isDownload = downloadItem != null && downloadItem?.download_status == 3
        val watermarkEnabled = lesson.watermark

        when (lesson.type) {
            "FILE" -> {
                // A DownloadItem goes into the arguments only when the local copy is usable;
                // otherwise null is passed.
                val fileDownloadItem = if (isDownload) downloadItem else null
                attachFragment(
                    FileFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable(Lesson::class.java.name, lesson.copy(null))
                            putParcelable(DownloadItem::class.java.name, fileDownloadItem?.copy(null))
                        }
                    }
                )
            }
            "HTML" -> attachFragment(HtmlLessonFragment())
            "SOUND" -> {
                // Same rule as for files: the audio player gets the DownloadItem only when the
                // local copy is usable.
                val soundDownloadItem = if (isDownload) downloadItem else null
                attachFragment(
                    AudioPlayerFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable(Lesson::class.java.name, this@LessonDetailFragment.lesson.copy(null))
                            putParcelable(DownloadItem::class.java.name, soundDownloadItem?.copy(null))
                        }
                    }
                )
            }
            "VIDEO" -> {
                // The web player is used when there is no local copy and the lesson has no HLS
                // address; its URL comes from lesson.action.
                val shouldUseWebPlayer = !isDownload && lesson.hls.isNullOrEmpty()
                if (shouldUseWebPlayer) {
                    if (webPlayerRef == null) {
                        val secretUrl = lesson.action?.url
                        webPlayerRef = WeakReference(
                            WebVideoPlayerFragment().apply {
                                arguments = bundleOf("url_param" to secretUrl)
                            })
                    }
                    attachFragment(webPlayerRef?.get()!!)
                } else {
                    // A local copy plays from download_path, otherwise the HLS address is parsed.
                    val mediaUri = if (isDownload) {
                        Uri.parse(downloadItem?.download_path.toString())
                    } else Uri.parse(lesson.hls.toString())

                    // lastTime converts last_time_seconds to milliseconds, so 90 seconds resumes
                    // at 90000 ms; a null value stays null.
                    val fragment = VideoPlayerFactory.newInstance(
                        uriPath = mediaUri,
                        currentUser = sessionManager.user,
                        watermark = watermarkEnabled,
                        lastTime = lesson.last_time_seconds?.toLong()?.times(
                            1000
                        ),
                        lesson = lesson
                    )
                    attachFragment(fragment)
                }
            }
            else -> Unit
        }
    }

    /**
     * Binds the signed-in user to both inputs when there is one; the inline input shows only when
     * logged in and lesson comments are enabled in config.
     */
    private fun updateCommentInputVisibility() {
        val currentUser = sessionManager.user
        if (currentUser != null) {
            binding.commentPopup.popupCommentInput.bindUser(currentUser)
            binding.commentInput.bindUser(currentUser)
        }
        binding.commentInput.visibility =
            if (sessionManager.isLoggedIn() && config.isCommentLessonsEnabled()) View.VISIBLE else View.GONE
    }

    /**
     * Shows the comment popup, focuses its input and asks the input method to show the keyboard
     * for that field.
     */
    private fun showCommentKeyboard() {
        binding.commentPopup.root.visibility = View.VISIBLE
        binding.commentPopup.popupCommentInput.focusInput()
        val activity = requireActivity()
        val editText = binding.commentPopup.popupCommentInput.getEditText()
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            editText, InputMethodManager.SHOW_IMPLICIT
        )
    }

    /**
     * Keeps downloadItem in step with the stored download for this lesson (the first match, or
     * null) and redraws the lesson item on each change, for as long as the view lives.
     */
    private suspend fun observeDownload() {
        val downloadLiveData = DownloadManager2.getDownloadByLessonIDAsLiveData(lesson.id ?: 0, requireContext()).map { it.firstOrNull() }
        downloadLiveData.observe(viewLifecycleOwner) { item ->
            downloadItem = item
            lessonAdapter?.submitList(arrayListOf(LessonDetailItem(lesson.copy(), downloadItem)))
        }
    }

    /**
     * Feeds the number of valid downloads, counted against the configured limit, into
     * viewModel.lessonPosition.
     */
    private suspend fun observeValidDownloadCount() {
        val countLiveData = DownloadManager2.getValidDownloadsCount(config.getDownloadsLimit(), requireContext())
        countLiveData.observe(viewLifecycleOwner) { count ->
            viewModel.lessonPosition.value = count
        }
    }

    /**
     * Registers the view-scoped observers; it is called from the coroutine in onViewCreated, so it
     * runs again for each new view.
     */
    fun setObservers() {
        viewModel.loadingState.observe(viewLifecycleOwner) { }
        // Each request's result goes through LessonDetailResultObserver; the number picks its branch.
        viewModel.responseFavorite.observe(viewLifecycleOwner, LessonDetailResultObserver(this, 0))
        viewModel.responseDeleteFavorite.observe(viewLifecycleOwner, LessonDetailResultObserver(this, 1))
        viewModel.responseInitialComments.observe(viewLifecycleOwner, LessonDetailResultObserver(this, 2))
        viewModel.responseLoadMoreComments.observe(viewLifecycleOwner, LessonDetailResultObserver(this, 3))
        viewModel.responseComment.observe(viewLifecycleOwner, LessonDetailResultObserver(this, 4))
        viewModel.responseEditComment.observe(viewLifecycleOwner, LessonDetailResultObserver(this, 8))
        viewModel.responseDeleteComment.observe(viewLifecycleOwner, LessonDetailResultObserver(this, 7))
        viewModel.responseCommentById.observe(viewLifecycleOwner, LessonDetailResultObserver(this, 6))
        viewModel.responseDetails.observe(viewLifecycleOwner, LessonDetailResultObserver(this, 5))
        // A null comment clears the input text.
        editComment.observe(viewLifecycleOwner) { comment ->
            binding.commentPopup.popupCommentInput.getEditText().setText(comment?.comment)
        }
        replyComment.observe(viewLifecycleOwner) { comment ->
            binding.commentPopup.popupCommentInput.apply { if (comment != null) focusInput() }
        }
        viewModel.lessonPosition.observe(viewLifecycleOwner) { position -> lessonIndex = position }
        // A rating request from the view model opens the rating dialog in autoplay mode, so
        // answering it can go on to the next lesson.
        viewModel.ratingRequest.observe(viewLifecycleOwner) { openRatingDialog(true) }
    }

    /**
     * System bars are hidden before the layout changes.
     */
    fun onEnterFullscreenClick() {
        AppUtils.hideSystemUi(this)
        enterFullscreen()
    }

    /**
     * Marks the lesson seen on this side only: the shared lesson object and a redrawn item, plus
     * an analytics view event; no seen request goes out here.
     */
    fun markLessonSeen() {
        lesson.lesson_seen = true
        val updatedLesson = lesson.copy(lesson_seen = true)
        lessonAdapter?.submitList(arrayListOf(LessonDetailItem(updatedLesson, downloadItem)))
        analytics.logViewItem((navArgs.lesson.id ?: 0).toString(), "lesson")
    }

    fun onDetailsClick() {}

    /**
     * The player callbacks pass percent then seconds; a first value of 80 or more marks the lesson
     * seen locally (85 does, 79 does not), and every call sends a SeenRequest carrying the seconds
     * and the percent as a float.
     */
    fun onProgressChanged(position: Int, duration: Int, isFinished: Boolean) {
        if (position >= 80) {
            lesson.lesson_seen = true
            val updatedLesson = lesson.copy(lesson_seen = true)
            lessonAdapter?.submitList(arrayListOf(LessonDetailItem(updatedLesson, downloadItem)))
        }

        val payload = SeenRequest(lesson.id ?: 0, duration, position.toFloat())

        viewModel.seenLesson(requireContext(), payload, downloadItem, isFinished)
    }

    /**
     * Builds the quality list, Auto with id -1 then each format labelled by its height (720 gives
     * 720p), and opens it in a bottom sheet answered under request_key_video_quality.
     */
    fun onQualitiesAvailable(formats: ArrayList<Format>) {
        val options = arrayListOf(
            BottomSheetDialogOption(-1, getString(R.string.video_quality_auto))
        )
        formats.forEachIndexed { index, format ->
            options.add(
                BottomSheetDialogOption(index, "${format.height}p")
            )
        }
        qualityOptions = options.toTypedArray()

        val request = BottomSheetDialogRequest(
            2,
            getString(R.string.label_video_quality),
            options = qualityOptions,
            requestCode = "request_key_video_quality"
        )

        navigateSafe(navController, LessonDetailToBottomSheetAction(request))
    }

    /**
     * Records the lesson id on Crashlytics and swaps the current child for the web player on the
     * lesson's action URL; attachFragment replaces directly, without the media_fragment check.
     */
    fun onExoPlayerError() {
        FirebaseCrashlytics.getInstance().setCustomKey("exo_error_lesson_id", lesson.id.toString())
        val secretURL = lesson.action?.url
        attachFragment(
            fragment = WebVideoPlayerFragment().apply {
                arguments = bundleOf("url_param" to secretURL)
            }
        )
    }

    /**
     * Opens the help bottom sheet; the chosen option comes back under request_key_video_help.
     */
    fun onVideoHelpClick() {
        val request = BottomSheetDialogRequest(
            2,
            getString(R.string.help_video_title),
            getString(R.string.help_video_description),
            helpDialogOptions,
            "request_key_video_help"
        )
        navigateSafe(navController, LessonDetailToBottomSheetAction(request))
    }

    fun onAudioCompleted() {}

    /**
     * Pauses an ExoPlayer child before handing the lesson to the cast handling.
     */
    fun handleCast() {
        pauseMediaPlayer()
        BaseFragment.handleCast(this, lesson) { }
    }

    /**
     * Logs a view event, then tries autoplay of the next lesson.
     */
    fun onLessonFinished() {
        analytics.logViewItem((navArgs.lesson.id ?: 0).toString(), "lesson")
        maybePlayNextLesson()
    }

    // The players' and comment rows' calls, handed to this screen's handlers.
    override fun onProgressSaved(percent: Int, seconds: Int, isFinished: Boolean) = onProgressChanged(percent, seconds, isFinished)
    override fun updateProgress(percent: Int, seconds: Int, isFinished: Boolean) = onProgressChanged(percent, seconds, isFinished)
    override fun onVideoStopped(percent: Int, seconds: Int, isFinished: Boolean) = onProgressChanged(percent, seconds, isFinished)
    override fun markAsWatched() = markLessonSeen()
    override fun onLessonSeen() = markLessonSeen()
    override fun onPlaybackEnded() = onLessonFinished()
    override fun onVideoEnded() = onLessonFinished()
    override fun onNext() = onOpenHtmlClick()
    override fun onEnterFullscreen() = onEnterFullscreenClick()
    override fun onExitFullscreen() = onExitFullscreenClick()
    override fun onPipClick() = onPictureInPictureClick()
    override fun onCastClick() = handleCast()
    override fun onFileButtonClick() = onOpenFileClick()
    override fun setAvailableFormats(formats: ArrayList<Format>) = onQualitiesAvailable(formats)
    override fun onPlaybackError() = onExoPlayerError()
    override fun onCommentReported(nComment: PostComment) = onReplyClick(nComment)
    override fun onCommentLongPressed(nComment: PostComment) = onEditClick(nComment)
    override fun onCommentRemoved(nComment: PostComment) = onReportCommentClick(nComment)
    override fun onCommentLiked(nComment: PostComment) = onReportUserClick(nComment)
    override fun onCommentMoved(nStartPosition: Int, nMovedComment: PostComment) = onBlockUserClick(nStartPosition, nMovedComment)
    /**
     * Comments on this screen never enter selection mode.
     */
    override fun isSelectionMode(): Boolean = false
    /**
     * Retry sends the initial comments request again.
     */
    override fun onRetry() = loadComments()

    /**
     * The lesson argument is not used; the rating dialog opens for this screen's lesson, without
     * autoplay.
     */
    fun openRating(lesson: Lesson) {
        openRatingDialog(false)
    }

    fun onOpenFileClick() {
        // The extension is taken from the file URL and lowercased, so a URL ending in .PDF also
        // counts as pdf.
        val fileSuffix = MimeTypeMap.getFileExtensionFromUrl(lesson.file.toString()).lowercase(Locale.getDefault())
        if (fileSuffix == "pdf") {
            // PDFs open in the in-app reader, other files open externally
            navigateSafe(
                navController,
                ActionLessonDetailFragmentToPDFReaderFragment(null, downloadItem, lesson.copy(null), lesson.name, null, false)
            )
        } else {
            // Other files are reported as fully seen (100) before they are handed to another app.
            analytics.logViewItem(lesson.id.toString(), "lesson")
            viewModel.seenLesson(
                requireContext(), SeenRequest(lesson.id ?: 0, 0, 100F), downloadItem, false
            )

            // With a usable local copy the file opens from download_path; if no app opens it, the
            // stored lesson_file URL is opened instead.
            if (downloadItem?.download_status == 3) {
                val file = File(downloadItem?.download_path.toString())
                if (!AppUtils.openFile(requireContext(), file)) {
                    downloadItem?.lesson_file?.let {
                        BrowserUtils.openUrl(
                            requireActivity(), it
                        )
                    }
                }
            } else {
                lesson.file?.let { BrowserUtils.openUrl(requireActivity(), it) }
            }
            // The screen is left after the file is handed off.
            navController.popBackStack()
        }
    }

    /**
     * Picture-in-picture needs API 24 (N); on older devices the click does nothing.
     */
    fun onPictureInPictureClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            (requireActivity() as MainActivity).enterPictureInPicture(binding.mediaLayout, false, false)
        }
    }

    /**
     * Hides the countdown overlay and stops both its animation and the timer; onStop and
     * openRatingDialog call it.
     */
    fun cancelNextLesson() {
        binding.nextLessonLayout.root.visibility = View.GONE
        animatorProgressNextLesson.cancel()
        nextLessonTimer.cancel()
    }

    /**
     * Shows the next lesson countdown, in a compact form while in picture-in-picture.*/
    fun startNextLessonCountdown() {
        val timer = nextLessonTimer
        // Any running countdown is stopped and the progress reset before a new one starts.
        timer.cancel()
        animatorProgressNextLesson.cancel()
        binding.nextLessonLayout.nextLessonProgress.progress = 0

        // The progress fills over 5000 ms; old update listeners are removed so a single
        // ProgressAnimatorListener drives it.
        animatorProgressNextLesson.duration = 5000L
        animatorProgressNextLesson.removeAllUpdateListeners()
        animatorProgressNextLesson.addUpdateListener(ProgressAnimatorListener(this))
        animatorProgressNextLesson.start()

        // Full-size form: 15 sp texts, the cancel button and an 80 dp ring; only this branch
        // starts the timer.
        if (!isInPictureInPicture) {
            binding.nextLessonLayout.nextLessonTitle.text = getString(R.string.autoplay_next_title)
            binding.nextLessonLayout.nextLessonMessage.text = getString(R.string.autoplay_next_cancel)

            binding.nextLessonLayout.nextLessonMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
            binding.nextLessonLayout.nextLessonTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, 15F
            )

            binding.nextLessonLayout.cancelNextBtn.visibility = View.VISIBLE

            val progress = binding.nextLessonLayout.nextLessonProgress
            progress.layoutParams =
                (progress.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = AppUtils.dpToPx(80)
                    height = AppUtils.dpToPx(80)
                }
            timer.start()
        } else {
            // In picture-in-picture the ring shrinks to 25 dp, the texts switch to short versions
            // at 11 sp and the cancel button is hidden.
            val progress = binding.nextLessonLayout.nextLessonProgress
            progress.layoutParams =
                (progress.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = AppUtils.dpToPx(25)
                    height = AppUtils.dpToPx(25)
                }

            binding.nextLessonLayout.nextLessonTitle.text = getString(R.string.autoplay_next_title_small)
            binding.nextLessonLayout.nextLessonMessage.text = getString(R.string.autoplay_next_cancel_small)

            binding.nextLessonLayout.nextLessonMessage.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, 11F
            )
            binding.nextLessonLayout.nextLessonTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, 11F
            )

            binding.nextLessonLayout.cancelNextBtn.visibility = View.GONE
        }
        binding.nextLessonLayout.root.visibility = View.VISIBLE
    }

    override fun onSongChanged(song: ASong) { }

    /**
     * Non-cancelable confirmation; only Yes calls reportUser.
     */
    fun onReportUserClick(comment: PostComment) {
        MaterialAlertDialogBuilder(requireContext()).setTitle(getString(R.string.report_user_dialog_title))
            .setMessage(getString(R.string.report_user_dialog_message))
            .setPositiveButton(
                getString(R.string.yes)
            ) { _, _ ->
                reportUser(comment)
            }
            .setNegativeButton(getString(R.string.no)) { _, _ -> }
            .setCancelable(false).create().show()
    }

    fun onCommentInputClick() {
        showCommentKeyboard()
    }

    /**
     * Keeps the comment as the reply target for sendComment and opens the input.
     */
    fun onReplyClick(item: PostComment) {
        replyComment.value = item
        showCommentKeyboard()
    }

    /**
     * The position is not used; Yes blocks the comment's author.
     */
    fun onBlockUserClick(position: Int, comment: PostComment) {
        MaterialAlertDialogBuilder(requireContext()).setTitle(getString(R.string.block_user_dialog_title))
            .setMessage(getString(R.string.block_user_dialog_message))
            .setPositiveButton(
                getString(R.string.yes)
            ) { _, _ ->
                blockUser(comment)
            }
            .setNegativeButton(getString(R.string.no)) { _, _ -> }
            .setCancelable(false).create().show()
    }

    /**
     * Non-cancelable confirmation before reportComment.
     */
    fun onReportCommentClick(item: PostComment) {
        MaterialAlertDialogBuilder(requireContext()).setTitle(getString(R.string.report_comment_dialog_title))
            .setMessage(getString(R.string.report_comment_dialog_message)).setPositiveButton(
                getString(R.string.yes)
            ) { _, _ ->
                reportComment(item)
            }.setNegativeButton(
                getString(R.string.no)
            ) { _, _ -> }.setCancelable(false).create().show()
    }

    /** Delete from the comment's menu: once confirmed, the comment is held in editComment, where its result takes it from. */
    fun onDeleteCommentClick(comment: PostComment) {
        MaterialAlertDialogBuilder(requireContext()).setTitle(getString(R.string.delete_comment))
            .setPositiveButton(getString(R.string.yes)) { _, _ ->
                editComment.value = comment
                viewModel.postDeleteComment(comment)
            }
            .setNegativeButton(getString(R.string.no)) { _, _ -> }.create().show()
    }

    /**
     * Loads the comment into the popup through the editComment observer, so the next send becomes
     * an edit.
     */
    fun onEditClick(item: PostComment) {
        editComment.value = item
        showCommentKeyboard()
    }

    /**
     * Locks the activity to portrait; the layout and system bars are restored only while
     * fullscreen is on.
     */
    fun onExitFullscreenClick() {
        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (isFullscreen) {
            AppUtils.showSystemUi(this)
            exitFullscreen()
        }
    }

    /**
     * Does nothing without an htmlUrl; otherwise the lesson is marked seen locally and through the
     * view model at 100 with no duration before the web view opens.
     */
    fun onOpenHtmlClick() {
        lesson.htmlUrl?.let { url ->
            setSharedAxisXExitReenter()
            lesson.lesson_seen = true
            val payload = SeenRequest(lesson.id ?: 0, null, 100F)
            viewModel.seenLesson(requireContext(), payload, downloadItem, false)

            navigateSafe(navController, ActionLessonDetailFragmentToWebviewFragment(url))
        }
    }

    /**
     * An equal entry is removed first, then a top-level comment goes to the top and a reply is
     * appended to the reply list of the parent whose id equals replyID.
     */
    fun addCommentToList(comment: PostComment, replyID: Int?) {
        val newList = commentsAdapter?.currentList?.toMutableList() ?: mutableListOf()
        newList.remove(comment)
        if (replyID == null) {
            newList.add(0, comment)
        } else {
            newList.forEachIndexed { index, postComment ->
                if (postComment.id == replyID) {
                    newList[index] = postComment.copy(
                        reply = when {
                            postComment.copy().reply.isNullOrEmpty() -> arrayListOf()
                            else -> postComment.copy().reply?.let { ArrayList(it) }
                        }?.let { ArrayList(it) }
                    ).also { copiedComment ->
                        if (copiedComment.reply == null) {
                            copiedComment.reply = arrayListOf()
                        }
                        copiedComment.reply?.add(comment)
                    }
                }
            }
        }

        // Once a new top-level comment is in the list, replyComment is cleared on a later
        // main-thread pass; onStop drops this post if it is still waiting.
        commentsAdapter?.submitList(newList) {
            if (replyID == null) {
                handler.post { replyComment.value = null }
            }
        }
    }

    /** The popup's send: the open edit, else a new comment, answering replyComment when one is set. */
    private fun sendComment(text: String) {
        val edited = editComment.value
        if (edited != null) {
            editComment.value = edited.copy(comment = text)
            submitEditedComment()
        } else {
            viewModel.postComment(PostComment(post_or_lesson_id = lesson.id, comment = text, comment_reply_id = replyComment.value?.id))
        }
    }

    /**
     * Sends the held edit through postEditComment; nothing is sent when no edit is held.
     */
    private fun submitEditedComment() {
        val editedComment = editComment.value?.let { it.copy(it.id, lesson.id) }
        if (editedComment != null) {
            viewModel.postEditComment(editedComment)
        }
    }

    fun onAudioPaused() = Unit

    fun onShareClick() = Unit

    fun onDownloadClick() {}

    fun isCommentsEnabled(): Boolean = config.isCommentLessonsEnabled()

    /**
     * Undoes what onResume adds: pending handler posts, the scroll listener, the orientation
     * listener (recreated in onResume) and any next-lesson countdown.
     */
    override fun onStop() {
        handler.removeCallbacksAndMessages(null)

        scrollListener?.let { binding.recycler.removeOnScrollListener(it) }
        orientationListener?.disable()
        orientationListener = null
        cancelNextLesson()
        super.onStop()
    }

    /**
     * The adapter chain, scroll listener and observers are set up in the view's coroutine scope
     * because observeValidDownloadCount suspends; the click listeners are set directly.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            setupRecycler()
            setupScrollListener()
            setObservers()
            observeValidDownloadCount()
        }
        binding.commentInput.setClickListener { onCommentInputClick() }
        // The popup's send goes to sendComment, which chooses between an edit and a new comment.
        binding.commentPopup.popupCommentInput.setSendListener { text -> sendComment(text) }
        binding.nextLessonLayout.cancelNextBtn.setOnClickListener(SwitchClickListener(this, 1))
    }

    /**
     * Runs once per fragment instance: it reads the target comment id, gives the lesson to the
     * view model and registers the result listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSharedAxisXEnterReturn()

        targetCommentId = navArgs.commentId
        viewModel.postLesson(lesson)
        setResultListeners()
        // observeForever is not tied to a lifecycle, so onDestroy removes this observer.
        viewModel.responseSeenLesson.observeForever(seenObserver)
    }

    /**
     * Landscape turns fullscreen on with hidden system bars; any other orientation restores the
     * normal layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AppUtils.hideSystemUi(this)
            enterFullscreen()
        } else {
            AppUtils.showSystemUi(this)
            exitFullscreen()
        }
    }

    /**
     * Restores the normal layout, except in picture-in-picture on API 24 and up, where it returns
     * with nothing changed.
     */
    private fun exitFullscreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (requireActivity().isInPictureInPictureMode) return
        }
        isFullscreen = false

        // Every child except the media layout, the PiP overlay and the player view is shown again.
        binding.mainConstraint.children.forEach { child ->
            val isTarget =
                child.id == R.id.media_layout || child.id == R.id.pip_overlay ||
                    child.id == R.id.player_view
            if (!isTarget) {
                child.visibility = View.VISIBLE
                child.invalidate()
            }
        }
        // The media area goes back to full width at 16:9 and is no longer pinned to the bottom.
        binding.mediaLayout.layoutParams =
            (binding.mediaLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                dimensionRatio = "16:9"
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            }

        // The comment popup is closed, and an ExoPlayer child gets updateUserInfo.
        binding.commentPopup.root.visibility = View.GONE
        val fragment = childFragmentManager.findFragmentByTag("media_fragment")
        if (fragment != null && fragment is ExoPlayerVideoFragment) fragment.updateUserInfo()
    }

    /**
     * Registered once in onCreate; each key answers a screen opened from here.
     */
    private fun setResultListeners() {
        // Back from notes, the lesson item is redrawn.
        setFragmentResultListener("note_result_key") { _, _ ->
            lessonAdapter?.submitList(arrayListOf(LessonDetailItem(lesson.copy(), downloadItem)))
        }
        // The PDF reader can hand back a newer DownloadItem, which replaces the current one before
        // the redraw.
        setFragmentResultListener("request_key_pdf_reader") { _, bundle ->
            bundle.getParcelable<DownloadItem>(DownloadItem::class.java.name)?.let { downloadItem = it }
            lessonAdapter?.submitList(arrayListOf(LessonDetailItem(lesson.copy(), downloadItem)))
        }
        // Position 0 is Auto, so subtracting one gives the format index: Auto becomes -1 and the
        // first format 0, matching the order built in onQualitiesAvailable. Only an ExoPlayer
        // child receives the choice.
        setFragmentResultListener("request_key_video_quality") { _, bundle ->
            val dataOption = bundle.getParcelable<BottomSheetDialogOption>("BottomSheetDialogOption")
                ?: return@setFragmentResultListener
            val fragment = childFragmentManager.findFragmentByTag("media_fragment")
            if (fragment is ExoPlayerVideoFragment) {
                fragment.selectVideoQuality(qualityOptions.indexOf(dataOption) - 1)
            }
        }
        // Each help choice records a non-fatal report on Crashlytics with lesson name, id and user
        // id (0 when signed out), then shows a toast.
        setFragmentResultListener("request_key_video_help") { _, bundle ->
            val selectedOption = bundle.getParcelable<BottomSheetDialogOption>("BottomSheetDialogOption")
                ?: return@setFragmentResultListener
            when (selectedOption) {
                helpDialogOptions[0] -> {
                    FirebaseCrashlytics.getInstance().recordException(
                        Throwable(
                            "Video has no sound! from=${lesson.name}, id=${lesson.id}, user=${
                                sessionManager.user?.id ?: 0
                            }"
                        )
                    )
                    Toast.makeText(requireContext(), getString(R.string.report_sent), Toast.LENGTH_SHORT).show()
                }

                helpDialogOptions[1] -> {
                    FirebaseCrashlytics.getInstance().recordException(
                        Throwable(
                            "Video cannot load! from=${lesson.name}, id=${lesson.id}, user=${
                                sessionManager.user?.id ?: 0
                            }"
                        )
                    )
                    Toast.makeText(requireContext(), getString(R.string.report_sent), Toast.LENGTH_SHORT).show()
                }
            }
        }
        // A rating dialog opened for autoplay goes on to the next lesson once answered.
        setFragmentResultListener("request_key_lesson_rating") { _, bundle ->
            if (bundle.getBoolean("is_autoplay")) {
                maybePlayNextLesson()
            }
        }
    }

    /**
     * Allows free rotation while this view exists; onDestroyView locks portrait again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        orientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        viewBinding = LessonDetailFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    /**
     * Drops the cached web player and the observeForever observer added in onCreate.
     */
    override fun onDestroy() {
        webPlayerRef = null
        viewModel.responseSeenLesson.removeObserver(seenObserver)
        super.onDestroy()
    }

    /**
     * Asks the view model for the next lesson when one exists and automatic next lesson is on in
     * the session configs.
     */
    private fun maybePlayNextLesson() {
        // No autoplay while the rating dialog is shown
        if (navController.currentDestination?.id == R.id.ratingDialogFragment) return
        // A missing next_lesson_id becomes -1, which fails the nextId > 0 test and turns autoplay
        // off.
        val nextId = navArgs.lesson.next_lesson_id ?: -1
        val autoplayEnabled = nextId > 0 && sessionManager.configs?.automatic_next_lesson == true
        if (autoplayEnabled) {
            // The request is posted even when deferred; the flag only makes onResume call this
            // again.
            viewModel.postLessonId(nextId)
            // Retried from onResume when the fragment is not in the foreground
            if (isInPictureInPicture || !isResumed) {
                pendingNextLesson = true
            }
        }
    }

    /**
     * Only creates the listener; onResume adds it to the recycler and onStop removes it.
     */
    private fun setupScrollListener() {
        scrollListener = LessonDetailScrollListener(this)
    }

    /**
     * Clears both inputs and the reply and edit targets after a send.
     */
    fun resetCommentInput() {
        binding.commentPopup.popupCommentInput.hideLoading()
        binding.commentPopup.popupCommentInput.clearText()
        binding.commentInput.clearText()
        replyComment.value = null
        editComment.value = null
        binding.commentPopup.popupContainer.post { submitEditedComment() }
    }

    /**
     * Appends a PostComment(-1) entry, which removeLoadMoreFooter and appendCommentsPage later
     * take out with remove, that is by equals.
     */
    fun addLoadMoreFooter() {
        val newList = commentsAdapter?.currentList?.toMutableList() ?: mutableListOf()
        newList.add(PostComment(-1))
        commentsAdapter?.submitList(newList)
    }

    fun removeLoadMoreFooter() {
        val newList = commentsAdapter?.currentList?.toMutableList() ?: mutableListOf()
        newList.remove(PostComment(-1))
        commentsAdapter?.submitList(newList) { }
    }

    /**
     * Appends a page of comments, leaving out reported comments and blocked users.*/
    fun appendCommentsPage(comments: ArrayList<PostComment>) {
        // The PostComment(-1) entry is taken out before the page is added.
        val newList = commentsAdapter?.currentList?.toMutableList() ?: mutableListOf()
        newList.remove(PostComment(-1))
        val reportedComments =
            (cache.get(ReportedComments::class.java, "reported_comments") as ReportedComments?)?.ids
                ?: arrayListOf()
        val reportedUsers =
            (cache.get(ReportedComments::class.java, "reported_users") as ReportedComments?)?.ids
                ?: arrayListOf()
        // With both lists empty the page is used as is; otherwise comments with a reported id or a
        // blocked author are dropped and replies lose entries with a reported id. E.g. reported
        // [7] and blocked [3]: comment 7 and every comment by user 3 go, and a reply with id 7
        // under a kept comment goes too.
        val filteredComments = if (reportedComments.isNotEmpty() || reportedUsers.isNotEmpty()) {
            ArrayList(
                comments.filter { comment ->
                    !reportedComments.contains(comment.id) && !reportedUsers.contains(comment.appuser?.id)
                }.map { comment ->
                    comment.copy(
                        reply = comment.reply?.filter { reply -> !reportedComments.contains(reply.id) }
                            ?.let { ArrayList(it) }
                    )
                }
            )
        } else {
            comments
        }
        newList.addAll(filteredComments)
        // After the list is applied, a non-empty page makes sure the header sits above the
        // comments.
        commentsAdapter?.submitComments(newList) {
            if (comments.isNotEmpty()) refreshHeaderAdapter()
        }
    }

    /**
     * Only signed-in users load comments; the request names the lesson id.
     */
    private fun loadComments() {
        if (!sessionManager.isLoggedIn()) return
        viewModel.postInitialComments(
            PostCommentsRequest(navArgs.lesson.id ?: 0, 0, null)
        )
    }

    /**
     * Called for each new view; the lesson adapter is made once and reused, with only its favorite
     * state refreshed from the lesson.
     */
    private fun setupRecycler() {
        binding.recycler.setHasFixedSize(true)
        // Item animations are turned off.
        binding.recycler.itemAnimator = null

        if (lessonAdapter == null) {
            lessonAdapter = LessonDetailAdapter(
                this@LessonDetailFragment,
                config,
                sessionManager,
                if (lesson.favorite == true) {
                    LessonDetailAdapter.FavoriteRequestState.INITIAL_FAVORITE
                } else {
                    LessonDetailAdapter.FavoriteRequestState.NORMAL
                }
            ).apply {
                setHasStableIds(true)
            }
        } else {
            lessonAdapter?.updateFavoriteState(
                if (lesson.favorite == true) {
                    LessonDetailAdapter.FavoriteRequestState.INITIAL_FAVORITE
                } else {
                    LessonDetailAdapter.FavoriteRequestState.NORMAL
                }
            )
        }
        // A missing download state becomes a DownloadItem with download_status 5 before the first
        // draw.
        if (downloadItem == null) downloadItem = DownloadItem(download_status = 5)
        lessonAdapter?.submitList(arrayListOf(LessonDetailItem(lesson.copy(), downloadItem)))
        // A new concat adapter is made for each view holding the lesson item; comments and header
        // kept from an earlier view are added back here, otherwise they are added later.
        recyclerAdapter = ConcatAdapter(lessonAdapter)
        if (sessionManager.isLoggedIn() && commentsAdapter != null) {
            if ((commentsAdapter?.itemCount ?: 0) > 0) refreshHeaderAdapter()
            commentsAdapter?.let { adapter -> recyclerAdapter?.addAdapter(adapter) }
        }
        binding.recycler.adapter = recyclerAdapter
    }

    /**
     * Marks the lesson seen locally and also sends a SeenRequest at 100 with no duration.
     */
    fun markLessonAsSeen() {
        markLessonSeen()
        viewModel.seenLesson(
            requireContext(),
            SeenRequest(lesson.id ?: 0, null, 100F),
            downloadItem,
            false
        )
    }

    /**
     * When cast applies the screen hands off and closes; otherwise it attaches the listeners and
     * retries a deferred autoplay on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (isCastAvailable()) {
            openCastLesson()
        } else {
            scrollListener?.let { listener -> binding.recycler.addOnScrollListener(listener) }
            if (orientationListener == null) {
                val listener = OrientationListener(this, requireContext())
                orientationListener = listener
                listener.enable()
            }
            if (pendingNextLesson) {
                pendingNextLesson = false
                maybePlayNextLesson()
            }
            // The rest runs only while the view model's seen-pending flag is clear; it is set
            // right away, so later resumes stop here as long as it stays set.
            if (viewModel.isSeenPending()) return
            viewModel.setSeenPending(true)

            // Both adapters are made once per fragment and kept, so a recreated view gets the
            // loaded comments back.
            if (commentsAdapter == null) {
                commentsAdapter = CommentsListAdapter(
                    this@LessonDetailFragment,
                    sessionManager
                ).apply { setHasStableIds(true) }
            }

            if (headerAdapter == null) {
                headerAdapter = PostDetailAdapter(this).apply { setHasStableIds(true) }
            }
            headerAdapter?.submitList(arrayListOf<Any>(PostCommentsHeader()))

            // Signed-in users get the comments appended, and the header too when comments are
            // already loaded.
            if (sessionManager.isLoggedIn()) {
                if ((commentsAdapter?.itemCount ?: 0) > 0) refreshHeaderAdapter()
                commentsAdapter?.let { adapter -> recyclerAdapter?.addAdapter(adapter) }
            }

            updateCommentInputVisibility()
            // The lesson's player or file button; a download handed in plays from its local copy.
            navArgs.downloadItem?.let { downloadItem = it }
            attachMediaFragment()
            // Redraws with the downloadItem that may have come from the arguments.
            lessonAdapter?.submitList(arrayListOf(LessonDetailItem(lesson.copy(), downloadItem)))
            viewLifecycleOwner.lifecycleScope.launch {
                // The router hands the lesson on without its description (copy(null)) and keeps it in LessonDetail.
                getLessonDetail(requireContext(), lesson.id ?: 0)?.description?.let { lesson.description = it }
                observeDownload()
            }
            // Asks for the initial comments, then for the comment named in the arguments if there
            // is one; the result observers place them.
            loadComments()
            if (targetCommentId > 0) {
                viewModel.postCommentById(
                    CommentByIDRequest(
                        lesson.id ?: -1, targetCommentId
                    )
                )
            }
        }
    }

    /**
     * Hands the lesson to the activity's download request together with lessonIndex, the valid
     * download count.
     */
    fun openLessonInMain(zoomedLesson: Lesson) {
        (requireActivity() as MainActivity).requestDownload(lessonIndex, zoomedLesson)
    }

    /**
     * Pauses playback and opens the attachments screen with a copy of the lesson and the current
     * downloadItem.
     */
    fun openLessonInfo(selectedLesson: Lesson) {
        pauseMediaPlayer()
        setSharedAxisXExitReenter()
        navigateSafe(
            navController,
            LessonDetailToAttachmentsAction(selectedLesson.copy(null), downloadItem)
        )
    }

    /**
     * Pauses playback, sets vertical shared-axis transitions of 300 ms and opens notes; the note
     * screen answers under note_result_key.
     */
    fun openNotes() {
        pauseMediaPlayer()
        val exitAxis: Transition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
        exitAxis.duration = 300L
        exitTransition = exitAxis
        val reenterAxis: Transition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
        reenterAxis.duration = 300L
        reenterTransition = reenterAxis
        navController.navigate(
            R.id.noteFragment,
            bundleOf(
                "Note" to lesson.annotation,
                "lesson_id" to lesson.id,
                "from_lesson_detail" to true
            ),
            null,
            null
        )
    }

    /**
     * Hides everything but the player and stretches the media layout over the screen.*/
    private fun enterFullscreen() {
        // Every child but the media layout and player view is hidden.
        isFullscreen = true
        binding.mainConstraint.children.forEach { view ->
            val excludeViews =
                view.id == R.id.media_layout || view.id == R.id.player_view
            if (!excludeViews) {
                view.visibility = View.GONE
                view.invalidate()
            }
        }
        // In landscape the media keeps 16:9 and is centred at full height; in portrait the ratio
        // is dropped and it fills the parent.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.mediaLayout.layoutParams =
                (binding.mediaLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = "16:9"
                    width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    height = ConstraintLayout.LayoutParams.MATCH_PARENT
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    horizontalBias = 0.5F
                    verticalBias = 0.5F
                    constrainedWidth = true
                }
        } else {
            binding.mediaLayout.layoutParams =
                (binding.mediaLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = null
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    height = ConstraintLayout.LayoutParams.MATCH_PARENT
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    horizontalBias = 0.5F
                    verticalBias = 0.5F
                    constrainedWidth = true
                }
        }
        // requestLayout is posted so it runs after the current pass, using the new params.
        binding.mediaLayout.post { binding.mediaLayout.requestLayout() }
        val fragment = childFragmentManager.findFragmentByTag("media_fragment")
        if (fragment != null && fragment is ExoPlayerVideoFragment) fragment.updateUserInfo()
    }

    /**
     * Shows system bars and locks portrait when the view goes, undoing the free rotation set in
     * onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.showSystemUi(this)
        orientation = null
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Entering picture-in-picture closes a rating dialog that is showing and hides the child
     * player's controls; leaving brings the controls or the user info back.
     */
    override fun onPictureInPictureModeChanged(isInPipMode: Boolean) {
        val fragment = childFragmentManager.findFragmentByTag("media_fragment")
        if (isInPipMode) {
            if (
                navController.currentDestination?.id == R.id.ratingDialogFragment
            ) navController.popBackStack()
            if (fragment != null && fragment is ExoPlayerVideoFragment) {
                fragment.hideControls()
            } else if (fragment != null && fragment is WebVideoPlayerFragment) fragment.hideControls()
        } else {
            if (fragment != null && fragment is WebVideoPlayerFragment) {
                fragment.updateControlVisibility()
            } else if (fragment != null && fragment is ExoPlayerVideoFragment) {
                fragment.updateUserInfo()
            }
        }
        // The flag changes after the children react, so later countdowns and autoplay checks see
        // the new mode.
        isInPictureInPicture = isInPipMode
        super.onPictureInPictureModeChanged(isInPipMode)
    }

    /**
     * Replaces a comment by id: a top-level one in place, or a reply inside a copied reply list of
     * its parent, stopping at the first match; with no match the list stays as it was.
     */
    fun updateCommentInList(comment: PostComment) {
        val newList = commentsAdapter?.currentList?.toMutableList() ?: mutableListOf()
        if (comment.comment_reply_id == null) {
            newList.forEachIndexed { index, postComment ->
                if (postComment.id == comment.id) {
                    newList[index] = comment
                }
            }
        } else {
            newList.forEachIndexed { index, postComment ->
                if (postComment.id == comment.comment_reply_id) {
                    val replies = when {
                        postComment.copy().reply.isNullOrEmpty() -> arrayListOf()
                        else -> postComment.copy().reply?.let { ArrayList(it) }
                    }
                    val copiedComment = postComment.copy(reply = replies?.let { ArrayList(it) })
                    if (replies != null) {
                        for ((postCommentIndex, reply) in replies.withIndex()) {
                            if (reply.id == comment.id) {
                                replies[postCommentIndex] = comment
                                copiedComment.reply = replies
                                newList[index] = copiedComment
                                break
                            }
                        }
                    }
                }
            }
        }
        commentsAdapter?.submitList(newList) { }
    }

    /**
     * Inserts the header at index 1, right after the lesson adapter, unless it is already there or
     * the concat adapter is empty; headerAdapter must be non-null here.
     */
    fun refreshHeaderAdapter() {
        val isHeaderAvailable =
            recyclerAdapter?.adapters?.contains(headerAdapter) ?: false
        if (!isHeaderAvailable) {
            val size = recyclerAdapter?.adapters?.size ?: 0
            if (size > 0) recyclerAdapter?.addAdapter(1, headerAdapter!!)
        }
    }

    /**
     * Only an ExoPlayer child is paused; other children are not told to pause.
     */
    private fun pauseMediaPlayer() {
        val fragment = childFragmentManager.findFragmentByTag("media_fragment")
        if (fragment is ExoPlayerVideoFragment) fragment.pausePlayback()
    }

    /**
     * True when the session has a cast key, or when a cast session is connected and the lesson is
     * a video with Chromecast enabled.
     */
    private fun isCastAvailable(): Boolean {
        return sessionManager.hasCastKey() || (CastHelper.isCastConnected(castContext) && lesson.isVideo && lesson.isChromecastEnabled == true)
    }

    /**
     * Stops any countdown first so autoplay does not start under the dialog; isAutoplay comes back
     * in the result under request_key_lesson_rating.
     */
    private fun openRatingDialog(isAutoplay: Boolean) {
        cancelNextLesson()
        navigateSafe(
            navController,
            ActionLessonDetailFragmentToRatingDialogFragment(lesson.copy(null), isAutoplay)
        )
    }

    /**
     * Replaces whatever is in media_layout under the tag media_fragment; commit runs later, so
     * findFragmentByTag sees the new child only after the transaction executes.
     */
    private fun attachFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.media_layout, fragment, "media_fragment")
        transaction.commit()
    }

    /**
     * A rating is offered to signed-in users when ratings are enabled, the lesson is seen and it
     * has no rating yet.
     */
    fun shouldShowRating(): Boolean =
        sessionManager.isLoggedIn() && config.isShowRatingsEnabled() &&
            lesson.lesson_seen == true &&
            lesson.rating == null

    /** Back with the comment popup open: the input is reset and the popup hidden. */
    fun resetCommentState() {
        resetCommentInput()
        binding.commentPopup.root.visibility = View.GONE
    }

    fun canRateLesson() = shouldShowRating()

    companion object {
        /** The rating asked on leaving: once answered, the screen is left (openCastLesson). */
        @JvmStatic fun showRatingDialog(fragment: LessonDetailFragment) = fragment.openRatingDialog(true)
        // These give other classes access to the private fullscreen flag and to leaving
        // fullscreen.
        @JvmStatic fun isInFullscreenMode(fragment: LessonDetailFragment) = fragment.isFullscreen
        @JvmStatic fun exitFullscreenMode(fragment: LessonDetailFragment) = fragment.onExitFullscreenClick()
    }
}
