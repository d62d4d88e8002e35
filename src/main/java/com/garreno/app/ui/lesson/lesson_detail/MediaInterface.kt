package com.garreno.app.ui.lesson.lesson_detail

import com.garreno.persistence.model.ASong

/**
 * What the players (ExoPlayerVideoFragment, WebVideoPlayerFragment, AudioPlayerFragment,
 * HtmlLessonFragment) tell the fragment that hosts them. A host overrides the calls it handles.
 * Percent is 0-100, seconds the playback position.
 */
interface MediaInterface {
    fun onVideoLoaded() {}
    fun onVideoStopped(percent: Int, seconds: Int, isFinished: Boolean) {}
    fun onProgressSaved(percent: Int, seconds: Int, isFinished: Boolean) {}
    fun updateProgress(percent: Int, seconds: Int, isFinished: Boolean) {}
    fun markAsWatched() {}
    fun onLessonSeen() {}
    fun onVideoPlay() {}
    fun onVideoPlaying() {}
    fun onVideoPause() {}
    fun onVideoEnded() {}
    fun onVideoMilestone() {}
    fun onLivePlaying() {}
    fun onPlaybackEnded() {}
    fun onPlayRequested() {}
    fun onPauseRequested() {}
    fun onMediaAction() {}
    fun onControlsHidden() {}
    fun onEnterFullscreen() {}
    fun onExitFullscreen() {}
    fun onPipClick() {}
    fun onCastClick() {}
    fun onLoopingEnabled() {}
    fun onSongChanged(song: ASong) {}
    fun onNext() {}
}
