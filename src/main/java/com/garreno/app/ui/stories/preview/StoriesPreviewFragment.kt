/*
 * Previews a story's photo or video picked on an earlier screen, lets the user choose a tag, and
 * queues a background upload when Publish is pressed. onResume reads the media type of the
 * incoming URI, then either asks the view model to resize the image or trim a long video, or plays
 * a short video at once. The view model's results come back through LiveData observers, which
 * store the processed URI in trimmedUri or imageUri and then show the preview. Publish reads those
 * URIs, the selected tag and the chosen duration and enqueues a StoriesVideoWorker or
 * StoriesImageWorker under one unique work name. The ExoPlayer is built lazily in preparePlayer
 * and released in onPause or onStop, so every resume rebuilds it.
 */
package com.garreno.app.ui.stories.preview

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentStoriesPreviewBinding
import app.lesson.detail.ReferrerDataSourceFactory
import com.garreno.app.ui.stories.StoriesImageWorker
import com.garreno.app.ui.stories.StoriesVideoWorker
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.garreno.persistence.model.CommunityTag
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import android.webkit.MimeTypeMap
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import preview.StoriesPreviewFragmentArgs
import app.util.AppUtils
import java.util.Locale
import kotlin.math.roundToLong

/**
 * Holds the preview state across lifecycle callbacks: the processed URIs survive pause and resume,
 * so a returning user is not sent through resizing or trimming again.
 */
class StoriesPreviewFragment : BaseFragment() {

    val navArgs by navArgs<StoriesPreviewFragmentArgs>()
    val viewModel: StoriesPreviewViewModel by viewModel()
    private val workManager by lazy { WorkManager.getInstance(requireContext().applicationContext) }

    /**
     * Shared by the DASH, HLS and SmoothStreaming factories that preparePlayer builds; plain files
     * do not use it.
     */
    private var dataSourceFactory = ReferrerDataSourceFactory(1)
    /**
     * Null whenever no player exists; preparePlayer builds one only when this is null, and
     * releasePlayer sets it back to null.
     */
    private var player: ExoPlayer? = null
    private var playerListener: StoriesPreviewPlayerListener? = null
    /**
     * Recomputed on each preparePlayer call from the URI being played.
     */
    private var contentType:Int = C.TYPE_OTHER

    /**
     * Must be non-null before Publish enqueues any work; it is set from the tags response or from
     * the bottom sheet result.
     */
    private var selectedTag:CommunityTag? = null
    /**
     * Set when the view model finishes trimming; while non-null, onResume skips trimming and
     * preparePlayer plays this URI instead of the original.
     */
    private var trimmedUri: Uri? = null
    /**
     * Set when image resizing succeeds; while non-null, onResume shows it instead of resizing
     * again.
     */
    private var imageUri: Uri? = null
    /**
     * Either "image" or "video" once onResume recognises the type; any other value sends Publish
     * to the error snackbar.
     */
    private var mediaType: String? = null

