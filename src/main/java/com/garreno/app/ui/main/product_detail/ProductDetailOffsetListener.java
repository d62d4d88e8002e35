/*
 * Turns the product detail app bar's scroll offset into a collapse fraction from 0 to 1, which the
 * fragment stores and uses to redraw its header.
 */
package com.garreno.app.ui.main.product_detail;

import com.google.android.material.appbar.AppBarLayout;

import logging.AppLogger;

public final class ProductDetailOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    ProductDetailOffsetListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
        totalScrollRange = -1;
    }

    final ProductDetailFragment fragment;

    private int totalScrollRange;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        try {
            if (!fragment.isAdded()) return;

            // The range comes from the fragment's own binding, not from the appBarLayout argument.
            totalScrollRange = fragment.getBinding().appBarDetails.getRoot().getTotalScrollRange();

            // The offset is negative while collapsing, so -150 on a range of 300 gives 0.5. A zero
            // range, before layout, gives 0 rather than a division by zero.
            float offset = totalScrollRange == 0 ? 0f : ((float) Math.abs(verticalOffset) / (float) totalScrollRange);

            // A change of less than 0.01 from the stored fraction is skipped, which spares a
            // header redraw.
            if (Math.abs(offset - fragment.getCollapseFraction())  < 0.01) return;

            if (AppLogger.loggerCount() > 0) AppLogger.log("appbar_percentage = " + offset);
            fragment.setCollapseFraction(offset);
            fragment.updateHeader(offset);
        } catch (Exception ignored) {}
    }
}
