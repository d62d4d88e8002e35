/*
 * Plays one lesson's audio through the inherited song player and mirrors the view model's LiveData
 * onto the seek bar, slider, time labels and icons. onCreate reads the lesson and download item
 * from the arguments. onViewCreated then builds a single song from them, starts playback and keeps
 * downloadItem in step with a download LiveData. Position updates move the slider, and once
 * playback reaches 80–100% they mark the lesson seen and notify the parent. Callbacks reach the
 * parent only when the parent fragment implements MediaInterface; otherwise they are skipped.
 */
package com.garreno.app.ui.main.audio_player

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.audioplayer.AudioControlClickListener
import app.audioplayer.AudioSliderChangeListener
import app.navigation.CommunityNavigator
import app.network.backendUrl
import com.garreno.app.R
import com.garreno.app.base.BaseSongPlayerFragment
import com.garreno.app.databinding.AudioPlayerFragmentBinding
import com.garreno.app.ui.lesson.lesson_detail.MediaInterface
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.ASong
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import kotlinx.coroutines.launch
import app.util.loadImageUrl

class AudioPlayerFragment : BaseSongPlayerFragment() {

    val binding get() = viewBinding as AudioPlayerFragmentBinding
    var lesson: Lesson? = null
    var downloadItem: DownloadItem? = null
    /**
     * Set in onAttach only when the parent fragment implements MediaInterface; while null, every
     * callback below becomes a no-op.
     */
    private var mediaInterface: MediaInterface? = null
    /**
     * While true, position updates stop moving the slider and skip the seen check.
     */
    var seenHandled = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Playback multiplier; starts at 1.0 and is replaced by getSpeedValue each time a duration
     * arrives.
     */
    private var speed = 1.0f

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val callback = this.parentFragment
        if(callback is MediaInterface) {
            mediaInterface = callback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = this.arguments
        if (args != null) {
            // API 33+ uses the typed getParcelable; older versions use the deprecated untyped call
            // with a safe cast, so a value of the wrong type yields null. Both lookups use the
            // class name as the key.
            this.lesson = if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(Lesson::class.java.name, Lesson::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<android.os.Parcelable>(Lesson::class.java.name) as? Lesson
            }
            this.downloadItem = if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(DownloadItem::class.java.name, DownloadItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<android.os.Parcelable>(DownloadItem::class.java.name) as? DownloadItem
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setViewBinding(AudioPlayerFragmentBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun onStop() {
        // A null token removes every pending callback and message before the fragment stops.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

       // The duration sets both the seek bar max and the slider valueTo, and the position checks
       // below use those bounds.
       audioPlayerViewModel.durationSecondsLiveData.observe(viewLifecycleOwner, Observer { seconds: Int ->
            binding.seekBar.max = seconds
            binding.slider.valueTo = seconds.toFloat()
           this.speed = getSpeedValue()
           updateSpeedLabel()
        })
        audioPlayerViewModel.durationTextLiveData.observe(viewLifecycleOwner, Observer { timeText: String ->
            binding.subtitleText.setText(timeText)
        })
        audioPlayerViewModel.positionTextLiveData.observe(viewLifecycleOwner, Observer { timeText: String ->
            binding.titleText.setText(timeText)
        })
        audioPlayerViewModel.positionSecondsLiveData.observe(viewLifecycleOwner,Observer { seconds: Int ->
            if (seconds > 0 && seconds <= binding.seekBar.max) {
                binding.seekBar.setProgress(seconds)
            }

            // This keeps the slider value inside valueTo. The first valid position also swaps the
            // loading indicator for the player content.
            if (!this.seenHandled && seconds > 0 && seconds <= binding.slider.valueTo) {
                binding.slider.setValue(seconds.toFloat())

                if (binding.playerContent.visibility != View.VISIBLE) {
                    binding.loadingAudio.visibility = View.GONE
                    binding.playerContent.visibility = View.VISIBLE
                }

                // Int divided by Float gives a float, so 192 seconds of a 240-second track gives
                // 192 / 240 * 100 = 80, which meets the threshold.
                val percentagePlayed = (seconds / binding.slider.valueTo * 100)

                // The lesson counts as seen once 80% of the audio has been played
                if (this.lesson?.lesson_seen != true && percentagePlayed <= 100f && percentagePlayed >= 80f){
                    // The flag is set before the callback, so later positions fail the lesson_seen
                    // check and onLessonSeen fires once.
                    this.lesson?.lesson_seen = true
                    this.mediaInterface?.onLessonSeen()
                }
            }
        })
        audioPlayerViewModel.loopingLiveData.observe(viewLifecycleOwner, Observer { isLooping: Boolean ->
            if (isLooping) {
                this.mediaInterface?.onLoopingEnabled()
            }

        })
        audioPlayerViewModel.songLiveData.observe(viewLifecycleOwner, Observer { song: ASong? ->
            if (binding.playerContent.visibility != View.VISIBLE) {
                binding.loadingAudio.visibility = View.VISIBLE
            }

            song?.let { this.mediaInterface?.onSongChanged(it) }

        })
        audioPlayerViewModel.preparingLiveData.observe(viewLifecycleOwner, Observer { isPreparingAudioPlayer: Boolean ->
            if (isPreparingAudioPlayer) {
                binding.secondProgress.visibility = View.VISIBLE
            } else {
                binding.secondProgress.visibility = View.GONE
            }

        })
        audioPlayerViewModel.scrubbingLiveData.observe(viewLifecycleOwner, Observer { isScrubbing: Boolean ->
            if (isScrubbing) {
                binding.forwardIcon.setImageResource(R.drawable.round_pause_24)
            } else {
                binding.forwardIcon.setImageResource(R.drawable.round_play_arrow_24)
            }
        })

        binding.slider.addOnChangeListener(AudioSliderChangeListener())
        binding.speedBtn.setOnClickListener(AudioControlClickListener(this, 0))
        binding.playIcon.setOnClickListener(AudioControlClickListener(this, 1))
        binding.rewindIcon.setOnClickListener(AudioControlClickListener(this, 2))
        binding.slider.addOnSliderTouchListener(AudioSliderTouchListener(this))
        // Slider values are seconds, so 90f becomes 90000 ms before formatting.
        binding.slider.setLabelFormatter { seconds -> CommunityNavigator.formatDuration(seconds.toLong() * 1000) }
        binding.seekBar.setOnSeekBarChangeListener(AudioPlayerSeekListener(this))
        binding.forwardIcon.setOnClickListener(AudioControlClickListener(this, 3))

        binding.bgImage.loadImageUrl(this.lesson?.thumb.toString(), ImageView.ScaleType.CENTER_CROP, R.drawable.placeholder_square_cover)

        this.lesson?.let {
            // The "{id}" placeholder becomes the lesson id, so id 42 appends app/lessons/42/seen
            // to the backend base.
            val smpUrl = backendUrl("https://api.lessons.example/api/v1/") + "app/lessons/{id}/seen".replace("{id}", it.id.toString())
            val token = getUserSession().user?.api_token
            // Falls back to the app name when the product or its name is null.
            val corporation = it.product?.name ?: getString(R.string.app_name)
            val song = it.toSong(smpUrl, token, corporation, this.downloadItem)
            // A one-item playlist whose only song is also the starting song.
            playSongs(listOf<ASong>(song), song)

            this.lifecycleScope.launch {
                // A null lesson id falls back to 0. The song has already been built with the
                // earlier downloadItem, so later updates change only the field.
                val downloadLiveData = DownloadManager2.getDownloadByLessonIDAsLiveData(this@AudioPlayerFragment.lesson?.id ?: 0, requireContext())
                downloadLiveData.observe(viewLifecycleOwner, Observer { list: List<DownloadItem>? ->
                    this@AudioPlayerFragment.downloadItem = if (list?.isNotEmpty() == true) list[0] else null
                })
            }
        }
    }

    // Cycles through the available playback speeds
    fun cycleSpeed() {
        // The comparisons use exact float equality. The cycle runs 0.8 → 1.0 → 1.25 → 1.5 → 2.0 →
        // 0.8, and any other value, such as 1.75 from getSpeedValue, resets to 1.0.
        this.speed = when (this.speed) {
            0.8f -> 1.0f
            1.0f -> 1.25f
            1.25f -> 1.5f
            1.5f -> 2.0f
            2.0f -> 0.8f
            else -> 1.0f
        }
        updateSpeedLabel()
        setPlaybackSpeed(this.speed)
    }

    private fun updateSpeedLabel() {
        // Shows labels such as "1.25x". The speed button is made visible only here, so it appears
        // after the first duration update or speed change.
        binding.timeText.text = "${this.speed}x"
        binding.speedBtn.visibility = View.VISIBLE
    }

}
