/*
 * Binds an already-inflated detail screen whose root is an AppBarLayout, collecting typed child
 * views and a nested ItemRowBinding into public final fields. The static bind method walks a fixed
 * list of resource ids in order and looks each one up below the given root. Every lookup must
 * succeed, including several views that are checked but not kept. All lookups sit inside one
 * labeled block, so any miss breaks out with the failing id still in a local variable, which the
 * code after the block turns into a resource name for the exception. Instances come only from
 * bind, since the constructor is private.
 */
package app.ui.binding;

import com.garreno.app.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DetailScreenBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final LinearLayoutCompat actionContainer;

    @NonNull
    public final AppBarLayout appBarRoot;

    /**
     * Wraps the row found under item_row_view; it is built by ItemRowBinding.bind, so that nested
     * bind runs during this one.
     */
    @NonNull
    public final ItemRowBinding itemRow;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ImageView fabAction;

    @NonNull
    public final LinearLayoutCompat bodyContainer;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final ConstraintLayout infoSection;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayoutCompat bottomContainer;

    @NonNull
    public final AppCompatImageView thumbnailImage;

    @NonNull
    public final LinearLayoutCompat sideContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayoutCompat detailsContainer;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private, so instances exist only after bind has seen every lookup return non-null.
     */
    private DetailScreenBinding(
            @NonNull AppBarLayout rootView,
            @NonNull LinearLayoutCompat actionContainer,
            @NonNull AppBarLayout appBarRoot,
            @NonNull ItemRowBinding itemRow,
            @NonNull TextView captionText,
            @NonNull AppCompatButton actionButton,
            @NonNull ImageView fabAction,
            @NonNull LinearLayoutCompat bodyContainer,
            @NonNull AppCompatImageView coverImage,
            @NonNull ConstraintLayout infoSection,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull MaterialButton primaryButton,
            @NonNull TextView subtitleText,
            @NonNull LinearLayoutCompat contentLayout,
            @NonNull ImageView iconImage,
            @NonNull LinearLayoutCompat bottomContainer,
            @NonNull AppCompatImageView thumbnailImage,
            @NonNull LinearLayoutCompat sideContainer,
            @NonNull ProgressBar progressBar,
            @NonNull ProgressBar loadingBar,
            @NonNull TextView titleText,
            @NonNull LinearLayoutCompat detailsContainer,
            @NonNull MaterialToolbar toolbar
    ) {
        this.rootView = rootView;
        this.actionContainer = actionContainer;
        this.appBarRoot = appBarRoot;
        this.itemRow = itemRow;
        this.captionText = captionText;
        this.actionButton = actionButton;
        this.fabAction = fabAction;
        this.bodyContainer = bodyContainer;
        this.coverImage = coverImage;
        this.infoSection = infoSection;
        this.collapsingToolbar = collapsingToolbar;
        this.primaryButton = primaryButton;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.bottomContainer = bottomContainer;
        this.thumbnailImage = thumbnailImage;
        this.sideContainer = sideContainer;
        this.progressBar = progressBar;
        this.loadingBar = loadingBar;
        this.titleText = titleText;
        this.detailsContainer = detailsContainer;
        this.toolbar = toolbar;
    }

    // Looks up every required child view; a missing one throws with its resource name.
    @NonNull
    public static DetailScreenBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // A break from anywhere in this labeled block skips the return and falls through to the
        // throw below; the block ends in a return, so finishing normally always yields a binding.
        missingId: {
            id = R.id.action_container;
            // findChildViewById searches below view; the cast assumes the layout puts a
            // LinearLayoutCompat under this id, and a different widget type would throw
            // ClassCastException instead of the missing-view error.
            LinearLayoutCompat actionContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
            if (actionContainer == null) {
                break missingId;
            }
            // The root is cast only after the first lookup, so a root lacking action_container
            // reports that id first; otherwise a root that is not an AppBarLayout throws
            // ClassCastException here.
            AppBarLayout appBarRoot = (AppBarLayout) view;

            // The included row is fetched as a plain View and handed to ItemRowBinding.bind, which
            // does its own lookups inside that row.
            id = R.id.item_row_view;
            View itemRowView = ViewBindings.findChildViewById(view, id);
            if (itemRowView == null) {
                break missingId;
            }
            ItemRowBinding itemRow = ItemRowBinding.bind(itemRowView);

            id = R.id.caption_text;
            TextView captionText = (TextView) ViewBindings.findChildViewById(view, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.action_button;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (actionButton == null) {
                break missingId;
            }

            // Required by the layout but not kept as a field.
            id = R.id.detail_screen_image_view;
            // The result is only null-checked and then dropped, so removing this view from the
            // layout makes bind throw even though no field uses it.
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }

            id = R.id.detail_screen_text_view;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }

            id = R.id.fab_action;
            ImageView fabAction = (ImageView) ViewBindings.findChildViewById(view, id);
            if (fabAction == null) {
                break missingId;
            }

            id = R.id.body_container;
            LinearLayoutCompat bodyContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
            if (bodyContainer == null) {
                break missingId;
            }

            // The order of these checks decides which id is reported when several views are
            // missing: only the first missing one in this sequence reaches the exception.
            id = R.id.detail_screen_cover_image;
            AppCompatImageView coverImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.info_section;
            ConstraintLayout infoSection = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (infoSection == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.primary_button;
            MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (primaryButton == null) {
                break missingId;
            }

            // Another check-only view; like detail_screen_text_view it must exist but is
            // discarded.
            id = R.id.detail_screen_text_view_2;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }

            id = R.id.detail_screen_subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayoutCompat contentLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The view under first_image is stored as iconImage, while second_image below is only
            // checked.
            id = R.id.first_image;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iconImage == null) {
                break missingId;
            }

            // A run of check-only lookups follows, covering the frame layout, the second image,
            // the constraint layout and the header icon; each adds a failure point without adding
            // a field.
            id = R.id.detail_screen_frame_layout;
            if ((FrameLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }

            id = R.id.second_image;
            if ((ImageView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }

            id = R.id.detail_screen_constraint_layout;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }

            id = R.id.header_icon;
            if ((ImageView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }

            id = R.id.bottom_container;
            LinearLayoutCompat bottomContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.thumbnail_image;
            AppCompatImageView thumbnailImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = R.id.side_container;
            LinearLayoutCompat sideContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
            if (sideContainer == null) {
                break missingId;
            }

            // Two ProgressBars are looked up under separate ids and kept apart in progressBar and
            // loadingBar.
            id = R.id.detail_screen_progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.detail_screen_loading_bar;
            ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.detail_screen_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.details_container;
            LinearLayoutCompat detailsContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
            if (detailsContainer == null) {
                break missingId;
            }

            // toolbar is the last lookup, so getting past it means every earlier id resolved.
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            // appBarRoot is passed twice: once as the private root returned by getRoot and once as
            // the public appBarRoot field, so both refer to the same object.
            return new DetailScreenBinding(appBarRoot, actionContainer, appBarRoot, itemRow, captionText,
                    actionButton, fabAction, bodyContainer, coverImage, infoSection, collapsingToolbar,
                    primaryButton, subtitleText, contentLayout, iconImage, bottomContainer, thumbnailImage,
                    sideContainer, progressBar, loadingBar, titleText, detailsContainer, toolbar);
        }
        // After a break, id still holds the failing lookup, and getResourceName turns it into the
        // full package:type/name string; for example, if caption_text is absent, the message ends
        // with that entry's full resource name.
        String missingId = view.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a binding with unset
        // fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public AppBarLayout getRoot() {
        // The same AppBarLayout that was passed to bind.
        return rootView;
    }
}
