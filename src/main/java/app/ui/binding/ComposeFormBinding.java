/*
 * Inflates the fragment_subscription_detail layout and checks fifteen child views in a fixed
 * order, storing twelve of them plus the root as fields. The first view not found ends the search,
 * and its resource name goes into a NullPointerException, so no partial binding is ever returned.
 * Several fields take views whose ids differ from the field names, such as message for helperView
 * and clean_button for primaryButton.
 */
package app.ui.binding;

import com.garreno.app.R;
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

    /**
     * Holds the view found under input_row.
     */
    @NonNull
    public final FrameLayout inputContainer;

    /**
     * Holds the view found under message.
     */
    @NonNull
    public final TextView helperView;

    /**
     * Holds the view found under clean_button.
     */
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

    /**
     * Private, so instances come only from inflate, which passes a view here only after finding
     * it.
     */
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

        // Inflated without attaching; a non-null parent only supplies layout parameters for the
        // FrameLayout root.
        View root = inflater.inflate(R.layout.fragment_subscription_detail, parent, false);
        // id is updated before every lookup, so when the search stops it holds the id that was not
        // found, which the code after the block turns into a resource name.
        int id;
        // Each nested check either descends to the next lookup or leaves the block; a missing view
        // at any depth ends at the same report below.
        missingId: {
            id = R.id.icon_view;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(root, id);
            if (iconView != null) {

                id = R.id.title_view;
                TextView titleView = (TextView) ViewBindings.findChildViewById(root, id);
                if (titleView != null) {

                    id = R.id.compose_view;
                    ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(root, id);
                    if (composeView != null) {

                        id = R.id.input;
                        TextInputEditText input = (TextInputEditText) ViewBindings.findChildViewById(root, id);
                        if (input != null) {

                            id = R.id.compose_form_input_layout;
                            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(root, id);
                            if (inputLayout != null) {

                                id = R.id.input_row;
                                FrameLayout inputRow = (FrameLayout) ViewBindings.findChildViewById(root, id);
                                if (inputRow != null) {


                                    // keyed_container_view, loader and loader_icon must exist for
                                    // the binding to be built, but none of them is stored, so
                                    // callers cannot reach them through this binding.
                                    id = R.id.keyed_container_view;
                                    LinearLayout keyedContainerView = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                    if (keyedContainerView != null) {

                                        // The root is cast here, mid-search; if the layout root is
                                        // not a FrameLayout this throws ClassCastException before
                                        // the remaining views are checked.
                                        FrameLayout rootLayout = (FrameLayout) root;
                                        id = R.id.loader;
                                        ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(root, id);
                                        if (loader != null) {

                                            id = R.id.loader_icon;
                                            ImageView loaderIcon = (ImageView) ViewBindings.findChildViewById(root, id);
                                            if (loaderIcon != null) {

                                                id = R.id.message;
                                                TextView message = (TextView) ViewBindings.findChildViewById(root, id);
                                                if (message != null) {

                                                    id = R.id.clean_button;
                                                    MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
                                                    if (primaryButton != null) {

                                                        id = R.id.secondary_button;
                                                        MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
                                                        if (secondaryButton != null) {

                                                            id = R.id.clear_icon;
                                                            ImageView clearIcon = (ImageView) ViewBindings.findChildViewById(root, id);
                                                            if (clearIcon != null) {

                                                                id = R.id.compose_form_action_container;
                                                                FrameLayout actionContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
                                                                if (actionContainer != null) {

                                                                    id = R.id.compose_form_footer;
                                                                    TextView footer = (TextView) ViewBindings.findChildViewById(root, id);
                                                                    if (footer != null) {

                                                                        // Argument order follows the constructor's
                                                                        // parameters: inputRow fills inputContainer and
                                                                        // message fills helperView.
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
                                                                    // These breaks and the plain fall-through from an
                                                                    // outer failed check all end at the same report;
                                                                    // e.g. if clear_icon is absent, id equals
                                                                    // R.id.clear_icon when control reaches the throw.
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
                                // Reached when input_row is absent; deeper failures have already
                                // broken out through their own breaks.
                                break missingId;
                            }
                        }
                    }
                }
            }
        }
        // The message is the fixed prefix followed by the full resource name of the absent view,
        // the same form the other bindings use.
        String missingId2 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
