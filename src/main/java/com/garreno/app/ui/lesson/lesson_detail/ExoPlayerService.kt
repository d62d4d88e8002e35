/*
 * Runs lesson playback as a foreground Android service that owns one ExoPlayer, a media session
 * and the notification that controls it. loadMedia is the entry point: it builds or reuses the
 * player, picks a DASH, SmoothStreaming, HLS or plain MP4 source from the URI, starts playback
 * from zero, then fetches the cover image in the background and redraws the notification.
 * Listeners created here call back through the companion functions and setters to change audio
 * focus, the noisy receiver, the stored playback state and the duration, which
 * updatePlaybackState, updateMetadata and showNotification then publish. Audio focus changes set a
 * 0/1/2 focus level that pauses, ducks or restores the player. Progress is saved through
 * markLessonSeen to the local download record and, for logged-in users, to the API. All coroutines
 * run on the main-thread scope, which onDestroy cancels.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.IBinder
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media.session.MediaButtonReceiver
import com.garreno.app.api.Api
import com.garreno.persistence.download.getDownloadByLessonID
import com.garreno.persistence.download.updateDownload
import com.garreno.persistence.model.SeenRequest
import com.garreno.persistence.model.VideoMediaItem
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.lesson.detail.ReferrerDataSourceFactory
import playback.LocalBinder
import ticker.PositionTicker
import app.session.SessionManager
import java.net.URL
import java.util.Locale
import kotlin.math.roundToInt

class ExoPlayerService : Service(), KoinComponent {
    /**
     * Main-dispatcher scope shared by the image fetch and both markLessonSeen writes; scope.cancel
     * in onDestroy stops any of them still running.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private var player: ExoPlayer? = null

    private var currentItem: VideoMediaItem? = null
    /**
     * currentPosition and currentIndex are reset to 0 by loadMedia and are otherwise changed only
     * through their setters; this class never reads them itself.
     */
    private var currentPosition: Int = 0

    private var currentIndex: Int = 0

    val api: Api by inject()
    private val sessionManager: SessionManager by inject()

    private var progressRunner: PositionTicker? = null

    private var audioManager: AudioManager? = null

    // 0 = no focus, 1 = ducked, 2 = focused
    private var audioFocusState = 0
    /**
     * Set only on a transient focus loss while playWhenReady is true, and cleared once playback is
     * resumed on the next duck or gain callback.
     */
    var shouldResumeOnFocus = false
    private var receiverRegistered = false


    /**
     * Each callback first maps the change to a focus level, then acts on that level. For example,
     * a transient loss while playing gives level 0, so the player pauses and remembers to resume;
     * a later AUDIOFOCUS_GAIN gives level 2, which sets volume to 1 and restarts playback. Change
     * codes not listed keep the previous level and still run the same branch.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> audioFocusState = 1

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                audioFocusState = 0
                shouldResumeOnFocus = player?.playWhenReady == true
            }

            AudioManager.AUDIOFOCUS_LOSS -> audioFocusState = 0

            AudioManager.AUDIOFOCUS_GAIN -> audioFocusState = 2
        }
        if (audioFocusState == 0) {
            player?.pause()
        } else {
            // Any non-zero level means sound may play, so the headphone-unplug receiver is
            // registered here; the receivedRegistered flag keeps repeat callbacks from registering
            // it twice.
            registerNoisyReceiver()
            if (audioFocusState == 1) {
                // Ducking lowers volume to 20% rather than pausing; the next AUDIOFOCUS_GAIN
                // restores it to full.
                player?.volume = 0.2f
            } else {
                player?.volume = 1f
            }
            if (shouldResumeOnFocus) {
                player?.playWhenReady = true
                shouldResumeOnFocus = false
            }
        }
    }
    private val noisyReceiver = AudioBecomingNoisyReceiver(this)

    /**
     * Arguments follow the library's Factory order: at least 4 s buffered before switching quality
     * up, a switch down allowed within 25 s of buffer, 25 s kept after a discard, and only 70% of
     * the measured bandwidth treated as usable.
     */
    private val adaptiveTrackSelectionFactory by lazy {
        AdaptiveTrackSelection.Factory(
            4000, 25000,
            25000, 0.7f,
            0.75f,
            Clock.DEFAULT
        )
    }

    /**
     * Created on first use and kept for the life of the service, so getTrackSelector and every
     * player built by initializePlayer share the same selector.
     */
    private val _trackSelector: DefaultTrackSelector by lazy {
        DefaultTrackSelector(this, adaptiveTrackSelectionFactory)
    }

    private var playerListener: PlayerEventListener? = null

    private var notificationManager: NotificationManager? = null
    private val binder = LocalBinder(this)

    private var mediaSession: MediaSessionCompat? = null
    private var sessionConnector: MediaSessionConnector? = null

    /**
     * Guards startForeground and stopForeground so each runs once per foreground period;
     * ensureForeground sets it and onDestroy and stopPlayback clear it.
     */
    private var isForeground = false

    /**
     * Holds the Player.STATE_* value passed to setPlaybackState; read by the notification's
     * play/pause choice and by updatePlaybackState.
     */
    private var playbackState = 0

    private var dataSourceFactory =
        ReferrerDataSourceFactory(0)
    private val becomingNoisyFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    /**
     * Stays -1 until setDuration is called, so metadata built before then reports a duration of
     * -1.
     */
    private var duration: Long = -1L


    // ---------- Lifecycle ----------
    override fun onCreate() {
        super.onCreate()
        // The notification manager must be set before ensureForeground, which uses it to look up
        // and create the channel.
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A foreground service has to call startForeground soon after it starts, so this runs
        // before the player is built.
        ensureForeground()
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        initializePlayer()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ensureForeground()
        // Media-button intents, including those from the notification's play/pause and delete
        // intents, are passed to the media session here before the action string is checked.
        MediaButtonReceiver.handleIntent(mediaSession, intent)

        when (intent?.action) {
            "action_stop_listen" -> {
                // Only pauses; the player, session and notification stay in place so playback can
                // resume.
                player?.playWhenReady = false
            }

            else -> {
                // nada
            }
        }
        // START_NOT_STICKY: the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onDestroy() {
        if (player != null) {
            // The listener is detached before release so it gets no callbacks from a player being
            // torn down.
            if (playerListener != null) {
                player!!.removeListener(playerListener!!)
            }
            player!!.release()
            player = null
            progressRunner?.release()
            progressRunner = null

            // The noisy receiver is unregistered only inside this player != null branch, and only
            // when the flag shows it is registered, because unregistering an unknown receiver
            // throws.
            if (receiverRegistered) {
                unregisterReceiver(noisyReceiver)
                receiverRegistered = false
            }
            abandonAudioFocus()
        }

        if (notificationManager != null) {
            notificationManager = null
        }
        scope.cancel()
        // The callback is cleared before release so the released session no longer sends button
        // events back into this service.
        mediaSession?.let {
            it.isActive = false
            it.setCallback(null, null)
            it.release()
        }
        mediaSession = null
        if (isForeground) {
            if (SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(STOP_FOREGROUND_REMOVE)
            } else {
                @Suppress("DEPRECATION")
                stopForeground(true)
            }
            isForeground = false
        }

        stopSelf()

        super.onDestroy()
    }

    // ---------- Foreground / Notification ----------
    private fun ensureForeground() {
        if (!isForeground) {
            if (SDK_INT >= Build.VERSION_CODES.O) {
                // Channel creation runs only when the channel is missing; IMPORTANCE_LOW posts the
                // notification without sound, and the badge is turned off.
                if (notificationManager?.getNotificationChannel(CHANNEL_ID) == null) {
                    val channel = NotificationChannel(
                        CHANNEL_ID,
                        getString(com.garreno.app.R.string.notification_listen_lesson),
                        NotificationManager.IMPORTANCE_LOW
                    )

                    channel.setShowBadge(false)
                    notificationManager?.createNotificationChannel(channel)
                }
            }

            val title = resources?.getString(com.garreno.app.R.string.notification_listen_lesson)
            val notification = NotificationCompat.Builder(this, CHANNEL_ID)
                .apply { setContentTitle(title) }
                .build()


            // Posts a placeholder titled only with the lesson string; showNotification later
            // reuses NOTIFICATION_ID, so the full media notification replaces it.
            startForeground(NOTIFICATION_ID, notification)

            // Starting the service on itself puts it in the started state as well as bound, so its
            // life no longer depends only on bound clients; on a running service this just
            // delivers another onStartCommand.
            ContextCompat.startForegroundService(
                applicationContext,
                Intent(
                    this@ExoPlayerService, ExoPlayerService::class.java
                )
            )

            isForeground = true
        }
    }

    fun showNotification() {
        val nm = notificationManager ?: return
        // Cria a sessão 1x
        if (mediaSession == null) {
            // The session and its connector are built once, on the first call. The connector
            // receives the player that exists at that moment, and resetPlayer later points it at a
            // new one.
            mediaSession = MediaSessionCompat(this, "ExoPlayerService", null, null)
            mediaSession!!.isActive = true
            updatePlaybackState()

            sessionConnector = MediaSessionConnector(mediaSession!!).also { it.setPlayer(player) }
        }

        val controller = mediaSession!!.controller
        // Title, subtitle, description and large icon come from the session metadata last set by
        // updateMetadata, not directly from currentItem.
        val meta = controller.metadata.description

        val builder = NotificationCompat.Builder(this, CHANNEL_ID).apply {
            setContentTitle(meta.title)
            setContentText(meta.subtitle)
            setSubText(meta.description)
            setLargeIcon(meta.iconBitmap)
            setOnlyAlertOnce(true)
            setContentIntent(controller.sessionActivity)
            setDeleteIntent(
                MediaButtonReceiver.buildMediaButtonPendingIntent(
                    this@ExoPlayerService, PlaybackStateCompat.ACTION_STOP
                )
            )
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setSmallIcon(com.garreno.app.R.drawable.ic_action_edm_notification_icon)
            setColor(ContextCompat.getColor(this@ExoPlayerService, com.garreno.app.R.color.primary))

            // Shows the pause icon only when the stored state is Player.STATE_READY and
            // playWhenReady is true; buffering or idle states show the play icon even while
            // playWhenReady is true.
            val isPlaying = playbackState == Player.STATE_READY && player?.playWhenReady == true
            val pauseIcon = if (isPlaying) com.google.android.exoplayer2.ui.R.drawable.exo_notification_pause
            else com.google.android.exoplayer2.ui.R.drawable.exo_notification_play
            val pauseText = if (isPlaying) "Pause" else "Play"

            addAction(
                NotificationCompat.Action(
                    pauseIcon, pauseText,
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                        this@ExoPlayerService, PlaybackStateCompat.ACTION_PLAY_PAUSE
                    )
                )
            )

            val style = androidx.media.app.NotificationCompat.MediaStyle()
            style.setMediaSession(mediaSession!!.sessionToken)
            // Index 0 is the single play/pause action added above, so it is the button shown in
            // the collapsed notification.
            style.setShowActionsInCompactView(0)
            MediaButtonReceiver.buildMediaButtonPendingIntent(this@ExoPlayerService, PlaybackStateCompat.ACTION_STOP)
            setStyle(style)
        }

        // Uses the same ID as startForeground, so each call updates one notification in place and
        // setOnlyAlertOnce keeps updates silent.
        nm.notify(NOTIFICATION_ID, builder.build())
    }

    fun updatePlaybackState() {
        // Does nothing until showNotification has created the session.
        val mediaSession = mediaSession ?: return
        val stateBuilder = PlaybackStateCompat.Builder()
        // The stored playbackState value is passed through unchanged, with speed 1 and the current
        // elapsed-realtime timestamp so controllers can advance the position between updates; with
        // no player the position is 0.
        stateBuilder.setState(
            playbackState, player?.currentPosition ?: 0, 1f, SystemClock.elapsedRealtime()
        )
        // Play/pause is the only action advertised to controllers.
        stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE)
        mediaSession.setPlaybackState(stateBuilder.build())
    }

    /**
     * Called with no argument after state changes, and with the fetched image after loadMedia's
     * download finishes.
     */
    fun updateMetadata(artBitmap: Bitmap? = null) {
        val mediaSession = mediaSession ?: return
        val controller = mediaSession.controller
        val media = controller?.metadata

        val metaBuilder = MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentItem?.title)
            putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentItem?.subtitle)
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, currentItem?.id.toString())

            // When no new bitmap is given, the art already on the session is copied over, so a
            // metadata rebuild after a state change keeps the cover image.
            val art = artBitmap ?: media?.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART)
            putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, art)

            putLong(
                MediaMetadataCompat.METADATA_KEY_DURATION,
                duration
            )
        }
        mediaSession.setMetadata(metaBuilder.build())
    }

    // ---------- Foco de áudio & fones ----------
    private fun registerNoisyReceiver() {
        if (!receiverRegistered) {
            registerReceiver(noisyReceiver, becomingNoisyFilter)
            receiverRegistered = true
        }
    }

    private fun unregisterNoisyReceiver() {
        if (receiverRegistered) {
            unregisterReceiver(noisyReceiver)
            receiverRegistered = false
        }
    }

    /**
     * A delayed grant is stored as level 0; the real gain arrives later through
     * focusChangeListener as AUDIOFOCUS_GAIN, which sets level 2. A null status, when there is no
     * audio manager, also gives 0.
     */
    private fun requestAudioFocus() {
        val sync = Any()
        val status = if (SDK_INT >= Build.VERSION_CODES.O) {
            val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(focusChangeListener)
                .build()
            // Apps targeting API 26+ must use an AudioFocusRequest; the older call below takes the
            // listener and stream directly.
            audioManager?.requestAudioFocus(focusRequest)
        } else {
            @Suppress("DEPRECATION") audioManager?.requestAudioFocus(
                focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
            )
        }
        synchronized(sync) {
            audioFocusState = when (status) {
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED ->
                    2

                AudioManager.AUDIOFOCUS_REQUEST_DELAYED ->
                    0

                else -> 0
            }
        }
    }

    private fun abandonAudioFocus() {
        val sync = Any()

        // On API 26+ a new request with the same listener is built for abandonAudioFocusRequest.
        val newFocusState = if (SDK_INT >= Build.VERSION_CODES.O) {
            val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(focusChangeListener)
                .build()
            audioManager?.abandonAudioFocusRequest(focusRequest)
        } else {
            @Suppress("DEPRECATION") audioManager?.abandonAudioFocus(focusChangeListener)
        }

        synchronized(sync) {
            // The focus level drops to 0 only when the system reports the abandon as granted;
            // otherwise the previous level is kept.
            audioFocusState =
                if (newFocusState == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) 0
                else audioFocusState
        }

    }

    // ---------- Helpers fornecidos ----------
    fun stopPlayback() {
        // stop keeps the player instance, so a later loadMedia can reuse it through
        // initializePlayer's null check.
        player?.stop()
        abandonAudioFocus()
        mediaSession?.isActive = false
        // After release the session is set to null, so the next showNotification builds a new
        // session and connector.
        mediaSession?.release()
        mediaSession = null

        if (isForeground) {
            if (SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(STOP_FOREGROUND_REMOVE)
            } else {
                @Suppress("DEPRECATION")
                stopForeground(true)
            }
            isForeground = false
        }
        // stopSelf ends the started state; while clients are still bound the service keeps
        // running.
        stopSelf()
    }

    @SuppressLint("MissingPermission")
    private fun initializePlayer() {
        // Returns at once when a player exists, so loadMedia can call this on every load; only
        // resetPlayer clears the player to force a rebuild.
        if (player != null) return

        val bandwidthMeter = DefaultBandwidthMeter.Builder(this)
            .setInitialBitrateEstimate(600_000)
            .build()

        _trackSelector.setParameters(
            _trackSelector.buildUponParameters()
                .setAllowVideoNonSeamlessAdaptiveness(true)
                .setAllowVideoMixedMimeTypeAdaptiveness(true)
                .setAllowMultipleAdaptiveSelections(true)
                .setAllowAudioMixedSampleRateAdaptiveness(true)
                .setAllowAudioMixedMimeTypeAdaptiveness(true)
                .setAllowAudioMixedChannelCountAdaptiveness(true).setMaxVideoSize(1280, 720)
        )

        // Decoder fallback lets the renderer try another decoder when the preferred one fails to
        // start.
        val renderers = DefaultRenderersFactory(this).setEnableDecoderFallback(true)
        // Buffers up to 50 s ahead, starts playback after 2 s of data, and needs 4 s after a
        // rebuffer before playing again.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                /* minBufferMs = */ 50_000,
                /* maxBufferMs = */ 50_000,
                /* bufferForPlaybackMs = */ 2_000,
                /* bufferForPlaybackAfterRebufferMs = */ 4_000
            ).build()

        val exoplayer = ExoPlayer.Builder(this, renderers)
            .setTrackSelector(_trackSelector)
            .setUseLazyPreparation(true)
            .setLoadControl(loadControl)
            .setBandwidthMeter(bandwidthMeter)
            .build().also { player = it }

        // A ticker made for an earlier player is released before a new one is created for this
        // player.
        progressRunner?.release()
        progressRunner = PositionTicker(
            exoplayer, PlaybackProgressListener(this@ExoPlayerService), 15_000
        )

        playerListener = PlayerEventListener(this)


        // PlayerEventListener gets this service and reaches it through the companion functions and
        // setters.
        player?.addListener(playerListener!!)
    }

    fun resetPlayer() {
        // The released player is set to null so that loadMedia's call to initializePlayer builds a
        // fresh one.
        player?.release()
        player = null
        loadMedia(currentItem)
        // Connects the media session to the new player; if currentItem is null, loadMedia returns
        // early and null is passed here.
        sessionConnector?.setPlayer(player)
    }

    fun loadMedia(item: VideoMediaItem?) {
        if (item == null) return
        initializePlayer()

        // Position and index start again at 0 for each new item, even when the same item is loaded
        // again.
        currentItem = item
        currentPosition = 0
        currentIndex = 0


        // Metadata and notification are published before the URI check, so an item without a URI
        // still shows its title but queues no media.
        updateMetadata()
        showNotification()

        val uri = item.uri?.let { Uri.parse(it) } ?: return

        // A URI the library cannot classify, such as one whose path has no known extension but
        // contains m3u8 in its query, is treated as HLS; a check that finds no m3u8 keeps
        // TYPE_OTHER.
        val contentType = Util.inferContentType(uri).let { t ->
            if (t == C.TYPE_OTHER && uri.toString()
                    .lowercase(Locale.getDefault()).contains("m3u8")
            ) C.TYPE_HLS else t
        }

        val mediaSourceFactory: MediaSource.Factory? = when (contentType) {
            C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory)
            C.TYPE_SS -> SsMediaSource.Factory(dataSourceFactory)
            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
                .setAllowChunklessPreparation(true)
                .setExtractorFactory(DefaultHlsExtractorFactory())

            else -> null // progressive com MIME explícito
        }

        if (mediaSourceFactory != null) {
            // DefaultLoadErrorHandlingPolicy(2) sets the minimum retry count for failed loads to 2
            // for the adaptive formats only.
            mediaSourceFactory.setLoadErrorHandlingPolicy(
                DefaultLoadErrorHandlingPolicy(2)
            )
            val mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri))
            player?.setMediaSource(mediaSource)
        } else {
            val mediaItem =
                MediaItem.Builder().setUri(uri).setMimeType(MimeTypes.APPLICATION_MP4).build()
            player?.setMediaItem(mediaItem)
        }

        player?.let {
            it.playWhenReady = true
            // Seeks to the start of window 0 and resets speed to 1 before prepare, so a reused
            // player does not keep the last item's position or speed.
            it.seekTo(0, 0L)
            it.setPlaybackSpeed(1f)
            it.prepare()
        }
        scope.launch {
            // Reads currentItem when the coroutine runs. That is the item set above unless
            // loadMedia was called again in between, in which case the newer item's image is used.
            val bitmap = getBitmapFromURL(currentItem?.image.toString())
            updateMetadata(bitmap)
            showNotification()
        }

    }

    private suspend fun getBitmapFromURL(strURL: String?): Bitmap? {
        return try {
            val options = android.graphics.BitmapFactory.Options()
            // inSampleSize 2 decodes at half width and half height, so an 800x600 cover is decoded
            // as 400x300.
            options.inSampleSize = 2

            // Network and decode run on the IO dispatcher; the result is returned to the
            // main-thread caller.
            withContext(Dispatchers.IO) {
                val url = URL(strURL)

                val urlConnection = url.openConnection()
                urlConnection.setRequestProperty(
                    "Referer", "https://lessons.example"
                )
                urlConnection.getInputStream().use { BitmapFactory.decodeStream(it, null, options) }
            }
        } catch (e: Throwable) {
            // Logging happens only when at least one logger is registered.
            if (AppLogger.loggerCount() > 0) {
                AppLogger.log("Error download image")
            }
            null
        }
    }

    fun markLessonSeen(
        context: ExoPlayerService, seenRequest: SeenRequest?
    ) {
        // Does nothing without a current item; the local and remote writes below both use this
        // captured item.
        val currentItem = currentItem ?: return
        // Salva no banco local
        scope.launch {
            val currentDownload =
                getDownloadByLessonID(this@ExoPlayerService, currentItem.id ?: -1)

            if (currentDownload != null) {
                val percent = seenRequest!!.percent
                // The lesson counts as seen once either the new or the stored percent reaches 80.
                // Example: stored 50, new 79.6 gives seen false but saves 80 after rounding, so
                // the next call marks it seen.
                currentDownload.lesson_seen = percent >= 80f || (currentDownload.lesson_percent_seen ?: 0) >= 80
                // The stored percent only grows, so a later replay at 40 leaves an 85 in place,
                // while the last time in seconds is always overwritten.
                if (percent > (currentDownload.lesson_percent_seen ?: 0)) {
                    currentDownload.lesson_percent_seen = percent.roundToInt()
                }

                currentDownload.lesson_last_time_seconds = seenRequest.time_seconds
                updateDownload(
                    context,
                    currentDownload
                )
            }
        }

        // The local record above is updated for every user; only logged-in users are synced to the
        // API.
        if (!sessionManager.isLoggedIn()) return

        // Sincroniza com API
        scope.launch {
            try {
                val response =
                    api.seenLessonSuspend(currentItem.id.toString(), seenRequest)

                if (response.isSuccessful) {
                    if (AppLogger.loggerCount() > 0) AppLogger.log("OK Seen")
                } else {
                    if (AppLogger.loggerCount() > 0) AppLogger.log("Erro seen")
                }
            } catch (e: Throwable) {
            }
        }
    }

    fun getCurrentItem(): VideoMediaItem? {
        return currentItem
    }

    fun getCurrentPosition(): Int {
        return currentPosition
    }

    fun getCurrentIndex(): Int {
        return currentIndex
    }

    fun getPlayer(): ExoPlayer? {
        return player
    }

    fun getTrackSelector(): DefaultTrackSelector {
        return _trackSelector
    }

    fun setCurrentPosition(curPos: Int) {
        currentPosition = curPos
    }

    /**
     * The value is stored only; it reaches the session the next time updateMetadata runs, for
     * example through onPlaybackStateUpdated.
     */
    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setCurrentIndex(index: Int) {
        currentIndex = index
    }

    /**
     * Changes neither the session nor the notification directly; updatePlaybackState and
     * showNotification must run afterwards to publish it.
     */
    fun setPlaybackState(state: Int) {
        playbackState = state
    }

    companion object {
        const val NO_STATE = 0
        /**
         * Shared by startForeground and notify so one notification slot is reused for the whole
         * service.
         */
        private const val NOTIFICATION_ID = 413
        private const val CHANNEL_ID = "lesson_media"

        // Entries for PlayerEventListener.
        @JvmStatic fun requestAudioFocus(service: ExoPlayerService) = service.requestAudioFocus()
        @JvmStatic fun releaseAudioFocus(service: ExoPlayerService) = service.abandonAudioFocus()
        @JvmStatic fun registerNoisyReceiver(service: ExoPlayerService) = service.registerNoisyReceiver()
        @JvmStatic fun unregisterNoisyReceiver(service: ExoPlayerService) = service.unregisterNoisyReceiver()
        /** After a state change the session's metadata is rebuilt, so it carries the duration just read. */
        @JvmStatic fun onPlaybackStateUpdated(service: ExoPlayerService) = service.updateMetadata()
    }
}
