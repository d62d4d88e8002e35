/*
 * Binds the card section layout: a StyledPlayerView, an included watermark layout and a loading
 * view inside a FrameLayout root. bind finds each view by id in turn and wraps the watermark's
 * root in its own WatermarkBinding. It throws a NullPointerException for the first id it cannot
 * find. The private constructor means instances come only from inflate or bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.garreno.app.databinding.WatermarkBinding;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class CardSectionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final StyledPlayerView playerView;

    /**
     * A nested binding for the included layout rather than a plain view, so its children are
     * reached through this object.
     */
    @NonNull
    public final WatermarkBinding watermark;

    @NonNull
    public final View loadingPlayerLayout;

    private CardSectionBinding(@NonNull FrameLayout rootView, @NonNull StyledPlayerView playerView, @NonNull WatermarkBinding watermark, @NonNull View loadingPlayerLayout) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.watermark = watermark;
        this.loadingPlayerLayout = loadingPlayerLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied afterwards through addView, so a null parent is allowed only
        // when it is false.
        View root = inflater.inflate(R.layout.card_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardSectionBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.player_view;
            StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }
            id = R.id.watermark;
            // Found as a plain View first, since the nested binding needs the include's root.
            View watermarkView = ViewBindings.findChildViewById(rootView, id);
            if (watermarkView == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind always receives a non-null view.
            // Any failure inside it is raised by that binding, not by the missingId block.
            WatermarkBinding watermark = WatermarkBinding.bind(watermarkView);
            id = R.id.loading_player_layout;
            View loadingPlayerLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingPlayerLayout == null) {
                break missingId;
            }
            // rootView must be a FrameLayout, otherwise this cast throws ClassCastException.
            return new CardSectionBinding((FrameLayout) rootView, playerView, watermark, loadingPlayerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
