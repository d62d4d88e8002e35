/*
 * Binds an inflated profile screen whose root is an AppBarLayout, gathering its header, label,
 * stats and toolbar views into public final fields. The static bind method casts the root first,
 * then resolves a fixed sequence of resource ids under it. Each result is null-checked, and
 * several views are required but never stored. Any miss breaks out of the labeled block with the
 * failing id still in the local variable, and the code after the block reports it by resource name
 * in a NullPointerException. Instances come only from bind, because the constructor is private.
 */
package app.ui.binding;

import com.garreno.app.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ProfileScreenBinding implements ViewBinding {

    /**
     * Also serves as the root returned by getRoot; there is no separate root field.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatImageView backgroundImage;

    @NonNull
    public final AppCompatTextView emailText;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final TextView fourthLabel;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final ConstraintLayout sideContainer;

    @NonNull
    public final ConstraintLayout bodyContainer;

    @NonNull
    public final LinearLayout summaryLayout;

    @NonNull
    public final ConstraintLayout statsLayout;

    @NonNull
    public final AppCompatImageView profileImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView pointsText;

    @NonNull
    public final AppCompatTextView rankText;

    @NonNull
    public final ShapeableImageView cropImageView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView crownImage;

    /**
     * Reached only from bind once every lookup has returned a non-null view; the argument order
     * bind uses must match this parameter list.
     */
    private ProfileScreenBinding(
            @NonNull AppBarLayout appBar,
            @NonNull AppCompatImageView backgroundImage,
            @NonNull AppCompatTextView emailText,
            @NonNull AppCompatTextView nameText,
            @NonNull ConstraintLayout headerLayout,
            @NonNull TextView firstLabel,
            @NonNull TextView secondLabel,
            @NonNull TextView thirdLabel,
            @NonNull TextView fourthLabel,
            @NonNull AppCompatTextView statusText,
            @NonNull ConstraintLayout sideContainer,
            @NonNull ConstraintLayout bodyContainer,
            @NonNull LinearLayout summaryLayout,
            @NonNull ConstraintLayout statsLayout,
            @NonNull AppCompatImageView profileImage,
            @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView pointsText,
            @NonNull AppCompatTextView rankText,
            @NonNull ShapeableImageView cropImageView,
            @NonNull MaterialToolbar toolbar,
            @NonNull AppCompatTextView captionText,
            @NonNull AppCompatTextView footerText,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView crownImage
    ) {
        this.appBar = appBar;
        this.backgroundImage = backgroundImage;
        this.emailText = emailText;
        this.nameText = nameText;
        this.headerLayout = headerLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.statusText = statusText;
        this.sideContainer = sideContainer;
        this.bodyContainer = bodyContainer;
        this.summaryLayout = summaryLayout;
        this.statsLayout = statsLayout;
        this.profileImage = profileImage;
        this.progressBar = progressBar;
        this.pointsText = pointsText;
        this.rankText = rankText;
        this.cropImageView = cropImageView;
        this.toolbar = toolbar;
        this.captionText = captionText;
        this.footerText = footerText;
        this.titleText = titleText;
        this.crownImage = crownImage;
    }

    // Looks up every required child view; a missing one throws with its resource name.
    @NonNull
    public static ProfileScreenBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root that is not an AppBarLayout throws
        // ClassCastException before any missing-view check runs.
        AppBarLayout appBar = (AppBarLayout) view;
        // Tracks the id being looked up, so the throw after the block can name the first one that
        // failed.
        int id;
        // A break from anywhere in this block skips the return and falls through to the throw; the
        // block itself ends in a return, so finishing normally always yields a binding.
        missingId: {
            id = R.id.background_image;
            // The cast relies on the layout giving background_image an AppCompatImageView; another
            // widget type there would throw ClassCastException instead of the missing-view error.
            AppCompatImageView backgroundImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (backgroundImage == null) {
                break missingId;
            }

            // Required by the layout but not kept as a field.
            id = R.id.profile_screen_linear_layout;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }

            // collapsing_toolbar is required here but not stored in any field.
            id = R.id.collapsing_toolbar;
            if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }

            id = R.id.email_text;
            AppCompatTextView emailText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (emailText == null) {
                break missingId;
            }

            id = R.id.name_text;
            AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.header_layout;
            ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (headerLayout == null) {
                break missingId;
            }

            // The four labels are looked up one by one in a fixed order; if two are missing, only
            // the earlier one in this sequence appears in the message.
            id = R.id.first_label;
            TextView firstLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.second_label;
            TextView secondLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.third_label;
            TextView thirdLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = R.id.fourth_label;
            TextView fourthLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (fourthLabel == null) {
                break missingId;
            }

            // Both guidelines are checked for presence only, so deleting either from the layout
            // makes bind throw even though nothing reads them.
            id = R.id.guideline;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }

            id = R.id.profile_screen_guideline;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }

            id = R.id.profile_screen_status_text;
            AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (statusText == null) {
                break missingId;
            }

            // The numbered linear layouts are all check-only: each is a required id whose absence
            // fails the whole bind.
            id = R.id.profile_screen_linear_layout_2;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }

            id = R.id.profile_screen_linear_layout_3;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }

            id = R.id.profile_screen_side_container;
            ConstraintLayout sideContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (sideContainer == null) {
                break missingId;
            }

            // sideContainer and bodyContainer are both ConstraintLayouts under distinct ids; their
            // order here fixes which one is reported if both are missing.
            id = R.id.profile_screen_body_container;
            ConstraintLayout bodyContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (bodyContainer == null) {
                break missingId;
            }

            id = R.id.summary_layout;
            LinearLayout summaryLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (summaryLayout == null) {
                break missingId;
            }

            id = R.id.profile_screen_linear_layout_4;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }

            id = R.id.profile_screen_linear_layout_5;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }

            id = R.id.profile_screen_frame_layout;
            if ((FrameLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }

            id = R.id.stats_layout;
            ConstraintLayout statsLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (statsLayout == null) {
                break missingId;
            }

            // profile_image, progress_bar, points_text and rank_text follow in sequence, and each
            // becomes a field.
            id = R.id.profile_image;
            AppCompatImageView profileImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.points_text;
            AppCompatTextView pointsText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (pointsText == null) {
                break missingId;
            }

            id = R.id.rank_text;
            AppCompatTextView rankText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (rankText == null) {
                break missingId;
            }

            // crop_image_view must be a ShapeableImageView for this cast to hold.
            id = R.id.crop_image_view;
            ShapeableImageView cropImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (cropImageView == null) {
                break missingId;
            }

            id = R.id.profile_screen_linear_layout_6;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.profile_screen_caption_text;
            AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (footerText == null) {
                break missingId;
            }

            // The view under id userNameTxt is stored in titleText, so a search by either the id
            // or the field name alone misses the other.
            id = R.id.userNameTxt;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            // crown_image is the last lookup; reaching the return means every listed id resolved.
            id = R.id.crown_image;
            AppCompatImageView crownImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (crownImage == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; many share the type
            // AppCompatTextView, so swapping two of them would still compile but bind the wrong
            // views.
            return new ProfileScreenBinding(appBar, backgroundImage, emailText, nameText, headerLayout,
                    firstLabel, secondLabel, thirdLabel, fourthLabel, statusText, sideContainer, bodyContainer,
                    summaryLayout, statsLayout, profileImage, progressBar, pointsText, rankText, cropImageView,
                    toolbar, captionText, footerText, titleText, crownImage);
        }
        // id still holds the lookup that failed, and getResourceName turns it into the full
        // package:type/name form for the message.
        String missingId = view.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never get a binding with unset fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @Override
    public AppBarLayout getRoot() {
        // The same AppBarLayout that was passed to bind.
        return appBar;
    }
}
