/*
 * Forwards seek bar moves made by the user to the fragment's seekTo, with the progress value
 * widened to long.
 */
package com.garreno.app.ui.main.audio_player;

import android.widget.SeekBar;

/**
 * Seeks the audio player when the user drags the seek bar.
 */
public final class AudioPlayerSeekListener implements SeekBar.OnSeekBarChangeListener {

    final AudioPlayerFragment audioPlayerFragment;

    AudioPlayerSeekListener(AudioPlayerFragment audioPlayerFragment) {
        this.audioPlayerFragment = audioPlayerFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Progress changes that don't come from the user, such as the bar being updated during
        // playback, are ignored, so they don't seek back into the player.
        if (z) {
            this.audioPlayerFragment.seekTo((long) i);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
