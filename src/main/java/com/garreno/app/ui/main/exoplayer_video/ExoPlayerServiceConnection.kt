/*
 * Receives the bind result for the local playback service and wires it into the video fragment. On
 * connect it hands the fragment the service, its track selector, a bound flag and the player, then
 * builds the media item and loads it into the service. On disconnect it clears the fragment's
 * binding.
 */
package com.garreno.app.ui.main.exoplayer_video

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.garreno.persistence.model.VideoMediaItem
import logging.AppLogger
import playback.LocalBinder

class ExoPlayerServiceConnection(
    private val fragment: ExoPlayerVideoFragment
) : ServiceConnection {

    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        // This cast throws ClassCastException if a binder of a different type is delivered.
        val binder = service as LocalBinder
        fragment.setPlayerService(binder.service)
        fragment.setTrackSelector(binder.service.getTrackSelector())
        // The fragment gets the service, selector and bound state before the player and media
        // load.
        fragment.markServiceBound()
        binder.service.getPlayer()?.let { fragment.bindPlayer(it) }

        val lesson = fragment.lesson
        val post = fragment.post

        // A lesson takes priority over a post for every field. Type 0 marks a lesson and 1 a post,
        // and only lessons carry a resume position, so a post always starts at 0.
        val videoMediaItem = VideoMediaItem(
            id = if (lesson != null) lesson.id else post?.id,
            title = if (lesson != null) lesson.name else post?.desc,
            subtitle = if (lesson != null) lesson.product?.name else post?.appuser?.name,
            image = if (lesson != null) lesson.thumb else post?.thumb,
            type = if (lesson != null) 0 else 1,
            uri = fragment.getVideoUri().toString(),
            lastTimeSecond = if (lesson != null) lesson.last_time_seconds else 0
        )
        binder.service.loadMedia(videoMediaItem)
        // Log calls are skipped when no logger is registered.
        if (AppLogger.loggerCount() > 0) {
            AppLogger.log("onServiceConnected")
        }
    }

    override fun onServiceDisconnected(classname: ComponentName) {
        if (AppLogger.loggerCount() > 0) {
            AppLogger.log("onServiceDisconnected")
        }
        fragment.clearServiceBinding()
    }
}
