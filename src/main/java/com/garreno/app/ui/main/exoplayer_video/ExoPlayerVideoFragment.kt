/*
 * Plays one video inside a PlayerView through an ExoPlayer held by a bound ExoPlayerService, and
 * draws a custom control bar and a user watermark over it. onCreate reads the lesson, post, user,
 * URI, watermark flag and start position from the arguments and binds the service. Once a player
 * arrives, bindPlayer attaches the listeners and arms a start-up timeout, and the STATE_READY
 * branch of onPlaybackStateChanged reveals the controls and applies the saved start position.
 * onResume attaches the listeners, ticker and timeout state again, and onStop reports progress to
 * the parent and detaches them. Control clicks go either to the player directly or to the parent
 * through MediaInterface and ExoPlayerVideoInterface.
 */
package com.garreno.app.ui.main.exoplayer_video

import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.lesson_detail.ExoPlayerService
import com.garreno.app.ui.lesson.lesson_detail.ExoPlayerVideoInterface
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.lesson.lesson_detail.MediaInterface
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.User
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import databinding.CardSectionBinding
import app.ui.binding.ExoPlaybackControlsBinding
import player.PlayerVisibilityListener
import com.google.android.exoplayer2.ui.StyledPlayerView
import logging.AppLogger
import dimens.DimensionUtils
import ticker.PositionTicker
import timeouts.PlaybackTimeouts
import app.util.AppUtils

class ExoPlayerVideoFragment : Fragment() {

    /** ========== Timeline / Seek ========== */
    private fun getCurrentPosition() = player?.currentPosition ?: 0L
    /**
     * Both this and getCurrentPosition return 0 when no player is attached, so progress and seek
     * arithmetic still runs before binding and after release.
     */
    private fun getDuration()        = player?.duration ?: 0L

    fun seekForward() {
        // Skips 15 s ahead but never past the end: at 50_000 ms with a 60_000 ms duration,
        // min(65_000, 60_000) gives 60_000.
        val seek = minOf(getCurrentPosition() + 15_000L, getDuration())
        // Seeks within media item 0, so this assumes a single-item playlist.
        player?.seekTo(0, seek)
    }

    fun seekBackward() {
        // Skips 15 s back, clamped at the start: 10_000 ms becomes -5_000 and is raised to 0.
        val seek = (getCurrentPosition() - 15_000L).coerceAtLeast(0L)
        player?.seekTo(0, seek)
    }

    /** ========== Args / Estado ========== */
    var lesson: Lesson? = null
        /**
         * Read-only from outside; filled only from the arguments in onCreate.
         */
        private set
    var post: Post? = null
        private set
    /**
     * Read from the arguments under the Uri class name, and also sent to the service as the
     * "video_uri" extra.
     */
    private var videoUri: Uri? = null
    private var user: User? = null
    /**
     * Gates the watermark both in updateUserInfo and in onControllerVisibilityChanged.
     */
    private var showWatermark: Boolean = false

    /** ========== Player ========== */
    var player: ExoPlayer? = null
        /**
         * Set only by bindPlayer, so it stays null until the service hands over a player.
         */
        private set
    /**
     * Non-null exactly while the event listener is registered on the player; attachPlayerRuntime
     * and releasePlayerRuntime use it as the attach flag.
     */
    private var exoPlayerListener: ExoPlayerEventListener? = null
    /**
     * Created with a 5_000 ms interval and a progress listener for this fragment, and stopped and
     * cleared in releasePlayerRuntime.
     */
    private var positionTicker: PositionTicker? = null
    private var playerVisibilityListener: PlayerVisibilityListener? = null

    /**
     * Applied to the player in bindPlayer; pausePlayback records the player's own flag here so
     * that a later bind restores it.
     */
    private var playWhenReady: Boolean = true
    /**
     * Stays false until the first STATE_READY. While false, the start-up timeout fires an error,
     * and the start-position seek has not yet run.
     */
    private var playbackStartedOnce = false

    /**
     * Carries the start-up timeout Runnable; clearing all its callbacks cancels that timeout.
     */
    private val uiHandler = Handler(Looper.getMainLooper())
    private val timeoutHandler = Handler(Looper.getMainLooper())

