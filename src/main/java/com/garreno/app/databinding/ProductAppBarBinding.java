/*
 * Binds a collapsing app bar layout whose AppBarLayout root holds a cover image, name and rating
 * rows, a progress bar with its label, a content button, favorite, certificate and cast controls,
 * a nested loading layout and a toolbar. inflate builds the tree and forwards it to bind. bind
 * checks twenty-one children in a fixed order, wraps the loading view in its own
 * LayoutLoadingBinding, and builds the binding with one constructor call. The root is stored
 * twice, as rootView and as appBarLayout, so both fields point at the same object.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ProductAppBarBinding implements ViewBinding {
    /**
     * Returned by getRoot; holds the same object as appBarLayout.
     */
    @NonNull
    private final AppBarLayout rootView;

    /**
     * Not a child lookup: bind sets it from the root view itself, so it equals rootView and no id
     * check guards it.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ImageView coverImg;

    @NonNull
    public final LinearLayout contentNameLayout;

    @NonNull
    public final TextView contentName;

    @NonNull
    public final LinearLayout ratingLayout;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final ProgressBar productProgressBar;

    @NonNull
    public final TextView progressLabel;

    @NonNull
    public final Button contentBtn;

    /**
     * Kept as a plain View, while favoriteBtn and certificateBtn are FrameLayouts, so only those
     * two ids must map to FrameLayouts in the layout.
     */
    @NonNull
    public final View infoBtn;

    @NonNull
    public final FrameLayout favoriteBtn;

    @NonNull
    public final ImageView favoriteIcon;

    @NonNull
    public final FrameLayout certificateBtn;

    @NonNull
    public final ImageView certificateIcon;

    /**
     * A second ProgressBar, found under progress_certificate. productProgressBar comes from a
     * different id, so the two are independent views.
     */
    @NonNull
    public final ProgressBar progressCertificate;

    @NonNull
    public final FrameLayout castLayout;

    @NonNull
    public final ImageView castButton;

    @NonNull
    public final View castMask;

    @NonNull
    public final ImageView chromecastStatusOn;

    /**
     * A nested binding rather than a View: it wraps the view found under app_bar_loading, and its
     * getRoot returns that view as a LinearLayout.
     */
    @NonNull
    public final LayoutLoadingBinding appBarLoading;

    @NonNull
    public final MaterialToolbar toolbar;

    private ProductAppBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView coverImg, @NonNull LinearLayout contentNameLayout, @NonNull TextView contentName, @NonNull LinearLayout ratingLayout, @NonNull TextView ratingText, @NonNull ProgressBar productProgressBar, @NonNull TextView progressLabel, @NonNull Button contentBtn, @NonNull View infoBtn, @NonNull FrameLayout favoriteBtn, @NonNull ImageView favoriteIcon, @NonNull FrameLayout certificateBtn, @NonNull ImageView certificateIcon, @NonNull ProgressBar progressCertificate, @NonNull FrameLayout castLayout, @NonNull ImageView castButton, @NonNull View castMask, @NonNull ImageView chromecastStatusOn, @NonNull LayoutLoadingBinding appBarLoading, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.coverImg = coverImg;
        this.contentNameLayout = contentNameLayout;
        this.contentName = contentName;
        this.ratingLayout = ratingLayout;
        this.ratingText = ratingText;
        this.productProgressBar = productProgressBar;
        this.progressLabel = progressLabel;
        this.contentBtn = contentBtn;
        this.infoBtn = infoBtn;
        this.favoriteBtn = favoriteBtn;
        this.favoriteIcon = favoriteIcon;
        this.certificateBtn = certificateBtn;
        this.certificateIcon = certificateIcon;
        this.progressCertificate = progressCertificate;
        this.castLayout = castLayout;
        this.castButton = castButton;
        this.castMask = castMask;
        this.chromecastStatusOn = chromecastStatusOn;
        this.appBarLoading = appBarLoading;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used for the root's layout params only. When attachToParent is true it must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.product_app_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductAppBarBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            // Cast before any lookup, so a root that is not an AppBarLayout fails with
            // ClassCastException before any missing-view check. The other bindings here cast their
            // root only after the lookups.
            AppBarLayout appBarLayout = (AppBarLayout) rootView;
            // Lookups follow field order, and a null result stops the rest. Example: if cover_img
            // and toolbar are both missing, collapsing_toolbar is found, cover_img returns null,
            // and the message names cover_img without the toolbar lookup ever running.
            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }
            id = R.id.cover_img;
            ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
            if (coverImg == null) {
                break missingId;
            }
            id = R.id.content_name_layout;
            LinearLayout contentNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentNameLayout == null) {
                break missingId;
            }
            id = R.id.content_name;
            TextView contentName = ViewBindings.findChildViewById(rootView, id);
            if (contentName == null) {
                break missingId;
            }
            id = R.id.rating_layout;
            LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
            if (ratingLayout == null) {
                break missingId;
            }
            id = R.id.rating_text;
            TextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }
            id = R.id.product_progress_bar;
            ProgressBar productProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (productProgressBar == null) {
                break missingId;
            }
            id = R.id.progress_label;
            TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
            if (progressLabel == null) {
                break missingId;
            }
            id = R.id.content_btn;
            // content_btn must resolve to a Button or a subclass such as MaterialButton, since the
            // lookup result is cast to the variable's type on assignment.
            Button contentBtn = ViewBindings.findChildViewById(rootView, id);
            if (contentBtn == null) {
                break missingId;
            }
            id = R.id.info_btn;
            View infoBtn = ViewBindings.findChildViewById(rootView, id);
            if (infoBtn == null) {
                break missingId;
            }
            id = R.id.favorite_btn;
            FrameLayout favoriteBtn = ViewBindings.findChildViewById(rootView, id);
            if (favoriteBtn == null) {
                break missingId;
            }
            id = R.id.favorite_icon;
            ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
            if (favoriteIcon == null) {
                break missingId;
            }
            id = R.id.certificate_btn;
            FrameLayout certificateBtn = ViewBindings.findChildViewById(rootView, id);
            if (certificateBtn == null) {
                break missingId;
            }
            id = R.id.certificate_icon;
            ImageView certificateIcon = ViewBindings.findChildViewById(rootView, id);
            if (certificateIcon == null) {
                break missingId;
            }
            id = R.id.progress_certificate;
            ProgressBar progressCertificate = ViewBindings.findChildViewById(rootView, id);
            if (progressCertificate == null) {
                break missingId;
            }
            id = R.id.cast_layout;
            FrameLayout castLayout = ViewBindings.findChildViewById(rootView, id);
            if (castLayout == null) {
                break missingId;
            }
            id = R.id.cast_button;
            ImageView castButton = ViewBindings.findChildViewById(rootView, id);
            if (castButton == null) {
                break missingId;
            }
            id = R.id.cast_mask;
            View castMask = ViewBindings.findChildViewById(rootView, id);
            if (castMask == null) {
                break missingId;
            }
            id = R.id.chromecast_status_on;
            ImageView chromecastStatusOn = ViewBindings.findChildViewById(rootView, id);
            if (chromecastStatusOn == null) {
                break missingId;
            }
            id = R.id.app_bar_loading;
            // The included layout is first found as a plain View, so a missing id is reported as
            // app_bar_loading by the code after the block, not as a failure inside the nested
            // bind.
            View appBarLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (appBarLoadingView == null) {
                break missingId;
            }
            // LayoutLoadingBinding.bind only casts the view to LinearLayout and does no id
            // lookups, so an included root of another class throws ClassCastException here, not
            // the NullPointerException below.
            LayoutLoadingBinding appBarLoading = LayoutLoadingBinding.bind(appBarLoadingView);
            // Checked after the loading layout is bound, so a wrong class on the loading root
            // surfaces before a missing toolbar.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Reached only when all twenty-one lookups succeed; the root goes in twice, cast again
            // for rootView and as the earlier appBarLayout.
            return new ProductAppBarBinding((AppBarLayout) rootView, appBarLayout, collapsingToolbar, coverImg, contentNameLayout, contentName, ratingLayout, ratingText, productProgressBar, progressLabel, contentBtn, infoBtn, favoriteBtn, favoriteIcon, certificateBtn, certificateIcon, progressCertificate, castLayout, castButton, castMask, chromecastStatusOn, appBarLoading, toolbar);
        }
        // getResourceName converts the failed id to its package:type/entry name, for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
