/*
 * Inflates a cell layout and binds fourteen child views: a material card, two frames, two progress
 * bars, five image views, a divider and three text views. The static inflate checks sixteen ids in
 * a fixed order inside the missingId block, keeping the current id in id so that the first lookup
 * returning null is named in the thrown NullPointerException. The private constructor is called
 * only after every check passes, so all fields of a returned binding are non-null.
 */
package app.ui.binding;

import com.garreno.app.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class ProfileCardBinding implements ViewBinding {
    /**
     * The inflated view cast to ConstraintLayout; unlike the other fields, it is not found by id.
     */
    private final ConstraintLayout rootView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView badgeIcon;

    /**
     * Looked up by primary_progress, the same R.id constant that the chip bar binding uses.
     */
    public final ProgressBar progress;

    /**
     * Found under the id progress_seen, not under a name matching the field.
     */
    public final ProgressBar loadingBar;

    public final View divider;

    /**
     * Looked up by card_icon.
     */
    public final ImageView icon;

    public final AppCompatTextView actionLabel;

    public final ImageView image;

    /**
     * Looked up by status_icon.
     */
    public final ImageView trailingIcon;

    public final ImageView avatar;

    public final MaterialCardView card;

    /**
     * Looked up by frame. frameAlt, found by frame_alt, is also a FrameLayout, so only the
     * constructor's argument order keeps the two apart.
     */
    public final FrameLayout frame;

    public final FrameLayout frameAlt;

    private ProfileCardBinding(ConstraintLayout rootView, TextView titleText,
                               TextView subtitleText, ImageView badgeIcon, ProgressBar progress,
                               ProgressBar loadingBar, View divider, ImageView icon,
                               AppCompatTextView actionLabel, ImageView image, ImageView trailingIcon,
                               ImageView avatar, MaterialCardView card, FrameLayout frame,
                               FrameLayout frameAlt) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeIcon = badgeIcon;
        this.progress = progress;
        this.loadingBar = loadingBar;
        this.divider = divider;
        this.icon = icon;
        this.actionLabel = actionLabel;
        this.image = image;
        this.trailingIcon = trailingIcon;
        this.avatar = avatar;
        this.card = card;
        this.frame = frame;
        this.frameAlt = frameAlt;
    }

    /**
     * Returns the inflated layout root itself, which is the view the caller attaches.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller must add the returned root to a parent itself;
        // parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.base_cell, parent, false);
        int id;

        // A break from any check skips the constructor call. For example, if both image and avatar
        // are missing, image is checked first, so the error names image.
        missingId: {
            id = R.id.badge_icon;
            // A view found under the id but of a different class throws ClassCastException here,
            // before the null check can route it to the missing-view message.
            ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.badge_icon);
            if (badgeIcon == null) {
                break missingId;
            }

            id = R.id.card_icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(root, R.id.card_icon);
            if (icon == null) {
                break missingId;
            }

            id = R.id.frame;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(root, R.id.frame);
            if (frame == null) {
                break missingId;
            }

            id = R.id.primary_progress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(root, R.id.primary_progress);
            if (progress == null) {
                break missingId;
            }

            id = R.id.row_card;
            MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(root, R.id.row_card);
            if (card == null) {
                break missingId;
            }

            id = R.id.frame_alt;
            FrameLayout frameAlt = (FrameLayout) ViewBindings.findChildViewById(root, R.id.frame_alt);
            if (frameAlt == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(root, R.id.image);
            if (image == null) {
                break missingId;
            }

            id = R.id.profile_card_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.profile_card_title_text);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.profile_card_subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, R.id.profile_card_subtitle_text);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.progress_seen;
            ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.progress_seen);
            if (loadingBar == null) {
                break missingId;
            }

            // required in the layout but not kept as a field
            id = R.id.profile_card_frame_layout;
            if ((FrameLayout) ViewBindings.findChildViewById(root, R.id.profile_card_frame_layout) == null) {
                break missingId;
            }

            id = R.id.divider;
            // The only lookup without a cast, so any view class under divider is accepted.
            View divider = ViewBindings.findChildViewById(root, R.id.divider);
            if (divider == null) {
                break missingId;
            }

            id = R.id.status_icon;
            ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.status_icon);
            if (trailingIcon == null) {
                break missingId;
            }

            // required in the layout but not kept as a field
            id = R.id.subtitle_container;
            if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.subtitle_container) == null) {
                break missingId;
            }

            id = R.id.action_label;
            AppCompatTextView actionLabel = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.action_label);
            if (actionLabel == null) {
                break missingId;
            }

            id = R.id.avatar;
            ImageView avatar = (ImageView) ViewBindings.findChildViewById(root, R.id.avatar);
            if (avatar == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, which differs from the lookup order. Two
            // ImageViews or two FrameLayouts swapped here would still compile.
            return new ProfileCardBinding((ConstraintLayout) root, titleText, subtitleText,
                    badgeIcon, progress, loadingBar, divider, icon, actionLabel, image, trailingIcon, avatar,
                    card, frame, frameAlt);
        }
        // Reached only by a break. getResourceName turns the stored id into its full
        // package:type/entry name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
