/*
 * Runs audio playback as an Android service that is both started and bound. UI clients reach it
 * through PlaybackBinder and register a PlaybackCallback, while media-button and notification
 * intents arrive through onStartCommand and a MediaSessionCompat. Playback itself is handed to a
 * PlaybackUi player, which reports back through onPositionUpdate, setPlaybackState, setSong and
 * onPlaybackCompleted. Each of these copies the state into the callback, the media session and the
 * PlaybackReceiver notification. Position reports also drive throttled local progress writes
 * through DownloadManager2 and, on completion or step changes, a JSON POST to the current song's
 * seen_URL. onCreate must run before any control call, because the player and session are null
 * until then, and stopAndRelease tears everything down and cancels the coroutine scope.
 */
package com.android.player.service

import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.content.ContextCompat
import androidx.media.session.MediaButtonReceiver
import connection.PlaybackBinder
import connection.PlaybackCallback
import app.playback.PlaybackService
import notification.PlaybackReceiver
import playback.PlaybackControl
import playback.PlaybackUi
import com.garreno.app.R
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.ASong
import android.os.Parcelable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.roundToInt

/**
 * 歌曲播放服务，负责处理所有核心播放逻辑和媒体会话管理。
 *
 * 该服务同时支持绑定和启动模式，管理播放列表，监控播放进度，
 * 并与系统媒体会话集成，处理各种播放控制操作。它还管理前台通知，
 * 并上报学习进度。
 *
 * @see PlaybackControl
 */
class SongPlayerService : Service(), PlaybackControl {

    companion object {
        /** 默认步骤值 */
        const val defaultStep = 0
    }

    /** 底层媒体播放器 */
    private var player: PlaybackUi? = null

    /** 广播接收器，同时管理前台通知 */
    private var receiver: PlaybackReceiver? = null

    /** 当前播放状态常量 */
    private var playbackState: Int = PlaybackStateCompat.STATE_NONE

    /** 连接到 UI 的回调接口 */
    private var callback: PlaybackCallback? = null

    /** 命令名称标识符 */
    private var commandName: String? = null

    /** 系统媒体会话 */
    private var mediaSession: MediaSessionCompat? = null

    /** 当前播放位置（毫秒） */
    private var position: Long = 0L

    /** 上次记录的进度时间戳，用于节流 */
    private var lastProgressTime: Long = 0L

    /** 标记前台服务是否已启动 */
    var foregroundStarted = false
        /**
         * Other classes can read it, but only startForeground and stopForegroundService change it.
         * That keeps repeated play, resume and toggle calls from restarting the foreground
         * service.
         */
        private set

    /** 客户端绑定接口 */
    private val binder = PlaybackBinder(this)

    /** 当前歌曲时长（毫秒） */
    private var currentDuration: Long = -1L

    /** 已知的歌曲时长（毫秒），未知时为 -1 */
    private var knownDuration: Long = -1L

    /** 协程任务，用于管理协程生命周期 */
    private val job = SupervisorJob()

    /** 服务级别的协程作用域，用于主线程操作 */
    private val scope = CoroutineScope(Dispatchers.Main)

    /** 当前播放速度倍数 */
    private var playbackSpeed = 1.0f

    /** 媒体会话回调，处理系统媒体控制 */
    private var sessionCallback: SessionCallback? = SessionCallback(this)

