package player;

import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment;
import com.google.android.exoplayer2.ui.PlayerControlView;

public final class PlayerVisibilityListener implements PlayerControlView.VisibilityListener {
    public final ExoPlayerVideoFragment fragment;

    public PlayerVisibilityListener(ExoPlayerVideoFragment exoPlayerVideoFragment) {
        this.fragment = exoPlayerVideoFragment;
    }

    @Override
    public final void onVisibilityChange(int i) {
        this.fragment.onControllerVisibilityChanged(i);
    }
}