    /**
     * The cast to a non-null type throws if viewBinding is still null, so it is only usable after
     * onCreateView has run.
     */
    val binding: FragmentStoriesPreviewBinding
        get() = viewBinding as FragmentStoriesPreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            setDuration(300L)
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
            setDuration(300L)
        }
        // The key matches the requestCode sent by showTagDialog, so the bottom sheet's choice
        // arrives here and is matched by id against the tags in the view model.
        setFragmentResultListener("request_create_post_tags"){ _, bundle->
            val dialogOption:BottomSheetDialogOption? = if (bundle.containsKey("BottomSheetDialogOption")) {
                // API 33 added the typed getParcelable; older versions need the deprecated untyped
                // call and a safe cast.
                if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable("BottomSheetDialogOption", BottomSheetDialogOption::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("BottomSheetDialogOption") as? BottomSheetDialogOption
                }
            } else null
            if (dialogOption != null) {
                // If the tag list has not loaded, or no tag has this id, the current selection is
                // left unchanged.
                val tag = viewModel.getSelectedTags()?.firstOrNull { communityTag ->
                    communityTag.id == dialogOption.id
                }
                if (tag != null) {
                    setSelectedTag(tag)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentStoriesPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first, so the cached processed URIs decide whether
        // any work is repeated; an unknown MIME type leaves the screen blank.
        val uri = Uri.parse(navArgs.videoUri)
        val mediaType = requireContext().contentResolver.getType(uri)
        if(mediaType != null) {
            if(mediaType.contains("image")) {

                this.mediaType = "image"

                val file = AppUtils.getFileFromUri(requireContext(),uri)
                if(file != null){
                    // A null imageUri means resizing has not finished yet; the result observer
                    // sets imageUri and calls showImage.
                    if(imageUri == null){
                        // A timestamp keeps each output file name distinct inside the app's
                        // private files directory.
                        val nr = "${requireContext().filesDir}/resized_${System.currentTimeMillis()}.jpg"
                        viewModel.processImage(file, nr)
                    }
                    else {
                        showImage()
                    }
                }

            } else if(mediaType.contains("video")) {

                this.mediaType = "video"

                val file = AppUtils.getFileFromUri(requireContext(),uri)
                if (file != null) {
                    // Video length in seconds, -1 when it can't be read
                    var uriLength = -1L
                    val retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(requireContext(), Uri.fromFile(file))
                        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        // The duration metadata is in milliseconds; for example "60400" becomes
                        // 60.4 and rounds to 60 (kept as is), while "60600" rounds to 61 and is
                        // trimmed.
                        uriLength = ((duration ?: "-1").toFloat() / 1000f).roundToLong()
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    } catch (e: SecurityException) {
                        e.printStackTrace()
                    } finally {
                        // Releasing in finally frees the retriever on both the success path and
                        // the caught failures.
                        retriever.release()
                    }
                    // An unreadable length of -1 also passes the 60 or less test, so such a video
                    // is played untrimmed.
                    if (trimmedUri != null || uriLength <= 60) {
                        file.delete()
                        preparePlayer()
                    } else {
                        val nr = "${requireContext().filesDir}/trimmed_${System.currentTimeMillis()}.mp4"
                        viewModel.processVideo(file, nr)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Below API 24 the player is released in onPause, and from API 24 on it is released in
        // onStop, so each device releases it exactly once per backgrounding.
        if (Util.SDK_INT < 24) {
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT >= 24) {
            releasePlayer()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.loadingLayout.loadingText.text = getString(R.string.creating_story)

        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so it is
        // not added twice after view recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, StoriesPreviewBackCallback(this))

        binding.publishBtn.setOnClickListener {
            // Copied to a local val so the null check smart-casts for the rest of the click
            // handler.
            val selectedTag = selectedTag
            if (selectedTag == null) {
                Snackbar.make(binding.tagInput, getString(R.string.input_select_tag_error), Snackbar.LENGTH_LONG).apply {
                    this.view.setBackgroundColor(ContextCompat.getColor(binding.tagInput.context, R.color.snackbar_background))
                    setTextColor(ContextCompat.getColor(binding.tagInput.context, R.color.text_color_default))
                }.show()
                return@setOnClickListener
            }

            val duration = binding.durationSelector.mDuration
            // A tag without an id is sent as -1.
            val tagId = selectedTag.id ?: -1

            if (mediaType == "video") {

                var videoUri = trimmedUri
                // Tells the worker whether the URI is the trimmed output or the untouched
                // original.
                var trimmed = true

                if (videoUri == null) {
                    videoUri = navArgs.videoUri.toUri()
                    trimmed = false
                }

                val flip = navArgs.flipCamera
                // Worker input keys; the workers must read the same names.
                val data = workDataOf("video_uri_input" to videoUri.toString(), "video_flip_input" to flip, "video_is_trimmed" to trimmed, "duration" to duration, "tag_id" to tagId)

                // Needs a network connection; it runs as expedited work when quota allows and as
                // ordinary work otherwise.
                val serviceRequest = OneTimeWorkRequestBuilder<StoriesVideoWorker>()
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .setInputData(data)
                    .addTag(tagId.toString())
                    .build()

                // With APPEND_OR_REPLACE a second publish is chained after any pending story under
                // the same name, and a chain that already failed or was cancelled is replaced
                // instead of blocking the new one.
                workManager.beginUniqueWork("create_story_worker", ExistingWorkPolicy.APPEND_OR_REPLACE, listOf(serviceRequest)).enqueue()

            } else if (mediaType == "image") {

                val imageUri = imageUri
                val data = workDataOf("file_uri_input" to imageUri.toString(), "duration" to duration, "tag_id" to tagId)

                val serviceRequest = OneTimeWorkRequestBuilder<StoriesImageWorker>()
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .setInputData(data)
                    .addTag(tagId.toString())
                    .build()

                workManager.beginUniqueWork("create_story_worker", ExistingWorkPolicy.APPEND_OR_REPLACE, listOf(serviceRequest)).enqueue()
            }
            else {
                Snackbar.make(binding.publishBtn, getString(R.string.error_generic_msg), Snackbar.LENGTH_LONG).apply {
                    this.view.setBackgroundColor(ContextCompat.getColor(binding.publishBtn.context, R.color.snackbar_background))
                    setTextColor(ContextCompat.getColor(binding.publishBtn.context, R.color.text_color_default))
                }.show()

            }
            // Navigation happens after every branch, including the error snackbar one.
            navigateTo(navController, ActionOnlyNavDirections(R.id.storiesService))
        }

        binding.backBtn.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Focus and click both open the bottom sheet; with keyListener null the field accepts no
        // typing.
        binding.tagEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showTagDialog()
            }
        }
        binding.tagEditText.setOnClickListener {
            showTagDialog()
        }
        binding.tagEditText.keyListener = null

        viewModel.videoResult.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                Resource.Status.SUCCESS -> {
                    // The trimmed URI is stored before preparePlayer so that the player loads it
                    // instead of the original.
                    trimmedUri = result?.data as Uri?
                    binding.loadingLayout.root.visibility = View.GONE
                    preparePlayer()
                    // Resetting to null stops a recreated view from replaying this result; a null
                    // status falls into the empty else branch.
                    viewModel.videoResult.setValue(null)
                }
                Resource.Status.LOADING -> {
                    binding.loadingLayout.root.visibility = View.VISIBLE
                }
                Resource.Status.ERROR -> {
                    Snackbar.make(binding.playerView, getString(R.string.error_generic_msg), Snackbar.LENGTH_LONG).apply {
                        this.view.setBackgroundColor(ContextCompat.getColor(binding.playerView.context, R.color.snackbar_background))
                        setTextColor(ContextCompat.getColor(binding.playerView.context, R.color.text_color_default))
                    }.show()
                    // The preview cannot continue without processed media, so a failure leaves the
                    // screen.
                    navController.popBackStack()
                    viewModel.videoResult.setValue(null)
                }
                else -> {

                }
            }
        }

        viewModel.imageResult.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                Resource.Status.SUCCESS -> {
                    // Stored first because showImage reads the field rather than a parameter.
                    imageUri = result?.data as Uri?
                    binding.loadingLayout.root.visibility = View.GONE
                    showImage()
                    viewModel.imageResult.setValue(null)
                }
                Resource.Status.LOADING -> {
                    binding.loadingLayout.root.visibility = View.VISIBLE
                }
                Resource.Status.ERROR -> {
                    Snackbar.make(binding.playerView, getString(R.string.error_generic_msg), Snackbar.LENGTH_LONG).apply {
                        this.view.setBackgroundColor(ContextCompat.getColor(binding.playerView.context, R.color.snackbar_background))
                        setTextColor(ContextCompat.getColor(binding.playerView.context, R.color.text_color_default))
                    }.show()
                    navController.popBackStack()
                    // Cleared for the same reason as the video result: a later observer must not
                    // pop the back stack again.
                    viewModel.imageResult.setValue(null)
                }
                else -> {

                }
            }
        }

        viewModel.responseTags.observe(viewLifecycleOwner) { result ->
            if (result.status == Resource.Status.SUCCESS) {
                @Suppress("UNCHECKED_CAST")
                val tags = result.data as ArrayList<CommunityTag>? ?: return@observe

                // Admins see every tag; other users see only tags whose can_users_use is exactly
                // true, so a null flag hides the tag.
                val filteredList = if (sessionManager.isAdmin()) {
                    tags
                }
                else {
                    ArrayList<CommunityTag>().apply {
                        for (t in tags) {
                            if(t.can_users_use == true) {
                                this.add(t)
                            }
                        }
                    }
                }

                // A fresh copy is stored so the view model's list is not the same object as the
                // response data.
                viewModel.setSelectedTags(ArrayList(filteredList))

                // A positive tagId preselects that tag; if it is not among the filtered tags,
                // nothing is selected and Publish stays blocked until the user picks one.
                if(navArgs.tagId > 0) {
                    val tag = viewModel.getSelectedTags()?.firstOrNull { communityTag ->
                        communityTag.id == navArgs.tagId
                    }
                    if (tag != null) {
                        setSelectedTag(tag)
                    }
                }
                else {
                    // With no usable tags this passes null, which shows the placeholder text.
                    setSelectedTag(filteredList.firstOrNull())
                }
                // The tag field stays hidden until a successful tag response arrives.
                binding.tagInput.visibility = View.VISIBLE
            }
        }
        viewModel.toggleTagsExpanded()
    }

    private fun preparePlayer() {
        // Plays the trimmed output when there is one, otherwise the URI passed in the navigation
        // arguments.
        val uri = trimmedUri ?: navArgs.videoUri.toUri()
        binding.playerView.visibility = View.VISIBLE
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        if (AppLogger.loggerCount() > 0) {
            AppLogger.log("uri ext = $extension")
        }
        contentType = Util.inferContentType(uri)
        // When the URI alone gives no type, the original argument string is checked for "m3u8" to
        // treat it as HLS.
        if(contentType == C.TYPE_OTHER && navArgs.videoUri.lowercase(Locale.getDefault()).contains("m3u8")) {
            contentType = C.TYPE_HLS
        }
        // Only the streaming formats get a factory; null means a plain file, handled below as an
        // MP4 media item.
        val mediaSourceFactory: MediaSource.Factory? = when (contentType) {
            C.TYPE_DASH -> {
                DashMediaSource.Factory(dataSourceFactory)
            }
            C.TYPE_HLS -> {
                HlsMediaSource.Factory(dataSourceFactory)
                     .setAllowChunklessPreparation(true)
                     .setExtractorFactory(DefaultHlsExtractorFactory())
            }
            C.TYPE_SS -> {
                SsMediaSource.Factory(dataSourceFactory)
            }
            else -> {
                null
            }
        }

        // The player and its listener are created once per player lifetime; later calls only swap
        // the media source.
        if(player == null) {
            val bandwidthMeter = DefaultBandwidthMeter.Builder(requireContext()).build()
            val renderersFactory = DefaultRenderersFactory(requireContext())
                .setEnableDecoderFallback(true)

            // Arguments in order are minimum buffer, maximum buffer, buffer needed to start
            // playback and buffer needed after a rebuffer, all in milliseconds.
            val loadControl: LoadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    50_000,
                    50_000,
                    2_000,
                    4_000)
                .build()

            player = ExoPlayer.Builder(requireContext(), renderersFactory)
                .setUseLazyPreparation(true)
                .setLoadControl(loadControl)
                .setBandwidthMeter(bandwidthMeter)
                .build()

            binding.playerView.player = player
            if(navArgs.flipCamera) {
                // Mirrors the preview horizontally when the flipCamera argument is set.
                binding.playerView.videoSurfaceView?.scaleX = -1f
            }
            binding.playerView.player?.repeatMode = Player.REPEAT_MODE_ALL
            playerListener = StoriesPreviewPlayerListener()
            player?.addListener(playerListener!!)
        }

        if (mediaSourceFactory != null) {
            // Streaming loads are retried at least twice before an error is reported.
            mediaSourceFactory.setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy(2))
            player?.setMediaSource(mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri)))
        } else {
            player?.setMediaItem(MediaItem.Builder().setUri(uri).setMimeType("application/mp4").build())
        }

        // Playback starts from the first item at position 0 as soon as preparation is done.
        player?.playWhenReady = true
        player?.seekTo(defaultIndex, 0L)
        player?.prepare()

        binding.playerView.hideController()
        binding.loadingLayout.root.visibility = View.GONE
    }
    /**
     * Builds one option per tag that passed the admin filter; the result returns through the
     * listener registered in onCreate.
     */
    private fun showTagDialog() {
        val data = ArrayList<BottomSheetDialogOption>().apply {
            viewModel.getSelectedTags()?.forEach {
                add(BottomSheetDialogOption(it.id, it.name.toString()))
            }
        }
        navigateTo(
            navController,
            StoriesPreviewToBottomSheetAction(
                BottomSheetDialogRequest(
                    dialog_type = 2,
                    title = getString(R.string.more_tags),
                    subtitle = getString(R.string.tags_story_alert_message),
                    options =  data.toTypedArray(),
                    requestCode = "request_create_post_tags"
                )
            )
        )
    }
    /**
     * Also hides the keyboard, since tapping the read-only field can still bring it up.
     */
    private fun setSelectedTag(t : CommunityTag?) {
        selectedTag = t
        binding.tagEditText.setText(if (t == null) getString(R.string.select_tag) else t.name.toString())
        AppUtils.hideKeyboard(requireActivity())
    }

    /**
     * Removing the listener before release and nulling the field lets preparePlayer build a fresh
     * player on the next resume.
     */
    private fun releasePlayer() {
        if (player != null) {
            if(playerListener != null) {
                player?.removeListener(playerListener!!)
            }
            player!!.release()
            player = null
        }
    }

    /**
     * Reads imageUri, so it must only be called after resizing succeeded or on a resume where the
     * URI was already set.
     */
    private fun showImage() {
        binding.imageView.visibility = View.VISIBLE
        AppUtils.loadImage(binding.imageView, imageUri.toString())
    }

    companion object {
        /**
         * Media item index used by preparePlayer's seekTo.
         */
        const val defaultIndex = 0
    }
}
