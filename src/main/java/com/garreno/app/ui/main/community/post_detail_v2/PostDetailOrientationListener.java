/*
 * Applies the live screen's rotation rule to post detail. When the fragment reports requested
 * orientation 1 and the device is near upright, both its stored lock and the activity's requested
 * orientation become 13.
 */
package com.garreno.app.ui.main.community.post_detail_v2;

import android.content.Context;
import android.view.OrientationEventListener;

public final class PostDetailOrientationListener extends OrientationEventListener {
    final PostDetailFragmentV2 fragment;

    PostDetailOrientationListener(PostDetailFragmentV2 postDetailFragmentV2, Context context) {
        super(context);
        this.fragment = postDetailFragmentV2;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        boolean isPortrait;
        // Angles near 0 or 180 degrees count as portrait
        if (orientation <= 300 && orientation >= 60) {
            // Example: 100 lies within 60..300 but below 120, so it is not portrait; 200 is
            // portrait; 10 and 310 fall outside 60..300 and count as portrait.
            isPortrait = 120 <= orientation && orientation < 241;
        } else {
            isPortrait = true;
        }
        PostDetailFragmentV2 postDetailFragmentV2 = this.fragment;
        Integer requestedOrientation = postDetailFragmentV2.getRequestedOrientation();
        if (requestedOrientation != null && requestedOrientation.intValue() == 1) {
            if (isPortrait) {
                postDetailFragmentV2.setOrientationLock(13);
                postDetailFragmentV2.requireActivity().setRequestedOrientation(13);
            }
        }
    }
}
