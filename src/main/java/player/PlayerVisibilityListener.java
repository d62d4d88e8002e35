/*
 * Forwards StyledPlayerView controller visibility changes to the fragment, passing the visibility
 * int unchanged to onControllerVisibilityChanged.
 */
package player;

import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class PlayerVisibilityListener implements StyledPlayerView.ControllerVisibilityListener {
    public final ExoPlayerVideoFragment fragment;

    public PlayerVisibilityListener(ExoPlayerVideoFragment exoPlayerVideoFragment) {
        this.fragment = exoPlayerVideoFragment;
    }

    @Override
    public final void onVisibilityChanged(int i) {
        this.fragment.onControllerVisibilityChanged(i);
    }
}
