package app.zoom;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.community.callbacks.MediaClickListener;
import app.gesture.GestureSettings;

/** Makes a view pinch-zoomable over the activity's decor view; a single tap goes to the listener. */
public final class ActivityPopup {
    private final FragmentActivity activity;
    private MediaClickListener listener;
    private View anchor;

    public ActivityPopup(FragmentActivity activity) {
        this.activity = activity;
    }

    public ActivityPopup setListener(MediaClickListener listener) {
        this.listener = listener;
        return this;
    }

    public ActivityPopup setAnchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    /** Without an anchor nothing is registered. */
    public void show() {
        if (anchor == null) return;
        anchor.setOnTouchListener(new ZoomTouchHandler(new ActivityDecor(activity), anchor, new GestureSettings(), listener));
    }
}
