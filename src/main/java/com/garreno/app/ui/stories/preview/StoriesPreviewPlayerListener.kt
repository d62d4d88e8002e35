/*
 * Preview player listener whose error and playback-state callbacks do nothing, so both events are
 * ignored.
 */
package com.garreno.app.ui.stories.preview

import com.google.android.exoplayer2.PlaybackException

class StoriesPreviewPlayerListener internal constructor() : PlayerListener() {
    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {}
}
