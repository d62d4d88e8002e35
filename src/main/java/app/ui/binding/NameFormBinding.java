package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of one inflated form layout. Once inflate returns, every field is set, because
 * inflate throws rather than build a partial binding.
 */
public final class NameFormBinding implements ViewBinding {
    private final CoordinatorLayout root;
    public final AppBarToolbarBinding appBar;
    public final TextInputEditText inputEdit;
    public final TextInputLayout inputLayout;
    public final LinearLayoutCompat container;
    public final FrameLayout contentFrame;
    public final TextView titleText;
    public final MaterialButton submitButton;

    private NameFormBinding(CoordinatorLayout root, AppBarToolbarBinding appBar,
                            TextInputEditText inputEdit, TextInputLayout inputLayout,
                            LinearLayoutCompat container, FrameLayout contentFrame,
                            TextView titleText, MaterialButton submitButton) {
        this.root = root;
        this.appBar = appBar;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.container = container;
        this.contentFrame = contentFrame;
        this.titleText = titleText;
        this.submitButton = submitButton;
    }

    /**
     * Inflates without attaching to parent, so the caller must add the root itself. Throws
     * NullPointerException naming the first required view that is absent.
     */
    public static NameFormBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(2131558444, parent, false);
        int id;

        // A break leaves this block with id still holding the view that failed, and the message
        // below names that view. Set id before each lookup, or the error names the wrong view.
        missing: {
            id = 2131361962;
            View appBarView = ViewBindings.findChildViewById(v, 2131361962);
            if (appBarView == null) {
                break missing;
            }
            AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);

            id = 2131362115;
            TextInputEditText inputEdit = (TextInputEditText) ViewBindings.findChildViewById(v, 2131362115);
            if (inputEdit == null) {
                break missing;
            }

            id = 2131362116;
            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(v, 2131362116);
            if (inputLayout == null) {
                break missing;
            }

            id = 2131362414;
            LinearLayoutCompat container = (LinearLayoutCompat) ViewBindings.findChildViewById(v, 2131362414);
            if (container == null) {
                break missing;
            }

            id = 2131362542;
            FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(v, 2131362542);
            if (contentFrame == null) {
                break missing;
            }

            id = 2131362601;
            TextView titleText = (TextView) ViewBindings.findChildViewById(v, 2131362601);
            if (titleText == null) {
                break missing;
            }

            // required by the layout, but not kept in the binding
            id = 2131362602;
            if ((LinearLayout) ViewBindings.findChildViewById(v, 2131362602) == null) {
                break missing;
            }

            id = 2131362952;
            MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(v, 2131362952);
            if (submitButton == null) {
                break missing;
            }

            // Throws ClassCastException if the top view of the layout is not a CoordinatorLayout.
            return new NameFormBinding((CoordinatorLayout) v, appBar, inputEdit, inputLayout, container,
                    contentFrame, titleText, submitButton);
        }

        // Only reached through a break, since the successful path returns inside the block.
        String missingId = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public final CoordinatorLayout getRoot() {
        return root;
    }
}