    /**
     * 使用当前播放状态更新媒体会话的播放状态。
     *
     * 设置播放状态和可用操作（播放、暂停、拖动进度），
     * 适应不同的播放状态。
     */
    private fun updatePlaybackState() {
            // Before onCreate has built the session, or after stopAndRelease has released it, the
            // session is null and only the notification refresh below runs.
            val session = mediaSession
            if (session != null) {
                val stateBuilder = PlaybackStateCompat.Builder().apply {
                    // The update time from elapsedRealtime, together with playbackSpeed, lets
                    // media controllers extrapolate the position between updates. At speed 1.5,
                    // for example, 2 s after an update at 10000 ms they show 13000 ms.
                    setState(playbackState, position, playbackSpeed, SystemClock.elapsedRealtime())
                    setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE)

                    when (playbackState) {
                        PlaybackStateCompat.STATE_PLAYING,
                        PlaybackStateCompat.STATE_BUFFERING ->
                            setActions(
                                PlaybackStateCompat.ACTION_PLAY_PAUSE or
                                        PlaybackStateCompat.ACTION_SEEK_TO or
                                        PlaybackStateCompat.ACTION_PLAY or
                                        PlaybackStateCompat.ACTION_PAUSE
                            )
                        else ->
                            setActions(
                                PlaybackStateCompat.ACTION_PLAY_PAUSE or
                                        PlaybackStateCompat.ACTION_SEEK_TO or
                                        PlaybackStateCompat.ACTION_PLAY or
                                        PlaybackStateCompat.ACTION_PAUSE
                            )
                    }
                }
                // Whichever setActions call ran last decides the actions the session advertises.
                session.setPlaybackState(stateBuilder.build())
            }
        // The notification refresh is posted to the main dispatcher. Once stopAndRelease has
        // cancelled the scope, the launch no longer runs.
        scope.launch {
            receiver?.update()
        }
    }

    /**
     * 使用当前歌曲信息更新媒体会话元数据。
     *
     * 设置标题、艺术家、媒体 ID、时长和封面图片
     * 以供系统媒体控件和通知使用。
     */
    private fun updateMetadata() {
            val session = mediaSession
            if (session != null) {
                val metadata = MediaMetadataCompat.Builder().apply {
                    // Title, artist and id come from the player's current song, not from any song
                    // passed to setSong. Before a song is loaded, all three are null.
                    val songInfo = getCurrentSong()
                    putString(MediaMetadataCompat.METADATA_KEY_TITLE, songInfo?.title)
                    putString(MediaMetadataCompat.METADATA_KEY_ARTIST, songInfo?.artist)
                    // The numeric songId is stored as a string because METADATA_KEY_MEDIA_ID is a
                    // string key.
                    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID,songInfo?.songId?.toString())
                    // The same drawable resource is decoded into a fresh bitmap on every metadata
                    // update, whatever the song.
                    putBitmap(
                        MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                        BitmapFactory.decodeResource(resources, R.drawable.screen_showing)
                    )
                    // The duration stays -1 until onPositionUpdate sees the first valid duration,
                    // and it returns to -1 on STATE_STOPPED or STATE_ERROR.
                    putLong(MediaMetadataCompat.METADATA_KEY_DURATION, knownDuration)
                }
                session.setMetadata(metadata.build())
            }
        scope.launch {
            receiver?.update()
        }
    }


    /**
     * 将服务提升到前台状态以保持播放。
     *
     * 创建前台通知并以前台服务方式启动自身。
     */
    private fun startForeground() {
        // The flag makes this idempotent, so play, resume and togglePlayback can each call it
        // freely while the service is already in the foreground.
        if (!foregroundStarted) {
            receiver?.startForegroundNotification()
            var intent = Intent(this@SongPlayerService, SongPlayerService::class.java)
            // The service starts itself through the application context so that it stays alive as
            // a started service after bound clients disconnect.
            ContextCompat.startForegroundService(applicationContext, intent)
            foregroundStarted = true
        }
    }

    /**
     * Leaves the foreground state and drops the receiver's foreground notification, doing nothing
     * if the service is not in the foreground. pause passes false and stopAndRelease passes true.
     */
    private fun stopForegroundService(removeNotification: Boolean) {
        if (foregroundStarted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 on, the flag form is used, so the notification is removed whatever
                // removeNotification says. The boolean only applies on older releases.
                stopForeground(STOP_FOREGROUND_REMOVE)
            } else {
                stopForeground(removeNotification)
            }
            receiver?.stopForegroundNotification()
            foregroundStarted = false
        }
    }


    /**
     * 存储播放回调以进行 UI 更新。
     *
     * @param callback 要设置的回调接口实现
     */
    fun setCallback(callback: PlaybackCallback) {
        this.callback = callback
    }

    /**
     * 处理播放完成事件并发送最终进度更新。
     */
    fun onPlaybackCompleted() {
        // The UI hears about completion at once, while the network report runs afterwards on the
        // coroutine scope.
        callback?.onCompletion()
        scope.launch {
            // Integer division truncates here. For example, 183500 ms gives 183 seconds, and a
            // duration that is still -1 gives 0.
            val timeSeconds = ((currentDuration) / 1000).toInt()
            sendProgressUpdate(100, timeSeconds)
        }
    }

    /**
     * 更新内部状态机并处理正在进行的状态。
     *
     * 此方法管理播放状态之间的转换。
     *
     * @param state 要设置的新播放状态
     */
    fun setPlaybackState(state: Int) {
        // The state is stored before any branch runs because updatePlaybackState reads the field,
        // not the parameter.
        playbackState = state

        when (state) {
            // While paused the controls stay enabled, but the UI seek bar is disabled, unlike
            // BUFFERING, which keeps seeking enabled.
            PlaybackStateCompat.STATE_PAUSED -> {
                callback?.setPlaying(false)
                callback?.setControlsEnabled(true)
                callback?.setSeekable(false)

                updatePlaybackState()
            }
            PlaybackStateCompat.STATE_STOPPED,
            PlaybackStateCompat.STATE_ERROR -> {
                // Resetting these three fields lets the next song start fresh. Its first valid
                // duration triggers updateMetadata again, and the progress throttle restarts from
                // position 0.
                knownDuration = -1
                position = 0
                lastProgressTime = 0
                callback?.setPlaying(false)
                callback?.setControlsEnabled(false)
                callback?.setSeekable(false)

                updatePlaybackState()
            }
            PlaybackStateCompat.STATE_PLAYING -> {
                callback?.setPlaying(true)
                callback?.setControlsEnabled(true)
                callback?.setSeekable(true)

                updatePlaybackState()
            }
            // Buffering reports "not playing" to the UI but keeps the same session actions as
            // PLAYING.
            PlaybackStateCompat.STATE_BUFFERING -> {
                callback?.setPlaying(false)
                callback?.setControlsEnabled(true)
                callback?.setSeekable(true)

                updatePlaybackState()
            }
            else -> updatePlaybackState()
        }
    }

    /**
     * 设置当前歌曲并更新元数据。
     * 同时通知回调关于歌曲变更的信息。
     *
     * @param song 要设置的歌曲
     */
    fun setSong(song: ASong) {
        // updateMetadata reads the player's current song, so the player must already hold the new
        // song when this is called.
        updateMetadata()
        callback?.setSong(song)
    }

    /**
     * 暂停音乐播放并释放前台焦点。
     */
    fun pause() {
        // The foreground state is dropped before pausing, keeping the notification on older API
        // levels, so the system may stop the paused service.
        stopForegroundService(false)
        player?.pause()
    }

    /**
     * 开始播放提供的歌曲和播放列表。
     * 如果提供了播放列表和歌曲，播放列表将被设置并从该歌曲开始播放。
     * 否则，将播放指定的歌曲。
     *
     * @param songList 可选的歌曲列表用于上下文播放
     * @param song 要播放的歌曲
     */
    fun play(songList: List<ASong>?, song: ASong?) {
        // The service is promoted before the player starts, so audio never runs from a
        // background-only service.
        startForeground()
        // A null song does nothing apart from entering the foreground. A non-null list with a live
        // player starts the list at that song, and any other case plays the single song.
        if (song != null) {
            // 设置播放列表和播放指定歌曲
            if (songList != null && player != null) {
                // 直接使用歌曲对象
                player?.playList(songList, song)
            } else {
                startForeground();
                // 直接使用歌曲对象播放
                player?.playSong(song)
            }
        }
    }

    /**
     * 恢复播放当前歌曲。
     */
    fun resume() {
        // Resuming hands the current song back to playSong. With no current song, nothing happens
        // and the service stays out of the foreground.
        val song = getCurrentSong()
        song?.let {
            startForeground()
            player?.playSong(it)
        }
    }

    /**
     * 处理绑定客户端并管理控制命令。
     *
     * @param intent 包含绑定请求的 Intent
     * @return 服务绑定器
     */
    override fun onBind(intent: Intent): IBinder {
        // A bind intent may carry a command. CMD_NAME is stored in commandName on every bind, even
        // when there is no action.
        val action = intent.action
        // 处理发送到该组件的Bind操作
        // 并提取CMD_NAME附加信息
        commandName = intent.getStringExtra("CMD_NAME")
        // Unlike the same command in onStartCommand, this calls the player directly and leaves the
        // foreground state unchanged.
        if (("app.ACTION_CMD" == action) && ("CMD_PAUSE" == commandName)) {
            // 暂停播放歌曲
            player?.pause()
        }
        // The same binder instance is returned for every bind.
        return binder
    }

    /**
     * 初始化服务组件并设置媒体会话。
     * 创建播放器、媒体会话和广播接收器。
     */
    override fun onCreate() {
        // startForeground runs here while receiver is still null, so only the self-start and the
        // flag take effect.
        super.onCreate()
        // 可能需要启动前台播放歌曲功能
        startForeground()

        val service = PlaybackService(this)
        player = PlaybackUi(service, this)

        // Both extra arguments are null, so no media-button receiver component or PendingIntent is
        // attached to the session.
        val session = MediaSessionCompat(this, "SongPlayerService", null, null)
        session.setCallback(sessionCallback,null)
        // The session must be active for controllers and media buttons to reach sessionCallback.
        session.isActive = true

        mediaSession = session

        updateMetadata()
        updatePlaybackState()

        // The receiver is created after the session, so the first metadata and state pushes above
        // do not refresh the notification yet.
        receiver = PlaybackReceiver(this)
        receiver?.register()
    }

    /**
     * 通过释放资源并清除活动来清理服务。
     */
    override fun onDestroy() {
        // After stopAndRelease, receiver and mediaSession are already null, so these blocks are
        // skipped and nothing is unregistered or released twice.
        receiver?.let {
            unregisterReceiver(it)
            it.release()
            receiver = null
        }

        mediaSession?.apply {
            isActive = false
            release()
        }

        callback = null
        // Only job is cancelled here. The scope that launches all coroutines is cancelled in
        // stopAndRelease.
        job.cancel()
        player = null

        super.onDestroy()
    }

    /**
     * 处理启动命令，包括来自媒体按钮和特定操作的命令。
     *
     * @param intent 包含命令的 Intent
     * @param flags 启动标志
     * @param startId 此启动唯一 ID
     * @return 指示服务如何重启的标志
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Media-button key events are routed to the session's callback before the custom actions
        // below are checked.
        MediaButtonReceiver.handleIntent(mediaSession, intent)

        // The pause command of AudioNoisyReceiver, sent when the headphones are unplugged.
        if ("app.ACTION_CMD" == intent?.action && "CMD_PAUSE" == intent.getStringExtra("CMD_NAME")) {
            // This goes through pause, so the foreground state is also released.
            pause()
        }

        if (intent != null) {
            val action = intent.action
            // This action and the deletion action are checked independently, though a single
            // intent carries only one action.
            if ("action_stop_listen" == action) {
                // 停止服务
                this.stopAndRelease()
            }
        }

        if (intent != null) {
            val action = intent.action
            if ("action_stop_if_deleted" == action) {
                // 获取被删除的歌曲
                val songClass = ASong::class.java
                val parcelableName: String = songClass.name

                var deleteSong: ASong?

                if (Build.VERSION.SDK_INT >= 33) {
                    // From API 33 on, the typed getParcelableExtra overload is used. Older
                    // releases fall back to the untyped call plus a safe cast, which yields null
                    // for a missing or foreign extra.
                    deleteSong = intent.getParcelableExtra(parcelableName,ASong::class.java)
                } else {
                    deleteSong = intent.getParcelableExtra<Parcelable>(parcelableName) as? ASong
                }

                val song = getCurrentSong()
                val songId = song?.songId
                val deleteSongId = deleteSong?.songId

                // The service stops when the deleted song is the one playing or when nothing is
                // loaded. If both ids are null, they also compare equal.
                if (songId == deleteSongId || getCurrentSong() == null) {
                    // 停止服务
                    this.stopAndRelease()
                }
            }
        }

        // START_NOT_STICKY means the system does not recreate the service with a null intent after
        // killing it.
        return START_NOT_STICKY
    }

    /**
     * 正在播放或快进时暂停，否则开始播放当前歌曲。
     */
    fun togglePlayback() {
        // Any other state, including PAUSED, BUFFERING and STOPPED, takes the play branch.
        if (playbackState == PlaybackStateCompat.STATE_PLAYING ||
            playbackState == PlaybackStateCompat.STATE_FAST_FORWARDING
        ) {
            pause()
        } else {
            // With no current song the toggle does nothing, so the first play must come through
            // play.
            val song = getCurrentSong()
            if (song != null) {
                startForeground()
                player?.playSong(song)
            }
        }
    }


    /**
     * 将播放跳转到指定位置。
     *
     * @param position 搜索到的位置（毫秒）
     */
    fun seekTo(position: Long) {
        // The local position is stored right away so the session reports the new spot without
        // waiting for the next onPositionUpdate.
        player?.seekTo(position)
        this@SongPlayerService.position = position

        // 更新播放状态以同步进度
        updatePlaybackState()
    }

    /**
     * 更新位置跟踪并管理学习进度记录。
     *
     * 此方法记录播放位置并协调进度更新。
     *
     * @param duration 歌曲的总时长（毫秒）
     * @param position 当前播放位置（毫秒）
     */
    fun onPositionUpdate(duration: Long, position: Long) {
        // 每5秒设置一次学习进度
        if ((position - lastProgressTime) > 5000) {
            // Writes happen only when playback moves more than 5000 ms past the last write. For
            // example, with lastProgressTime 0, a report at 5001 writes and becomes the new mark,
            // and a report at 9000 is skipped. After a backward seek nothing is written until
            // playback passes the old mark plus 5000.
            val song = getCurrentSong()
            if (song != null) {
                // 获取当前歌曲Id
                val songId = song.songId

                // 更新学习进度
                scope.launch {
                    // 计算百分比
                    val playPercent = (((position / duration.toFloat()) * 100f)).roundToInt()
                    // The percent is rounded and the time truncated to whole seconds. For example,
                    // position 90000 of 180000 gives 50 and 90.
                    DownloadManager2.updateLessonProgress(
                        this@SongPlayerService,
                        songId,
                        playPercent,
                        (position / 1000).toInt()
                    )
                }
            }
            // 设置最后位置
            lastProgressTime = position
        }

        // 发送进度更新到客户端
        callback?.onProgress(duration, position)

        // -9223372036854775807 表示时长未设置
        if (duration != -9223372036854775807L && duration > 0L) {
            // Positions that arrive with an unset or non-positive duration are still forwarded to
            // the UI above, but they do not touch the session position.
            this@SongPlayerService.position = position
            // 检查时长是否未知
            if (knownDuration == -1L) {
                knownDuration = duration
                // 更新中间元数据
                updateMetadata()
                // 更新元数据
                currentDuration = duration
                // knownDuration is now set, so this block runs only once per song until STOPPED or
                // ERROR resets it to -1.
                updateMetadata()
            }
        }
    }

    /**
     * 将当前播放速度设置为指定的倍数。
     *
     * @param speed 新的播放速度倍数
     */
    fun setPlaybackSpeed(speed: Float) {
        // The stored speed feeds the session state, while getPlaybackSpeed reads the speed back
        // from the player.
        playbackSpeed = speed
        player?.setSpeed(speed)
    }

    /**
     * Stops playback and releases all associated resources.
     * 停止播放并释放所有相关资源。
     * This method properly cleans up player, receiver, callbacks, and sessions.
     * 此方法正确清理播放器、接收器、回调和会话。
     */
    fun stopAndRelease() {
        // Stop and release player
        // 停止并释放播放器
        player?.stop()
        // After this, every player-backed getter returns null or its default, so getCurrentSong is
        // null from here on.
        player = null

        // Unregister and release receiver
        // 注销并释放接收器
        receiver?.let {
            // Nulling receiver makes the later onDestroy skip a second unregisterReceiver, which
            // would throw for a receiver that is no longer registered.
            unregisterReceiver(it)
            it.release()
            receiver = null
        }

        // Clear callback references
        // 清除回调引用
        callback?.release()
        // The callback's own release runs before the reference is dropped.
        callback = null

        // Cancel any running jobs
        // 取消任何正在运行的任务
        job.cancel()
        // Cancelling the scope also cancels pending progress and notification coroutines, and any
        // later scope.launch is cancelled at once.
        scope.cancel()

        // Release media session
        // 释放媒体会话
        mediaSession?.apply {
            // Clearing the session callback before release stops further transport commands from
            // reaching the service.
            isActive = false
            setCallback(null, null)
            release()
        }
        sessionCallback = null;
        mediaSession = null

        // Stop foreground service and self
        // 停止前台服务及自身
        stopForegroundService(true)
        // stopSelf runs last, once every resource above has been released and the foreground state
        // is gone.
        stopSelf()
    }

    /**
     * Enables or disables shuffle mode.
     * 启用或禁用随机播放模式。
     *
     * @param enable true to enable shuffle, false to disable
     * @param enable true 启用随机播放，false 禁用
     */
    fun setShuffleEnabled(enable: Boolean) {
        // Shuffle is only passed on to the UI callback; neither the player nor the session is
        // told.
        callback?.setShuffle(enable)
    }

    /**
     * Gets the currently playing song.
     * 获取当前播放的歌曲。
     *
     * @return The current [ASong] or null if nothing is playing/
     * @return 当前 [ASong]，如果没有播放则为 null。
     */
    fun getCurrentSong(): ASong? = player?.currentSong()

    /**
     * Gets the current playback playlist.
     * 获取当前播放列表。
     *
     * @return The current playlist as ArrayList, or null if not set.
     * @return 当前播放列表，如果未设置则为 null。
     */
    fun getPlaylist(): ArrayList<ASong>? = player?.playlist()

    /**
     * Gets the media session instance.
     * 获取媒体会话实例。
     *
     * @return The [MediaSessionCompat] instance or null.
     * @return [MediaSessionCompat] 实例，如果未初始化则为 null。
     */
    fun getMediaSession(): MediaSessionCompat? = mediaSession

    /**
     * Gets the current playback state.
     * 获取当前播放状态。
     *
     * @return One of the PlaybackStateCompat.STATE_* constants.
     * @return PlaybackStateCompat.STATE_* 常量之一。
     */
    fun getPlaybackState(): Int = playbackState

    /**
     * Gets the current playback speed multiplier.
     * 获取当前播放速度倍数。
     *
     * @return The current speed (1.0 = normal).
     * @return 当前速度（1.0 = 正常）。
     */
    fun getPlaybackSpeed(): Float = player?.speed() ?: 1.0f


    /**
     * Called when the user swipes away the app from recent tasks.
     * 当用户从最近任务中滑动应用时调用。
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        // Swiping the task away only runs the default handling, so playback and the foreground
        // service continue.
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Clears the callback reference to prevent memory leaks.
     * 清除回调引用以防止内存泄漏。
     */
    fun clearCallback() {
        // Unlike stopAndRelease, this leaves the callback's own release uncalled and does not stop
        // playback.
        callback = null
    }

    /**
     * Sends an explicit step as the percent field, using the same request as the completion
     * report.
     */
    fun sendStepUpdate(timerSeconds: Int, step: Int) {
        scope.launch {
            sendProgressUpdate(step, timerSeconds)
        }
    }

    /**
     * Runs on the IO dispatcher, and runCatching turns any failure, such as a bad or null URL, an
     * I/O error or an HTTP error stream, into a failed Result. The callers shown here ignore that
     * Result.
     */
    private suspend fun sendProgressUpdate(step: Int, timerSeconds: Int): Result<Unit> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val currentSong = getCurrentSong()
                val urlStr = currentSong?.seen_URL
                println(urlStr)
                // The URL and the Authorization header below both read the current song at send
                // time, which may differ from the song that triggered the report.
                val connection =
                    URL(getCurrentSong()?.seen_URL).openConnection() as HttpURLConnection
                connection.doInput = true
                connection.doOutput = true
                connection.requestMethod = "POST"

                val currentSong1 = getCurrentSong()
                connection.setRequestProperty(
                    "Authorization", currentSong1?.auth
                )
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept", "application/json")

                // 创建JSON对象
                val jsonObject = JSONObject()
                // The request body is a JSON object such as {"percent":100.0,"time_seconds":183},
                // with the step sent as a float.
                jsonObject.put("percent", step.toFloat())
                jsonObject.put("time_seconds", timerSeconds)
                val request = jsonObject.toString()
                println("Request: $request")
                // Writing the body here and then asking for responseCode sends the POST.
                val writer = OutputStreamWriter(connection.getOutputStream())
                writer.write(request)
                writer.flush()

                // 取得資料
                println("URL : " + connection.url)
                println("Response Code : " + connection.responseCode)
                // The whole response is read and logged line by line, and use closes the reader
                // even if reading throws.
                BufferedReader(InputStreamReader(connection.inputStream)).use {
                    val response = StringBuffer()

                    var inputLine = it.readLine()
                    while (inputLine != null) {
                        response.append(inputLine)
                        inputLine = it.readLine()
                    }
                    println("Response : $response")
                }
            }
        }
    }

}
