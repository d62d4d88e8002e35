/*
 * Fades the tag header's toolbar as its AppBarLayout collapses. Each offset callback turns the
 * scroll offset into a progress from 0 (expanded) to 1 (collapsed). It then sets the logo alpha,
 * shows or clears the tag title, and sets the alpha of up to three labels.
 */
package com.garreno.app.ui.main.community.tags;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import com.garreno.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class TagPostsOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final PrivateTagPostsFragment fragment;
    private boolean titleShown;
    private int totalScrollRange;

    TagPostsOffsetListener(PrivateTagPostsFragment fragment) {
        this.fragment = fragment;
        // -1 marks the range as not yet read. It is read on the first attached callback and reused
        // after that.
        this.totalScrollRange = -1;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        PrivateTagPostsFragment fragment = this.fragment;
        // Before the fragment is attached there is no binding or context to read, so the callback
        // does nothing.
        if (!fragment.isAdded()) {
            return;
        }
        if (this.totalScrollRange == -1) {
            this.totalScrollRange = fragment.getBinding().appBarDetails.getRoot().getTotalScrollRange();
        }
        int totalScrollRange = this.totalScrollRange;
        // A zero range yields 0 instead of a division by zero. Example: range 200 with offset -170
        // gives 0.85.
        float progress = totalScrollRange == 0 ? 0.0f : (float) Math.abs(verticalOffset) / totalScrollRange;
        ((AppCompatImageView) fragment.getBinding().appBarDetails.toolbarLogo).setAlpha(progress);
        boolean titleShown = this.titleShown;
        // The title appears above 0.85 but clears only below 0.8, so scrolling near one threshold
        // doesn't toggle it; at exactly 0.85 it stays hidden.
        if (!titleShown && progress > 0.85d) {
            String title = PrivateTagPostsFragment.getTagOf(fragment).getTitle();
            ((MaterialToolbar) fragment.getBinding().appBarDetails.toolbar).setTitle(title);
            this.titleShown = true;
        } else if (titleShown && progress < 0.8d) {
            ((MaterialToolbar) fragment.getBinding().appBarDetails.toolbar).setTitle("");
            this.titleShown = false;
        }
        // At progress 0 this is min(1, 2.5) = 1. After that it changes with progress by a factor
        // read from a float resource, capped at 1.
        float minAlpha = (float) Math.min(1.0d, 2.5d - (ResourcesCompat.getFloat(fragment.requireContext().getResources(), R.dimen.spacing_space_24x) * progress));
        // Progress 0.5 gives 0.4 and progress 1 gives 0.8.
        float alpha = Math.min(1.0f, progress * 0.8f);
        ((AppCompatImageView) fragment.getBinding().appBarDetails.toolbarLogo).setAlpha(alpha);
        // Each label is looked up by id and skipped when the layout lacks it.
        TextView textView = (TextView) fragment.getBinding().appBarDetails.getRoot().findViewById(R.id.toolbarFirstLabel);
        if (textView != null) {
            textView.setAlpha(minAlpha);
        }
        TextView textView2 = (TextView) fragment.getBinding().appBarDetails.getRoot().findViewById(R.id.toolbarSecondLabel);
        if (textView2 != null) {
            textView2.setAlpha(minAlpha);
        }
        TextView textView3 = (TextView) fragment.getBinding().appBarDetails.getRoot().findViewById(R.id.toolbarThirdLabel);
        if (textView3 != null) {
            textView3.setAlpha(minAlpha);
        }
    }
}
