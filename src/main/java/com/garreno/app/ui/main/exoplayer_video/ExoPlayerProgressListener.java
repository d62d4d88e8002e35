/*
 * Turns player position updates into lesson progress. It computes a clamped, rounded percent and
 * reports it through the media interface when it differs from the stored value. Past 80 percent it
 * locks the controls and marks the lesson watched.
 */
package com.garreno.app.ui.main.exoplayer_video;

import com.google.android.exoplayer2.Player;

import dimens.DimensionUtils;
import com.garreno.app.ui.lesson.lesson_detail.MediaInterface;
import playback.PlaybackProgressListener;
import app.util.AppUtils;

public final class ExoPlayerProgressListener implements PlaybackProgressListener {
    final ExoPlayerVideoFragment fragment;

    ExoPlayerProgressListener(ExoPlayerVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override // playback.PlaybackProgressListener
    public final void onProgress(long positionMs) {
        ExoPlayerVideoFragment fragment = this.fragment;
        if (fragment.getLesson() == null) {
            return;
        }
        Player player = fragment.getPlayer();
        long duration = player != null ? player.getDuration() : 0L;
        // With no player, or a zero or negative duration, the ratio would be meaningless, so the
        // update is dropped.
        if (duration <= 0) {
            return;
        }
        // Example: 45000 ms of 60000 ms gives 75.0 before clamping and rounding, and seconds below
        // becomes 45.
        int clampPercent = DimensionUtils.clampPercent(((float) positionMs) / ((float) duration) * 100.0f);
        int roundProgress = AppUtils.roundProgress(clampPercent);
        int seconds = (int) (positionMs / 1000);
        if (roundProgress != fragment.getMediaIndex()) {
            fragment.setPosition(roundProgress);
            MediaInterface mediaInterface = fragment.getMediaInterface();
            if (mediaInterface != null) {
                mediaInterface.updateProgress(roundProgress, seconds, false);
            }
        }
        // isControlsLocked gates this, so lockControls and markAsWatched run only while it returns
        // false.
        if (clampPercent > 80 && !fragment.isControlsLocked()) {
            fragment.lockControls();
            MediaInterface mediaInterface2 = fragment.getMediaInterface();
            if (mediaInterface2 != null) {
                mediaInterface2.markAsWatched();
            }
        }
    }
}
