/*
 * A single click-listener class serves several player controls. The action code fixed at
 * construction picks which static ExoPlayerVideoFragment handler runs on each click, and the
 * handler is passed the fragment the listener was built with.
 */
package player;

import android.view.View;

import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final int action;
    public final ExoPlayerVideoFragment fragment;

    /**
     * Codes 0 to 6 each map to a distinct handler; any other int, including negatives, falls
     * through to seekBackward.
     */
    public PlayerControlClickListener(ExoPlayerVideoFragment exoPlayerVideoFragment, int i) {
        this.action = i;
        this.fragment = exoPlayerVideoFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ExoPlayerVideoFragment.togglePlayPause(this.fragment);
                break;
            case 1:
                ExoPlayerVideoFragment.toggleFullscreen(this.fragment);
                break;
            case 2:
                ExoPlayerVideoFragment.toggleMute(this.fragment);
                break;
            case 3:
                ExoPlayerVideoFragment.openSettings(this.fragment);
                break;
            case 4:
                ExoPlayerVideoFragment.notifyMediaAction(this.fragment);
                break;
            case 5:
                ExoPlayerVideoFragment.closePlayer(this.fragment);
                break;
            case 6:
                ExoPlayerVideoFragment.seekForward(this.fragment);
                break;
            // For example, a listener built with action 7 or -1 calls seekBackward.
            default:
                ExoPlayerVideoFragment.seekBackward(this.fragment);
                break;
        }
    }
}
