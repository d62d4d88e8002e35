/*
 * Binds an app bar layout whose AppBarLayout root holds a cover image, three text views, a toolbar
 * and a toolbar logo image. inflate builds the tree and passes it to bind. bind looks up the six
 * required children in a fixed order and constructs the binding only when every one is found;
 * otherwise it throws NullPointerException naming the id that is missing.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class PrivateTagAppBarBinding implements ViewBinding {
    /**
     * getRoot returns this; it is the inflated view itself, not a child found by id.
     */
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final ImageView coverImg;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView shortDescText;

    /**
     * A MaterialToolbar rather than a plain Toolbar, so the view under the toolbar id must be that
     * class or a subclass.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ImageView toolbarLogo;

    private PrivateTagAppBarBinding(@NonNull AppBarLayout rootView, @NonNull ImageView coverImg, @NonNull TextView titleText, @NonNull TextView nameText, @NonNull TextView shortDescText, @NonNull MaterialToolbar toolbar, @NonNull ImageView toolbarLogo) {
        this.rootView = rootView;
        this.coverImg = coverImg;
        this.titleText = titleText;
        this.nameText = nameText;
        this.shortDescText = shortDescText;
        this.toolbar = toolbar;
        this.toolbarLogo = toolbarLogo;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivateTagAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only. The root is attached by addView below when
        // requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.private_tag_app_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivateTagAppBarBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.cover_img;
            ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
            if (coverImg == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.short_desc_text;
            TextView shortDescText = ViewBindings.findChildViewById(rootView, id);
            if (shortDescText == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // toolbarLogo is checked last, so a layout missing only the logo runs all five earlier
            // lookups before failing. Example: with title_text and toolbarLogo both absent, the
            // lookups stop at title_text and the message names it.
            id = R.id.toolbarLogo;
            ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLogo == null) {
                break missingId;
            }
            // The AppBarLayout cast happens only after all six lookups succeed.
            return new PrivateTagAppBarBinding((AppBarLayout) rootView, coverImg, titleText, nameText, shortDescText, toolbar, toolbarLogo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
