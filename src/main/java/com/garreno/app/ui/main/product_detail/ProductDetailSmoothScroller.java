/*
 * Smooth-scrolls the product detail list so the target item settles at the start edge on both
 * axes. The direction of travel comes from the fragment's current layout manager.
 */
package com.garreno.app.ui.main.product_detail;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

public final class ProductDetailSmoothScroller extends LinearSmoothScroller {
    ProductDetailSmoothScroller(ProductDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }
    final ProductDetailFragment fragment;

    @Override
    protected final int getVerticalSnapPreference() {
        // SNAP_TO_START aligns the item's leading edge with the list's, whichever side it scrolls
        // in from.
        return SNAP_TO_START;
    }

    @Override
    protected final int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        LinearLayoutManager linearLayoutManager = this.fragment.getLayoutManager();
        // When the fragment has no layout manager, a null vector is returned, so no direction is
        // known for that position.
        return linearLayoutManager != null ? linearLayoutManager.computeScrollVectorForPosition(targetPosition) : null;
    }
}
