package com.garreno.app.ui.lesson.lesson_detail

import com.google.android.exoplayer2.Format

/** What ExoPlayerVideoFragment asks of its host beyond MediaInterface: the quality list and errors. */
interface ExoPlayerVideoInterface {
    fun setAvailableFormats(formats: ArrayList<Format>)
    fun onInterfaceReady() {}
    fun onPlaybackError()
}
