/*
 * Holds typed references to the settings_fragment layout: a CoordinatorLayout root with a nested
 * app bar binding, a buttons container and six section containers. inflate creates the tree and
 * passes its root to bind. bind resolves each child by id in order and throws, naming the first
 * missing id, or returns a holder with every field set. Callers can use the two-argument inflate,
 * which never attaches, or the three-argument one, which adds the root to parent on request.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.AppBarToolbarBinding;
import com.garreno.app.R;

public final class SettingsFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * A nested binding built by AppBarToolbarBinding.bind on the view found under app_bar, not a
     * view itself.
     */
    @NonNull
    public final AppBarToolbarBinding appBar;

    /**
     * Typed as LinearLayout, like the six section fields; a different widget type under any of
     * these ids fails its assignment in bind with ClassCastException.
     */
    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final LinearLayout sectionOne;

    @NonNull
    public final LinearLayout sectionTwo;

    @NonNull
    public final LinearLayout sectionThree;

    @NonNull
    public final LinearLayout sectionFour;

    @NonNull
    public final LinearLayout sectionFive;

    @NonNull
    public final LinearLayout sectionSix;

    /**
     * Called only from bind once every lookup has succeeded.
     */
    private SettingsFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarToolbarBinding appBar, @NonNull LinearLayout buttonsLayout, @NonNull LinearLayout sectionOne, @NonNull LinearLayout sectionTwo, @NonNull LinearLayout sectionThree, @NonNull LinearLayout sectionFour, @NonNull LinearLayout sectionFive, @NonNull LinearLayout sectionSix) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.buttonsLayout = buttonsLayout;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.sectionSix = sectionSix;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes false, so parent is used only for layout params and may be null; the root is not
     * added to it.
     */
    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * With attachToParent true the root is added to parent after inflation, so parent must be
     * non-null in that case. Inflating with attachToRoot false keeps the returned view as the
     * layout's root, which bind needs.
     */
    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a CoordinatorLayout, cast only in the final constructor call, so a wrong
     * root type fails only after all children were found.
     */
    @NonNull
    public static SettingsFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            // The nested binding is created before buttons_layout is looked up; if a later lookup
            // breaks out, it is discarded.
            AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);
            id = R.id.buttons_layout;
            LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }
            id = R.id.section_one;
            LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
            if (sectionOne == null) {
                break missingId;
            }
            id = R.id.section_two;
            LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
            if (sectionTwo == null) {
                break missingId;
            }
            id = R.id.section_three;
            LinearLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
            if (sectionThree == null) {
                break missingId;
            }
            id = R.id.section_four;
            LinearLayout sectionFour = ViewBindings.findChildViewById(rootView, id);
            if (sectionFour == null) {
                break missingId;
            }
            id = R.id.section_five;
            LinearLayout sectionFive = ViewBindings.findChildViewById(rootView, id);
            if (sectionFive == null) {
                break missingId;
            }
            id = R.id.section_six;
            LinearLayout sectionSix = ViewBindings.findChildViewById(rootView, id);
            if (sectionSix == null) {
                break missingId;
            }
            // Reached only when all seven lookups after app_bar returned non-null; the six section
            // arguments share a type, so their order must match the constructor's.
            return new SettingsFragmentBinding((CoordinatorLayout) rootView, appBar, buttonsLayout, sectionOne, sectionTwo, sectionThree, sectionFour, sectionFive, sectionSix);
        }
        // Example: if sections one to three are found but section_four is not, id holds
        // R.id.section_four and the message names it; section_five and section_six are never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