    /** ========== UI binding ========== */
    private var _binding: CardSectionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    /**
     * Bound to the controlsRoot view inside the inflated layout; every use is null-safe, so click
     * and state code is a no-op before onCreateView.
     */
    var controlsBinding: ExoPlaybackControlsBinding? = null
        private set

    /** ========== Service/Player plumbing ========== */
    private var serviceBound = false
    /**
     * Source of the player and track selector in reinitializePlayer; onDestroy stops playback
     * through it.
     */
    private var playerService: ExoPlayerService? = null
    /**
     * Needed by getVideoFormats, showQualityOptions and selectVideoQuality; while null, those
     * return an empty list or do nothing.
     */
    private var trackSelector: DefaultTrackSelector? = null
        private set

    /**
     * Passed both to bindService in onCreate and to unbindService in onDestroy, so it must be the
     * same instance for the fragment's whole life.
     */
    private val serviceConnection: ServiceConnection =
        ExoPlayerServiceConnection(this)

    /** ========== Listeners hacia Activity ========== */
    var mediaInterface: MediaInterface? = null
        private set
    var exoPlayerInterface: ExoPlayerVideoInterface? = null
        private set

    /** ========== Otros estados ========== */
    private var startPosition: Long = 0L
    /**
     * Tracks which icon nextButton shows; the click handler reads it to pick the play or the pause
     * request.
     */
    private var playIconShown = false
    /**
     * Changed only through setPosition.
     */
    var mediaIndex: Int = 0
        private set

    /**
     * Only lockControls writes it, and nothing here reads it back.
     */
    var isControlsLocked: Boolean = false
        private set
    /**
     * Current rate, which cyclePlaybackSpeed advances through a fixed cycle.
     */
    private var playbackSpeed: Float = 1.0f

