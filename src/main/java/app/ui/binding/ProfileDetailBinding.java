package app.ui.binding;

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

/**
 * Binding for the profile detail layout. Inflate either returns with every field set or throws.
 */
public final class ProfileDetailBinding implements O1.a_2 {
    private final CoordinatorLayout root;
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
    public final ProgressBar progressBar;
    public final MaterialButton saveButton;
    public final TextView hintText;
    public final AppCompatCheckBox agreeCheckBox;
    public final ImageView avatarImage;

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

    /**
     * Checks run in the order below, so when several views are absent only the first is named. The
     * root is not attached to parent, so the caller adds it.
     */
    public static ProfileDetailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(2131558648, parent, false);
        int id;

        missing: {
            id = 2131361962;
            View appBarView = A0.y_2.l(2131361962, v);
            if (appBarView == null) {
                break missing;
            }
            AppBarLayout appBar = (AppBarLayout) appBarView;

            // the toolbar views are looked up inside the app bar, so a missing one is reported from there
            int toolbarId = 2131362119;
            // toolbarId starts as the collapsing layout's ID. If that layout is absent, toolbar
            // stays null and the error names the layout rather than the toolbar.
            MaterialToolbar toolbar = null;
            if ((CollapsingToolbarLayout) A0.y_2.l(2131362119, appBarView) != null) {
                toolbarId = 2131363098;
                toolbar = (MaterialToolbar) A0.y_2.l(2131363098, appBarView);
            }
            // This throws directly instead of breaking, because id still holds the app bar ID and
            // would name the wrong view. These are the same checks as
            // AppBarToolbarBinding2.bindAppBarView.
            if (toolbar == null) {
                // Uses the app bar view's resources, since both lookups above were scoped to that
                // view.
                String missingId = appBarView.getResources().getResourceName(toolbarId);
                throw new NullPointerException("Missing required view with ID: " + missingId);
            }
            // Only the toolbar is kept, and the collapsing layout is checked for presence only.
            AppBarToolbarBinding2 toolbarBinding = new AppBarToolbarBinding2(toolbar);

            // From here, lookups use the whole inflated tree again instead of the app bar.
            id = 2131362091;
            TextView subtitleText = (TextView) A0.y_2.l(2131362091, v);
            if (subtitleText == null) {
                break missing;
            }

            id = 2131362135;
            ComposeView composeView = (ComposeView) A0.y_2.l(2131362135, v);
            if (composeView == null) {
                break missing;
            }

            id = 2131362160;
            TextInputEditText nameInput = (TextInputEditText) A0.y_2.l(2131362160, v);
            if (nameInput == null) {
                break missing;
            }

            id = 2131362161;
            TextInputLayout nameLayout = (TextInputLayout) A0.y_2.l(2131362161, v);
            if (nameLayout == null) {
                break missing;
            }

            id = 2131362162;
            LinearLayout fieldsRow = (LinearLayout) A0.y_2.l(2131362162, v);
            if (fieldsRow == null) {
                break missing;
            }

            id = 2131362163;
            TextView statusText = (TextView) A0.y_2.l(2131362163, v);
            if (statusText == null) {
                break missing;
            }

            id = 2131362261;
            TextInputEditText emailInput = (TextInputEditText) A0.y_2.l(2131362261, v);
            if (emailInput == null) {
                break missing;
            }

            id = 2131362262;
            TextInputLayout emailLayout = (TextInputLayout) A0.y_2.l(2131362262, v);
            if (emailLayout == null) {
                break missing;
            }

            // required by the layout, but not kept in the binding
            id = 2131362266;
            if ((LinearLayout) A0.y_2.l(2131362266, v) == null) {
                break missing;
            }

            id = 2131362552;
            NestedScrollView scrollContainer = (NestedScrollView) A0.y_2.l(2131362552, v);
            if (scrollContainer == null) {
                break missing;
            }

            // This ProgressBar has a different ID from progressBar below. It is only checked for
            // presence and never stored.
            id = 2131362553;
            if ((ProgressBar) A0.y_2.l(2131362553, v) == null) {
                break missing;
            }

            // Presence check only, but a missing view still aborts inflation.
            id = 2131362602;
            if ((LinearLayout) A0.y_2.l(2131362602, v) == null) {
                break missing;
            }

            id = 2131362695;
            TextInputEditText phoneInput = (TextInputEditText) A0.y_2.l(2131362695, v);
            if (phoneInput == null) {
                break missing;
            }

            id = 2131362696;
            TextInputLayout phoneLayout = (TextInputLayout) A0.y_2.l(2131362696, v);
            if (phoneLayout == null) {
                break missing;
            }

            id = 2131362780;
            TextInputEditText passwordInput = (TextInputEditText) A0.y_2.l(2131362780, v);
            if (passwordInput == null) {
                break missing;
            }

            id = 2131362781;
            TextInputLayout passwordLayout = (TextInputLayout) A0.y_2.l(2131362781, v);
            if (passwordLayout == null) {
                break missing;
            }

            id = 2131362836;
            FrameLayout progressContainer = (FrameLayout) A0.y_2.l(2131362836, v);
            if (progressContainer == null) {
                break missing;
            }

            id = 2131362838;
            ProgressBar progressBar = (ProgressBar) A0.y_2.l(2131362838, v);
            if (progressBar == null) {
                break missing;
            }

            id = 2131362869;
            MaterialButton saveButton = (MaterialButton) A0.y_2.l(2131362869, v);
            if (saveButton == null) {
                break missing;
            }

            id = 2131363061;
            TextView hintText = (TextView) A0.y_2.l(2131363061, v);
            if (hintText == null) {
                break missing;
            }

            id = 2131363063;
            AppCompatCheckBox agreeCheck = (AppCompatCheckBox) A0.y_2.l(2131363063, v);
            if (agreeCheck == null) {
                break missing;
            }

            // Presence check only, but a missing view still aborts inflation.
            id = 2131363065;
            if ((LinearLayout) A0.y_2.l(2131363065, v) == null) {
                break missing;
            }

            id = 2131363133;
            ImageView avatarImage = (ImageView) A0.y_2.l(2131363133, v);
            if (avatarImage == null) {
                break missing;
            }

            // The argument order must match the constructor's parameters. Neighbouring views share
            // types, such as the input/layout pairs and the TextViews, so a swap compiles without
            // error and binds the wrong view.
            return new ProfileDetailBinding((CoordinatorLayout) v, toolbarBinding, subtitleText, composeView,
                    nameInput, nameLayout, fieldsRow,
                    statusText, emailInput, emailLayout,
                    scrollContainer, phoneInput, phoneLayout,
                    passwordInput, passwordLayout, progressContainer,
                    progressBar, saveButton, hintText,
                    agreeCheck, avatarImage);
        }

        // id holds the last value assigned before the break, which is the first missing view in
        // lookup order.
        String missingId = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public final CoordinatorLayout a() {
        return root;
    }
}
