/*
 * Turns playback progress into seen-lesson reports for the player service's current item. It acts
 * only on items of type 0 that have a positive duration. It converts the position to a rounded
 * percentage and stores the position in seconds. When the percentage differs from the stored
 * currentIndex, it stores the new value and sends a SeenRequest with the item id, the seconds and
 * the percentage, so unchanged percentages send nothing.
 */
package com.garreno.app.ui.lesson.lesson_detail;

import com.garreno.persistence.model.SeenRequest;
import com.garreno.persistence.model.VideoMediaItem;
import com.google.android.exoplayer2.Player;

import kotlin.math.MathKt;
import app.util.AppUtils;

public final class PlaybackProgressListener implements playback.PlaybackProgressListener {
    final ExoPlayerService playerService;

    PlaybackProgressListener(ExoPlayerService exoPlayerService) {
        this.playerService = exoPlayerService;
    }

    @Override
    public final void onProgress(long j) {
        long duration;
        VideoMediaItem videoMediaItem = this.playerService.getCurrentItem();
        boolean z3 = false;
        if (videoMediaItem != null) {
            Integer type = videoMediaItem.getType();
            if (type != null && type.intValue() == 0) {
                z3 = true;
            }
        }
        if (!z3) {
            return;
        }
        Player player = this.playerService.getPlayer();
        // A missing player counts as zero duration, and ExoPlayer's unknown-duration constant is
        // negative; both skip the report.
        duration = player != null ? player.getDuration() : 0L;
        if (duration > 0) {
            // Example: j = 45000 ms of a 120000 ms duration gives 37.5, which roundToInt makes 38,
            // and AppUtils.roundProgress then adjusts that value.
            int percent = AppUtils.roundProgress(MathKt.roundToInt(((float) j) / duration * 100.0f));
            this.playerService.setCurrentPosition((int) (j / 1000));
            if (percent != this.playerService.getCurrentIndex()) {
                this.playerService.setCurrentIndex(percent);
                VideoMediaItem videoMediaItem2 = this.playerService.getCurrentItem();
                Integer id = videoMediaItem2 != null ? videoMediaItem2.getId() : null;
                ExoPlayerService exoPlayerService = this.playerService;
                float currentIndex = exoPlayerService.getCurrentIndex();
                int currentPosition = exoPlayerService.getCurrentPosition();
                // A null item id is sent as 0.
                exoPlayerService.markLessonSeen(exoPlayerService, new SeenRequest(Integer.valueOf(id != null ? id : 0), Integer.valueOf(currentPosition), currentIndex));
            }
        }
    }
}
