/*
 * Inflates a profile settings screen and binds its toolbar, a Compose host, four input fields with
 * their layouts, several texts, a progress bar, a save button, a checkbox and an avatar image,
 * along with the CoordinatorLayout root. inflate walks the required views in one fixed order. Each
 * step records the ID, looks the view up and leaves the labeled block on null, after which the
 * recorded ID is named in a NullPointerException. The app bar's collapsing toolbar and toolbar are
 * checked inline rather than through AppBarToolbarBinding2's factories, and that binding is then
 * built with its public constructor. Four views are required but not kept.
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

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ProfileDetailBinding implements ViewBinding {
    private final CoordinatorLayout root;
    /**
     * Built inline in inflate from the toolbar found inside app_bar.
     */
    public final AppBarToolbarBinding2 toolbarBinding;
    public final TextView subtitleText;
    public final ComposeView composeContainer;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final LinearLayout fieldsRow;
    public final TextView statusText;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final NestedScrollView scrollContainer;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneLayout;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final FrameLayout progressContainer;
    /**
     * Holds the profile_detail_progress_bar view; the loader ProgressBar is only checked for.
     */
    public final ProgressBar progressBar;
    public final MaterialButton saveButton;
    /**
     * Holds the view with ID caption.
     */
    public final TextView hintText;
    public final AppCompatCheckBox agreeCheckBox;
    public final ImageView avatarImage;

    /**
     * This positional constructor has runs of same-typed parameters (TextInputEditText and
     * TextInputLayout pairs, several TextViews), so a swapped argument still compiles. Callers
     * must match this order exactly.
     */
    private ProfileDetailBinding(CoordinatorLayout root, AppBarToolbarBinding2 toolbarBinding,
            TextView subtitleText, ComposeView composeContainer, TextInputEditText nameInput,
            TextInputLayout nameLayout, LinearLayout fieldsRow, TextView statusText,
            TextInputEditText emailInput, TextInputLayout emailLayout,
            NestedScrollView scrollContainer, TextInputEditText phoneInput,
            TextInputLayout phoneLayout, TextInputEditText passwordInput,
            TextInputLayout passwordLayout, FrameLayout progressContainer,
            ProgressBar progressBar, MaterialButton saveButton, TextView hintText,
            AppCompatCheckBox agreeCheckBox, ImageView avatarImage) {
        this.root = root;
        this.toolbarBinding = toolbarBinding;
        this.subtitleText = subtitleText;
        this.composeContainer = composeContainer;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.fieldsRow = fieldsRow;
        this.statusText = statusText;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.scrollContainer = scrollContainer;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.progressContainer = progressContainer;
        this.progressBar = progressBar;
        this.saveButton = saveButton;
        this.hintText = hintText;
        this.agreeCheckBox = agreeCheckBox;
        this.avatarImage = avatarImage;
    }

    public static ProfileDetailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The layout is inflated detached from parent; the inflater uses parent only for layout
        // parameters.
        View v = inflater.inflate(R.layout.settings_fragment, parent, false);
        // id tracks the view being looked up in v, while the app bar's inner views use toolbarId
        // instead.
        int id;

        missing: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(v, R.id.app_bar);
            if (appBarView == null) {
                break missing;
            }
            // The cast makes an app_bar of any other type fail with ClassCastException before the
            // toolbar is checked, just as AppBarToolbarBinding2.bindAppBar does.
            AppBarLayout appBar = (AppBarLayout) appBarView;

            // the toolbar views are looked up inside the app bar, so a missing one is reported from there
            int toolbarId = R.id.collapsing_toolbar;
            // toolbar stays null when the collapsing layout is absent, so the single null test
            // below covers both failures. toolbarId tells them apart.
            MaterialToolbar toolbar = null;
            if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(appBarView, R.id.collapsing_toolbar) != null) {
                // toolbarId moves to the toolbar before its lookup. If the collapsing layout is
                // present but the toolbar is absent, the message names toolbar; if both are
                // absent, it names collapsing_toolbar.
                toolbarId = R.id.toolbar;
                toolbar = (MaterialToolbar) ViewBindings.findChildViewById(appBarView, R.id.toolbar);
            }
            if (toolbar == null) {
                // This throws directly rather than by breaking out, because the failing ID belongs
                // to the app bar's subtree while id still holds app_bar. The name comes from
                // appBarView's resources.
                String missingId = appBarView.getResources().getResourceName(toolbarId);
                throw new NullPointerException("Missing required view with ID: " + missingId);
            }
            // This gives the same result bindAppBar would return for this app bar, since the same
            // two views were checked.
            AppBarToolbarBinding2 toolbarBinding = new AppBarToolbarBinding2(toolbar);

            // From here on every lookup searches v, the whole inflated tree, not just the app bar.
            id = R.id.subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(v, R.id.subtitle_text);
            if (subtitleText == null) {
                break missing;
            }

            id = R.id.compose_view;
            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(v, R.id.compose_view);
            if (composeView == null) {
                break missing;
            }

            id = R.id.name_input;
            TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(v, R.id.name_input);
            if (nameInput == null) {
                break missing;
            }

            id = R.id.name_layout;
            TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(v, R.id.name_layout);
            if (nameLayout == null) {
                break missing;
            }

            id = R.id.fields_row;
            LinearLayout fieldsRow = (LinearLayout) ViewBindings.findChildViewById(v, R.id.fields_row);
            if (fieldsRow == null) {
                break missing;
            }

            id = R.id.status_text;
            TextView statusText = (TextView) ViewBindings.findChildViewById(v, R.id.status_text);
            if (statusText == null) {
                break missing;
            }

            // The email views here use profile_detail_ IDs, while password_input and
            // password_layout below use the same IDs as EmailFormBinding.
            id = R.id.profile_detail_email_input;
            TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(v, R.id.profile_detail_email_input);
            if (emailInput == null) {
                break missing;
            }

            id = R.id.profile_detail_email_layout;
            TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(v, R.id.profile_detail_email_layout);
            if (emailLayout == null) {
                break missing;
            }

            // required by the layout, but not kept in the binding
            id = R.id.profile_detail_linear_layout;
            if ((LinearLayout) ViewBindings.findChildViewById(v, R.id.profile_detail_linear_layout) == null) {
                break missing;
            }

            id = R.id.scroll_container;
            NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(v, R.id.scroll_container);
            if (scrollContainer == null) {
                break missing;
            }

            // loader is a second ProgressBar that must exist but is not stored; progressBar
            // further down holds a different view.
            id = R.id.loader;
            if ((ProgressBar) ViewBindings.findChildViewById(v, R.id.loader) == null) {
                break missing;
            }

            // This view is checked here even though it is not kept, so if it is absent, its name
            // is reported rather than phone_input's.
            id = R.id.profile_detail_linear_layout_2;
            if ((LinearLayout) ViewBindings.findChildViewById(v, R.id.profile_detail_linear_layout_2) == null) {
                break missing;
            }

            id = R.id.phone_input;
            TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(v, R.id.phone_input);
            if (phoneInput == null) {
                break missing;
            }

            id = R.id.phone_layout;
            TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(v, R.id.phone_layout);
            if (phoneLayout == null) {
                break missing;
            }

            id = R.id.password_input;
            TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(v, R.id.password_input);
            if (passwordInput == null) {
                break missing;
            }

            id = R.id.password_layout;
            TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(v, R.id.password_layout);
            if (passwordLayout == null) {
                break missing;
            }

            id = R.id.progress_container;
            FrameLayout progressContainer = (FrameLayout) ViewBindings.findChildViewById(v, R.id.progress_container);
            if (progressContainer == null) {
                break missing;
            }

            id = R.id.profile_detail_progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(v, R.id.profile_detail_progress_bar);
            if (progressBar == null) {
                break missing;
            }

            id = R.id.save_button;
            MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(v, R.id.save_button);
            if (saveButton == null) {
                break missing;
            }

            // The view kept as hintText is looked up by the ID caption.
            id = R.id.caption;
            TextView hintText = (TextView) ViewBindings.findChildViewById(v, R.id.caption);
            if (hintText == null) {
                break missing;
            }

            // The agree_check view is kept as agreeCheckBox and typed as AppCompatCheckBox.
            id = R.id.agree_check;
            AppCompatCheckBox agreeCheck = (AppCompatCheckBox) ViewBindings.findChildViewById(v, R.id.agree_check);
            if (agreeCheck == null) {
                break missing;
            }

            // This is the last view that is required but not kept; only avatar_image is checked
            // after it.
            id = R.id.profile_detail_linear_layout_3;
            if ((LinearLayout) ViewBindings.findChildViewById(v, R.id.profile_detail_linear_layout_3) == null) {
                break missing;
            }

            id = R.id.avatar_image;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(v, R.id.avatar_image);
            if (avatarImage == null) {
                break missing;
            }

            // The root cast throws ClassCastException unless the inflated top view is a
            // CoordinatorLayout. The argument order mirrors the constructor's parameters.
            return new ProfileDetailBinding((CoordinatorLayout) v, toolbarBinding, subtitleText, composeView,
                    nameInput, nameLayout, fieldsRow,
                    statusText, emailInput, emailLayout,
                    scrollContainer, phoneInput, phoneLayout,
                    passwordInput, passwordLayout, progressContainer,
                    progressBar, saveButton, hintText,
                    agreeCheck, avatarImage);
        }

        // Only the break path ends here; the inline toolbar failure above has already thrown with
        // its own message.
        String missingId = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public final CoordinatorLayout getRoot() {
        return root;
    }
}
