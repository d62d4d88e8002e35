package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Stores 13 views, but inflate also requires a LinearLayout, a ProgressBar and an ImageView that
 * are not kept.
 */
public final class ComposeFormBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final TextInputEditText inputEditText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final FrameLayout inputContainer;

    @NonNull
    public final TextView helperView;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final FrameLayout actionContainer;

    @NonNull
    public final TextView footerView;

    private ComposeFormBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView iconView,
            @NonNull TextView titleView,
            @NonNull ComposeView composeView,
            @NonNull TextInputEditText inputEditText,
            @NonNull TextInputLayout inputLayout,
            @NonNull FrameLayout inputContainer,
            @NonNull TextView helperView,
            @NonNull MaterialButton primaryButton,
            @NonNull MaterialButton secondaryButton,
            @NonNull ImageView clearIcon,
            @NonNull FrameLayout actionContainer,
            @NonNull TextView footerView
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.composeView = composeView;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.inputContainer = inputContainer;
        this.helperView = helperView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.clearIcon = clearIcon;
        this.actionContainer = actionContainer;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComposeFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {

        // attachToRoot is false, so parent only supplies layout params.
        View root = inflater.inflate(2131558518, parent, false);
        int id;
        // id is set before every lookup, so the order of the lookups decides which view is
        // reported when several are missing.
        missingId: {
            id = 2131361989;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(root, id);
            if (iconView != null) {

                id = 2131362042;
                TextView titleView = (TextView) ViewBindings.findChildViewById(root, id);
                if (titleView != null) {

                    id = 2131362135;
                    ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(root, id);
                    if (composeView != null) {

                        id = 2131362172;
                        TextInputEditText input = (TextInputEditText) ViewBindings.findChildViewById(root, id);
                        if (input != null) {

                            id = 2131362173;
                            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(root, id);
                            if (inputLayout != null) {

                                id = 2131362542;
                                // Stored as inputContainer.
                                FrameLayout inputRow = (FrameLayout) ViewBindings.findChildViewById(root, id);
                                if (inputRow != null) {


                                    id = 2131362549;
                                    // Must exist, but it is not kept in the binding.
                                    LinearLayout keyedContainerView = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                    if (keyedContainerView != null) {

                                        // The cast runs before the later lookups. If the root is
                                        // not a FrameLayout, ClassCastException is thrown before
                                        // any later missing view is reported.
                                        FrameLayout rootLayout = (FrameLayout) root;
                                        id = 2131362553;
                                        // Must exist, like the icon below, but neither is stored.
                                        ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(root, id);
                                        if (loader != null) {

                                            id = 2131362554;
                                            ImageView loaderIcon = (ImageView) ViewBindings.findChildViewById(root, id);
                                            if (loaderIcon != null) {

                                                id = 2131362668;
                                                // Stored as helperView.
                                                TextView message = (TextView) ViewBindings.findChildViewById(root, id);
                                                if (message != null) {

                                                    id = 2131362724;
                                                    MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
                                                    if (primaryButton != null) {

                                                        id = 2131362750;
                                                        MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
                                                        if (secondaryButton != null) {

                                                            id = 2131362883;
                                                            ImageView clearIcon = (ImageView) ViewBindings.findChildViewById(root, id);
                                                            if (clearIcon != null) {

                                                                id = 2131362884;
                                                                FrameLayout actionContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
                                                                if (actionContainer != null) {

                                                                    id = 2131363094;
                                                                    TextView footer = (TextView) ViewBindings.findChildViewById(root, id);
                                                                    if (footer != null) {

                                                                        // Arguments must follow the constructor's parameter
                                                                        // order: inputRow becomes inputContainer and message
                                                                        // becomes helperView.
                                                                        return new ComposeFormBinding(
                                                                                rootLayout,
                                                                                iconView,
                                                                                titleView,
                                                                                composeView,
                                                                                input,
                                                                                inputLayout,
                                                                                inputRow,
                                                                                message,
                                                                                primaryButton,
                                                                                secondaryButton,
                                                                                clearIcon,
                                                                                actionContainer,
                                                                                footer
                                                                        );
                                                                    }
                                                                    break missingId;
                                                                }
                                                                break missingId;
                                                            }
                                                            break missingId;
                                                        }
                                                        break missingId;
                                                    }
                                                    break missingId;
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                }
                                // Either this break or falling out of the enclosing ifs reaches
                                // the throw, with id still set to the failed lookup.
                                break missingId;
                            }
                        }
                    }
                }
            }
        }
        // The message carries the resource name of the first view that was not found.
        String missingId2 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
