package app.ui.binding;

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
public final class NameFormBinding implements O1.a_2 {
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
            View appBarView = A0.y_2.l(2131361962, v);
            if (appBarView == null) {
                break missing;
            }
            AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);

            id = 2131362115;
            TextInputEditText inputEdit = (TextInputEditText) A0.y_2.l(2131362115, v);
            if (inputEdit == null) {
                break missing;
            }

            id = 2131362116;
            TextInputLayout inputLayout = (TextInputLayout) A0.y_2.l(2131362116, v);
            if (inputLayout == null) {
                break missing;
            }

            id = 2131362414;
            LinearLayoutCompat container = (LinearLayoutCompat) A0.y_2.l(2131362414, v);
            if (container == null) {
                break missing;
            }

            id = 2131362542;
            FrameLayout contentFrame = (FrameLayout) A0.y_2.l(2131362542, v);
            if (contentFrame == null) {
                break missing;
            }

            id = 2131362601;
            TextView titleText = (TextView) A0.y_2.l(2131362601, v);
            if (titleText == null) {
                break missing;
            }

            // required by the layout, but not kept in the binding
            id = 2131362602;
            if ((LinearLayout) A0.y_2.l(2131362602, v) == null) {
                break missing;
            }

            id = 2131362952;
            MaterialButton submitButton = (MaterialButton) A0.y_2.l(2131362952, v);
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

    public final CoordinatorLayout a() {
        return root;
    }
}
