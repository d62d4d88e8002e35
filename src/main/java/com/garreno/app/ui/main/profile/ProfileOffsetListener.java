/*
 * Fades the profile header as its app bar collapses: first the avatar background, then name and
 * email, then the two buttons, and it shows the toolbar title once the bar is nearly collapsed.
 * Each callback works out the collapse fraction afresh. Only titleShown carries over between
 * calls.
 */
package com.garreno.app.ui.main.profile;

import com.garreno.app.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ProfileOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    ProfileOffsetListener(ProfileFragment fragment) {
        this.fragment = fragment;
        totalScrollRange = -1;
    }

    final ProfileFragment fragment;

    private int totalScrollRange;
    /**
     * Records whether the toolbar title is set, so setTitle runs only when that state changes.
     */
    private boolean titleShown;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        try {
            if (!fragment.isAdded()) return;
            // The scroll range is read on each call: it is 0 until the header is laid out.
            totalScrollRange = appBarLayout != null ? appBarLayout.getTotalScrollRange() : 0;

            // The collapsed fraction is 0 when fully expanded and 1 when fully collapsed, so an
            // offset of -200 on a range of 400 gives 0.5.
            double alpha = (float) Math.abs(verticalOffset) / totalScrollRange;
            // Each group fades out at its own point: the avatar reaches 0 at 1/3 collapsed, name
            // and email at 1.6/3, about 0.53, and the buttons at 2.3/2.5 = 0.92. At 0.2 collapsed,
            // the avatar alpha is 0.4 while the others are still capped at 1.
            float alpha1 = (float) Math.min(1f, 1 - 3 * alpha);
            this.fragment.getBinding().appBar.avatarBg.setAlpha(alpha1);
            float alpha2 = (float) Math.min(1f, 1.6 - 3 * alpha);
            this.fragment.getBinding().appBar.nameText.setAlpha(alpha2);
            this.fragment.getBinding().appBar.emailText.setAlpha(alpha2);
            float alpha3 = (float) Math.min(1f, 2.3 - 2.5 * alpha);
            this.fragment.getBinding().firstButton.setAlpha(alpha3);
            this.fragment.getBinding().secondButton.setAlpha(alpha3);

            // Raschet skrolla okonchen, pokazyvaem title
            if (!titleShown && alpha > 0.9) {
                // The title appears above 0.9 and clears only below 0.8, so small scrolls near one
                // threshold do not flip it back and forth.
                fragment.getBinding().appBar.toolbar.setTitle(fragment.getString(R.string.user_profile));
                titleShown = true;
            } else if (titleShown && alpha < 0.8) {
                fragment.getBinding().appBar.toolbar.setTitle("");
                titleShown = false;
            }
        } catch (Exception ignored) {}
    }
}
