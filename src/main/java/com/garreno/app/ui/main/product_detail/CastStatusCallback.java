/*
 * Relays each remote media status update from the Cast session to the product detail fragment,
 * which then highlights the lesson being cast again.
 */
package com.garreno.app.ui.main.product_detail;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public final class CastStatusCallback extends RemoteMediaClient.Callback {

    CastStatusCallback(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    final ProductDetailFragment fragment;

    @Override
    public final void onStatusUpdated() {
        super.onStatusUpdated();
        fragment.highlightCastingLesson();
    }
}
