/*
 * Keeps the player service in step with ExoPlayer events. When playback starts, it requests audio
 * focus and registers the noisy receiver; when playback stops, it releases both. On every playback
 * state change it stores the new state. At READY it takes focus only if play-when-ready is set and
 * records the duration. At ENDED it reports the lesson as fully seen. After each event it
 * refreshes the service's playback state and notification.
 */
package com.garreno.app.ui.lesson.lesson_detail;

import com.garreno.persistence.model.SeenRequest;
import com.garreno.persistence.model.VideoMediaItem;
import com.google.android.exoplayer2.Player;

public final class PlayerEventListener implements Player.Listener {
    final ExoPlayerService playerService;

    PlayerEventListener(ExoPlayerService exoPlayerService) {
        this.playerService = exoPlayerService;
    }

    @Override
    public final void onIsPlayingChanged(boolean z3) {
        Player.Listener.super.onIsPlayingChanged(z3);
        if (z3) {
            ExoPlayerService.requestAudioFocus(this.playerService);
            ExoPlayerService.registerNoisyReceiver(this.playerService);
        } else {
            ExoPlayerService.releaseAudioFocus(this.playerService);
            ExoPlayerService.unregisterNoisyReceiver(this.playerService);
        }
        this.playerService.updatePlaybackState();
        this.playerService.showNotification();
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        Player.Listener.super.onPlaybackStateChanged(i);
        this.playerService.setPlaybackState(i);
        switch (i) {
            // State 3 is ExoPlayer's STATE_READY, and it is the only place the duration is stored;
            // it is stored as 0 when there is no player.
            case 3:
                Player player = this.playerService.getPlayer();
                if (player != null && player.getPlayWhenReady()) {
                    ExoPlayerService.requestAudioFocus(this.playerService);
                } else {
                    ExoPlayerService.releaseAudioFocus(this.playerService);
                }
                ExoPlayerService exoPlayerService = this.playerService;
                Player player2 = exoPlayerService.getPlayer();
                exoPlayerService.setDuration(player2 != null ? player2.getDuration() : 0L);
                break;
            // State 4 is STATE_ENDED. Progress is forced to 100, and the final position is stored
            // in seconds (for example, 125400 ms becomes 125). Both are reported with the item id,
            // which is sent as 0 when it is null.
            case 4:
                this.playerService.setCurrentIndex(100);
                ExoPlayerService exoPlayerService2 = this.playerService;
                Player player3 = exoPlayerService2.getPlayer();
                exoPlayerService2.setCurrentPosition((int) ((player3 != null ? player3.getCurrentPosition() : 0L) / 1000));
                VideoMediaItem videoMediaItem = this.playerService.getCurrentItem();
                Integer id = videoMediaItem != null ? videoMediaItem.getId() : null;
                ExoPlayerService exoPlayerService3 = this.playerService;
                float currentIndex = exoPlayerService3.getCurrentIndex();
                int currentPosition = exoPlayerService3.getCurrentPosition();
                exoPlayerService3.markLessonSeen(exoPlayerService3, new SeenRequest(Integer.valueOf(id != null ? id : 0), Integer.valueOf(currentPosition), currentIndex));
                break;
        }
        // This runs for every state, including idle and buffering, after the switch has updated
        // the service's fields.
        ExoPlayerService.onPlaybackStateUpdated(this.playerService);
        this.playerService.updatePlaybackState();
        this.playerService.showNotification();
    }
}