    /** ---------- Lifecycle ---------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        // Parses the arguments and binds the service here, not in onCreateView, so the service
        // connection outlives view recreation.
        super.onCreate(savedInstanceState)

        // Each Parcelable is keyed by its class name, read with the typed getParcelable on API 33
        // and above and with the deprecated call plus a safe cast on older APIs; a missing or
        // mistyped entry leaves the field null.
        arguments?.let { args ->
            videoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(Uri::class.java.name, Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>(Uri::class.java.name) as? Uri
            }

            val modifiedMedia = User::class.java.name
            user = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(modifiedMedia, User::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>(modifiedMedia) as? User
            }

            // Missing keys fall back to no watermark and a start position of 0.
            showWatermark = args.getBoolean(ARG_WATERMARK, false)
            startPosition = args.getLong(ARG_POSITION, 0L)
            val modifiedLesson = Lesson::class.java.name
            lesson = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(modifiedLesson, Lesson::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>(modifiedLesson) as? Lesson
            }

            val modifiedPost = Post::class.java.name
            post = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(modifiedPost, Post::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>(modifiedPost) as? Post
            }
        }

        // Inicia servicio y bind
        val i = Intent(requireContext(), ExoPlayerService::class.java).apply {
            putExtra("video_uri", videoUri.toString())
        }
        // BIND_AUTO_CREATE starts the service if needed; onDestroy undoes this bind only when
        // serviceBound is true.
        requireActivity().bindService(i, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager adds the returned root.
        _binding = CardSectionBinding.inflate(inflater, container, false)
        // The control buttons live under controlsRoot in the same layout, so this has to run after
        // the inflate above.
        controlsBinding = ExoPlaybackControlsBinding.bind(binding.root.findViewById(R.id.controlsRoot))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateUserInfo()
        // When a player and a bound service already exist, for example when the view is rebuilt,
        // the new PlayerView is hooked back to the same player.
        player?.let { if (serviceBound) bindPlayer(it) }
        // Only swaps the icon and asks the parent to play or pause; the parent owns the actual
        // play and pause calls.
        controlsBinding?.nextButton?.setOnClickListener {
            if(playIconShown) {
                showPauseIcon()
                mediaInterface?.onPlayRequested()
            } else {
                showPlayIcon()
                mediaInterface?.onPauseRequested()
            }
        }
        // The listeners below connect each control view to its action; the view names do not match
        // the actions.
        controlsBinding?.repeatButton?.setOnClickListener {
            cyclePlaybackSpeed()
        }

        controlsBinding?.durationText?.setOnClickListener {
            seekForward()
        }

        controlsBinding?.positionText?.setOnClickListener {
            showQualityOptions()
        }
        controlsBinding?.previousButton?.setOnClickListener {
            seekBackward()
        }
        controlsBinding?.fullscreenButton?.setOnClickListener {
            notifyInterfaceReady()
        }

        controlsBinding?.closeButton?.setOnClickListener {
            hideControlsAndNotify()
        }

        controlsBinding?.muteButton?.setOnClickListener {
            notifyMediaAction()
        }
    }

    /**
     * Collects every video track that the device reports as FORMAT_HANDLED across all video
     * renderers, hides the keyboard and passes the list to the parent to show as quality choices.
     */
    private fun showQualityOptions() {
        // The mapped track info is null until the selector has mapped tracks for the current
        // media, so nothing is offered before that.
        val mappedTrackInfo = trackSelector?.currentMappedTrackInfo ?: return
        val availableFormats = arrayListOf<Format>()

        for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
            val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
            val trackType = mappedTrackInfo.getRendererType(rendererIndex)
            // Skips renderers with no track groups and every non-video renderer.
            if (trackGroups.length == 0 || trackType != C.TRACK_TYPE_VIDEO) continue

            for (j in 0 until trackGroups.length) {
                val trackGroup = trackGroups[j]
                for (k in 0 until trackGroup.length) {
                    // Only tracks that can be played are offered, so an index in the list that the
                    // parent returns lines up with getVideoFormats.
                    if (mappedTrackInfo.getTrackSupport(rendererIndex, j, k) == C.FORMAT_HANDLED) {
                        val format = trackGroup.getFormat(k)
                        availableFormats.add(format)
                    }
                }
            }
        }
        // Runs after the scan and before handing off, so the keyboard is hidden only when there is
        // track info to offer.
        AppUtils.hideKeyboard(requireActivity())
        exoPlayerInterface?.setAvailableFormats(availableFormats)
    }


    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Stops the controller from popping up on its own while in picture-in-picture and allows
        // it again on return.
        binding.playerView.controllerAutoShow = !isInPictureInPictureMode
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Watermark text is 10sp in landscape and 8sp in any other orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.watermark.firstView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            binding.watermark.secondView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            binding.watermark.extra.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        } else {
            binding.watermark.firstView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
            binding.watermark.secondView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
            binding.watermark.extra.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Callbacks are taken only from the parent fragment; if the parent does not implement an
        // interface it stays null and the matching notifications do nothing.
        if (parentFragment is MediaInterface) {
            mediaInterface = parentFragment as MediaInterface
        }
        if (parentFragment is ExoPlayerVideoInterface) {
            exoPlayerInterface = parentFragment as ExoPlayerVideoInterface
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (AppLogger.logLevel() > 0) AppLogger.log("onDetach")
        // Dropping both references keeps later events from reaching a detached parent.
        mediaInterface = null
        exoPlayerInterface = null
    }

    /**
     * Reattaches listeners and the ticker that onStop removed; with no player yet,
     * attachPlayerRuntime returns right away.
     */
    override fun onResume() {
        super.onResume()
        // Reanexar los listeners al player
        attachPlayerRuntime()
    }

    override fun onStop() {
        super.onStop()
        // Guarda el progreso antes de soltar recursos
        mediaInterface?.let { listener ->
            val current = getCurrentPosition()
            // Reports percent and seconds before the listeners are removed. With 30_000 ms played
            // of 120_000 ms, 25f goes to clampPercent and 30 is sent as seconds.
            val total = getDuration()
            // A duration of 0 or less, including the negative value ExoPlayer returns when it is
            // not yet known, gives 0 percent and avoids dividing by it.
            val percent = if (total > 0L) DimensionUtils.clampPercent(
                (current.toFloat() / total.toFloat()) * 100f
            ) else 0
            val currentSeconds = (getCurrentPosition() / 1000).toInt()
            listener.onProgressSaved(percent,currentSeconds, false)
        }
        // Only the fragment's listeners, ticker and timeouts are released here; the player itself
        // stays in the service.
        releasePlayerRuntime()
    }

    override fun onDestroyView() {
        // The view is cleared before super so that binding cannot be used once the view is gone.
        _binding = null
        if (AppLogger.logLevel() > 0) AppLogger.log("onDestroyView")
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Stops playback through the service before unbinding, since after unbinding the fragment
        // holds no player reference.
        playerService?.stopPlayback()
        // The flag prevents unbinding a connection that is not bound, which Android rejects with
        // an exception.
        if (serviceBound) {
            requireActivity().unbindService(serviceConnection)
            serviceBound = false
        }
        trackSelector = null
        playerService = null
        super.onDestroy()
        if (AppLogger.logLevel() > 0) AppLogger.log("onDestroy")
    }

    /** ---------- Binding/Attach player ---------- */

    fun bindPlayer(exoPlayer: ExoPlayer) {
        // Any exception during binding is swallowed, for example one thrown by binding when the
        // view does not exist.
        try {
            if (AppLogger.logLevel() > 0) AppLogger.log("video uri: $videoUri")
            // Stores the player and puts it on the view before the listeners attach, because
            // attachPlayerRuntime returns early when player is null.
            player = exoPlayer
            binding.playerView.player = player
            // Controls start hidden; the STATE_READY branch shows them.
            binding.playerView.hideController() // Sin controles al inicio
            // Restores the play-when-ready intent, which is true by default or the value saved by
            // pausePlayback.
            player?.playWhenReady = playWhenReady

            // Attaches the listeners, then replays the current state once, since a player that is
            // already READY fires no new state change for the new listener.
            attachPlayerRuntime()
            onPlaybackStateChanged(player?.playbackState ?: Player.STATE_IDLE)
            // Timeout para evitar congelamientos
            uiHandler.postDelayed({
                // If STATE_READY has not arrived within the timeout, a synthetic error goes
                // through the same listener path as a real playback error; the first STATE_READY
                // clears this callback.
                if (!playbackStartedOnce) {
                    exoPlayerListener?.onPlayerError(
                        ExoPlaybackException.createForUnexpected(
                            RuntimeException("Timeout - ${PlaybackTimeouts.get()} - Uri: $videoUri"), 0
                        )
                    )
                }
            }, PlaybackTimeouts.get())
        } catch (e: Exception) {
        }
    }

    /**
     * Safe to call repeatedly: each part is created only when its field is null, so calls from
     * both bindPlayer and onResume do not add duplicate listeners.
     */
    private fun attachPlayerRuntime() {
        // Returns right away when no player is bound; bindPlayer calls this again once one exists.
        val exo = player ?: return
        // Ticker de progreso
        if (positionTicker == null) {
            // The ticker polls the player every 5_000 ms and reports to a progress listener for
            // this fragment.
            positionTicker = PositionTicker(
                exo,
                ExoPlayerProgressListener(this),
                5_000L
            )
        }

        // Listener de visibilidad de controles
        if (playerVisibilityListener == null) {
            // Routes controller show and hide events, which onControllerVisibilityChanged uses for
            // the watermark.
            playerVisibilityListener = PlayerVisibilityListener(this)
            binding.playerView.setControllerVisibilityListener(playerVisibilityListener)
        }

        // Registers the event listener only once per attach cycle; releasePlayerRuntime clears the
        // field so the next attach registers it again.
        if (exoPlayerListener == null) {
            // The quality control shows only when more than one handled video format exists, as
            // counted at attach time.
            controlsBinding?.positionText?.visibility =
                if (getVideoFormats().size > 1) View.VISIBLE else View.GONE
            exoPlayerListener = ExoPlayerEventListener(this)
            player?.addListener(exoPlayerListener!!)
        }
    }

    /**
     * Runs the same scan as showQualityOptions but returns the list; it is empty while the track
     * selector or its mapped info is null.
     */
    private fun getVideoFormats(): ArrayList<Format> {
        // selectVideoQuality indexes into this list, so its order must match the list handed to
        // the parent.
        val mappedTrackInfo = trackSelector?.currentMappedTrackInfo ?: return arrayListOf()
        val availableFormats = arrayListOf<Format>()

        for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
            val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
            val trackType = mappedTrackInfo.getRendererType(rendererIndex)
            if (trackGroups.length == 0 || trackType != C.TRACK_TYPE_VIDEO) continue

            for (j in 0 until trackGroups.length) {
                val trackGroup = trackGroups[j]
                for (k in 0 until trackGroup.length) {
                    if (mappedTrackInfo.getTrackSupport(rendererIndex, j, k) == C.FORMAT_HANDLED) {
                        val format = trackGroup.getFormat(k)
                        availableFormats.add(format)
                    }
                }
            }
        }
        return availableFormats
    }


    /**
     * Reverses attachPlayerRuntime: it removes the event listener, the visibility listener and the
     * ticker, and clears all pending Handler callbacks, including the start-up timeout.
     */
    private fun releasePlayerRuntime() {
        exoPlayerListener?.let {
            player?.removeListener(it)
            exoPlayerListener = null
        }

        // The cast picks the ControllerVisibilityListener overload for the null argument.
        binding.playerView.setControllerVisibilityListener(null as StyledPlayerView.ControllerVisibilityListener?)
        playerVisibilityListener = null

        positionTicker?.stop()
        positionTicker = null

        // A null token removes every pending callback and message on each Handler.
        uiHandler.removeCallbacksAndMessages(null)
        timeoutHandler.removeCallbacksAndMessages(null)
    }

    /** ---------- UI helpers ---------- */

    fun hideControls() {
        // Also hides the watermark directly, which is separate from the visibility-listener path.
        binding.playerView.hideController()
        binding.watermark.root.visibility = View.GONE
    }

    /**
     * Hides the controls first, then tells the parent.
     */
    fun hideControlsAndNotify() {
        hideControls()
        mediaInterface?.onControlsHidden()
    }

    /**
     * Updates the control bar for each player state and, on the first READY, stops the start-up
     * timeout and performs the resume seek.
     */
    fun onPlaybackStateChanged(state: Int) {
        when (state) {
            // Ending shows the replay icon and tells the parent that playback has finished.
            Player.STATE_ENDED -> {
                controlsBinding?.pauseButton?.setImageResource(R.drawable.ic_replay)
                mediaInterface?.onPlaybackEnded()
            }
            // Swaps the loading layout for the player view.
            Player.STATE_READY -> {
                controlsBinding?.pauseButton?.setImageResource(R.drawable.ic_replay)
                binding.loadingPlayerLayout.visibility = View.GONE
                binding.playerView.visibility = View.VISIBLE
                // Picture-in-picture only exists from API 24, so older devices always show the
                // controller.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !requireActivity().isInPictureInPictureMode) {
                    binding.playerView.showController() // Mostrar controles solo si no está en PiP
                }
                controlsBinding?.closeButton?.visibility = View.VISIBLE
                controlsBinding?.durationText?.visibility = View.VISIBLE
                controlsBinding?.muteButton?.visibility = View.VISIBLE
                // The fullscreen control is shown only when the host activity reports
                // picture-in-picture support.
                controlsBinding?.fullscreenButton?.visibility =
                    if ((requireActivity() as MainActivity).isPictureInPictureSupported()) View.VISIBLE else View.GONE
                // The back-seek control appears only inside LessonDetailFragment and only when a
                // user was passed in.
                controlsBinding?.previousButton?.visibility = if(parentFragment is LessonDetailFragment && user != null) View.VISIBLE else View.GONE

                // Runs once per bind cycle; reinitializePlayer resets the flag so a fresh player
                // goes through it again.
                if (!playbackStartedOnce) {
                    uiHandler.removeCallbacksAndMessages(null)
                    playbackStartedOnce = true

                    val dur = getDuration()
                    // Resumes only when more than 15 s would remain: a start of 100_000 ms in a
                    // 110_000 ms video leaves 10_000, so playback starts at 0.
                    if (startPosition > 0L && dur - startPosition > 15_000L) {
                        player?.seekTo(startPosition)
                    }
                }
            }
            // Clears the pause button image while buffering.
            Player.STATE_BUFFERING -> {
                controlsBinding?.pauseButton?.setImageResource(0)
            }
            Player.STATE_IDLE -> {
                controlsBinding?.pauseButton?.setImageResource(R.drawable.ic_replay)
            }
            else -> {
                controlsBinding?.pauseButton?.setImageResource(R.drawable.ic_replay)
            }
        }
    }

    fun onControllerVisibilityChanged(visibility: Int) {
        // Swallows the exception binding throws when this is called after the view is destroyed.
        try {
            // La marca de agua se muestra mientras los controles no están visibles
            binding.watermark.root.visibility =
                if (visibility != View.VISIBLE && showWatermark) View.VISIBLE else View.GONE
        } catch (e: Exception) { }
    }

    // --- Controles de velocidad ---
    private fun cyclePlaybackSpeed() {
        // Cycles 0.8 → 1.0 → 1.25 → 1.5 → 2.0 → 0.8; any other value, such as one set from
        // outside, falls back to 1.0.
        val nextSpeed = when (playbackSpeed) {
            0.8f -> 1.0f
            1.0f -> 1.25f
            1.25f -> 1.5f
            1.5f -> 2.0f
            2.0f -> 0.8f
            else -> 1.0f
        }
        // Shows the new rate as its label, for example "1.25x", before applying it to the player.
        playbackSpeed = nextSpeed
        controlsBinding?.durationText?.text = "${nextSpeed}x"
        player?.setPlaybackSpeed(playbackSpeed)
    }

    /**
     * The argument is an index into getVideoFormats, not a pixel height, except that -1 restores
     * adaptive selection.
     */
    fun selectVideoQuality(height: Int) {
        try {
            // Auto mode removes the size limits and sets the minimum to 0×0, so the selector can
            // adapt freely again.
            if(height == -1) {
                trackSelector?.apply {
                    // Restaura a calidad automática (Adaptive)
                    val parameters = buildUponParameters()
                        .clearVideoSizeConstraints()
                        .setMinVideoSize(0, 0)
                        .build()

                    setParameters(parameters)

                    // Actualiza UI
                    controlsBinding?.positionText?.text = "AUTO"

                }
                return
            }
            // Obtiene el formato de video disponible en la posición indicada
            val availableFormats = getVideoFormats()
            // An index outside the list throws IndexOutOfBoundsException, which the empty catch
            // absorbs, leaving the selector parameters unchanged.
            val selectedFormat = availableFormats[height]

            val selectedWidth = selectedFormat.width
            val selectedHeight = selectedFormat.height

            // Ajusta las restricciones de tamaño del video en el track selector
            trackSelector?.apply {
                // Setting the maximum and minimum to the same size pins the track: for a 1280×720
                // format only 1280×720 qualifies, and the label shows "720p".
                val parameters = buildUponParameters()
                    .setMaxVideoSize(selectedWidth, selectedHeight)
                    .setMinVideoSize(selectedWidth, selectedHeight)
                    .build()

                setParameters(parameters)

                // Actualiza UI
                controlsBinding?.positionText?.text = "${selectedHeight}p"


            }
        } catch(_: Exception) {}
    }


    fun pausePlayback() {
        // Saves the player's current intent before pausing so that the next bindPlayer restores
        // it; with no player it stays true.
        playWhenReady = player?.playWhenReady ?: true
        player?.pause()
    }

    fun reinitializePlayer() {
        // Releases the runtime before resetting the player, so the old listeners are gone before
        // the new player is bound.
        releasePlayerRuntime()
        // Resetting the flag makes the start-up timeout and the start-position seek apply to the
        // new player.
        playbackStartedOnce = false
        playerService?.resetPlayer()
        // Takes the selector from the service after the reset, because quality lookups need the
        // selector that belongs to the current player.
        trackSelector = playerService?.getTrackSelector()
        playerService?.getPlayer()?.let { bindPlayer(it) }
    }

    /**
     * Sends a synthetic "Reload" error through the same event-listener path as real errors; it
     * does nothing while the listener is detached, for example after onStop.
     */
    fun reloadPlayer() {
        exoPlayerListener?.onPlayerError(
            ExoPlaybackException.createForUnexpected(
                RuntimeException("Reload"), 0
            )
        )
    }

    /** ---------- Info de usuario ---------- */

    fun updateUserInfo() {

        // Uses binding, so it has to run while the view exists, which it does from onViewCreated.
        binding.apply {
            watermark.firstView.text =  getString(R.string.force_distance)
            watermark.secondView.text = user?.name
            // Priorizar doc_number y usar email como fallback
            watermark.extra.text = user?.doc_number?.takeIf { it.isNotEmpty() } ?: user?.email
            // Shown at start only when a user exists and the watermark flag is set;
            // onControllerVisibilityChanged later toggles it with the controls.
            watermark.root.visibility = if (user != null && showWatermark) View.VISIBLE else View.GONE
        }
    }

    /** ---------- UI SOLICITADA ---------- */

    fun showPlayIcon() {
        // play
        controlsBinding?.nextButton?.setImageResource(R.drawable.ic_player_play)
        // Must stay in step with the icon, since the nextButton click handler branches on it.
        playIconShown = true
    }

    /**
     * Clears the flag first, then shows the pause icon.
     */
    fun showPauseIcon() {
        // pause
        playIconShown = false
        controlsBinding?.nextButton?.setImageResource(R.drawable.ic_player_pause)
    }

    /**
     * Forwards the fullscreen control click to the ExoPlayerVideoInterface parent.
     */
    fun notifyInterfaceReady() {
        exoPlayerInterface?.onInterfaceReady()
    }

    /**
     * Forwards the mute control click to the MediaInterface parent.
     */
    fun notifyMediaAction() {
        mediaInterface?.onMediaAction()
    }

    /**
     * Sets the lock flag only; no code here reads it.
     */
    fun lockControls() {
        isControlsLocked = true
    }

    /** ---------- Companion ---------- */

    companion object {
        /**
         * Argument keys for the boolean watermark flag and the long start position; the Parcelable
         * arguments use their class names as keys.
         */
        private const val ARG_WATERMARK = "arg.watermark"
        private const val ARG_POSITION = "arg.position"

        // The controls' clicks, for PlayerControlClickListener (the same calls as onViewCreated's).
        @JvmStatic fun togglePlayPause(fragment: ExoPlayerVideoFragment) { fragment.controlsBinding?.nextButton?.performClick() }
        /**
         * Calls the same method as the fullscreen button's click listener.
         */
        @JvmStatic fun toggleFullscreen(fragment: ExoPlayerVideoFragment) = fragment.notifyInterfaceReady()
        @JvmStatic fun toggleMute(fragment: ExoPlayerVideoFragment) = fragment.cyclePlaybackSpeed()
        /**
         * Opens the quality choices, the same as clicking positionText.
         */
        @JvmStatic fun openSettings(fragment: ExoPlayerVideoFragment) = fragment.showQualityOptions()
        @JvmStatic fun notifyMediaAction(fragment: ExoPlayerVideoFragment) = fragment.notifyMediaAction()
        /**
         * Hides the controls and notifies the parent, the same as closeButton.
         */
        @JvmStatic fun closePlayer(fragment: ExoPlayerVideoFragment) = fragment.hideControlsAndNotify()
        @JvmStatic fun seekForward(fragment: ExoPlayerVideoFragment) = fragment.seekForward()
        @JvmStatic fun seekBackward(fragment: ExoPlayerVideoFragment) = fragment.seekBackward()
    }

    /**
     * Returns the URI parsed from the arguments, which may be null.
     */
    fun getVideoUri(): Uri? = videoUri

    /**
     * Only writes mediaIndex; nothing here reads it.
     */
    fun setPosition(position: Int) {
	    mediaIndex = position
    }

    /**
     * Clearing the flag keeps onDestroy from unbinding, and dropping the service leaves
     * reinitializePlayer with nothing to reset.
     */
    fun clearServiceBinding() {
	    serviceBound = false
	    playerService = null
    }

    /**
     * Must be set for onViewCreated to rebind an existing player and for onDestroy to unbind.
     */
    fun markServiceBound() {
	    serviceBound = true
    }

    /**
     * Provides the service that reinitializePlayer and onDestroy call into.
     */
    fun setPlayerService(service: ExoPlayerService?) {
	    playerService = service
    }

    /**
     * Changing the selector also changes which formats getVideoFormats lists and which selector
     * selectVideoQuality adjusts.
     */
    fun setTrackSelector(selector: DefaultTrackSelector?) {
	    trackSelector = selector
    }
}
