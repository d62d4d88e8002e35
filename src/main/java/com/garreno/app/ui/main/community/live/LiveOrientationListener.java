/*
 * Watches device rotation for the live screen. When the fragment reports requested orientation 1
 * and the device is near upright, its stored lock and the activity's requested orientation both
 * become 4.
 */
package com.garreno.app.ui.main.community.live;

import android.content.Context;
import android.view.OrientationEventListener;

public final class LiveOrientationListener extends OrientationEventListener {
    final LiveFragment fragment;

    LiveOrientationListener(LiveFragment liveFragment, Context context) {
        super(context);
        this.fragment = liveFragment;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        boolean isPortrait;
        // Angles near 0 or 180 degrees count as portrait
        if (orientation <= 300 && orientation >= 60) {
            // Example: 90 and 270 give landscape, while 180, 30, 330 and the flat-device value -1
            // give portrait.
            isPortrait = 120 <= orientation && orientation < 241;
        } else {
            isPortrait = true;
        }
        LiveFragment liveFragment = this.fragment;
        Integer requestedOrientation = liveFragment.getRequestedOrientation();
        if (requestedOrientation != null && requestedOrientation.intValue() == 1 && isPortrait) {
            liveFragment.setOrientationLock(4);
            liveFragment.requireActivity().setRequestedOrientation(4);
        }
    }
}
