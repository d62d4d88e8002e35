/*
 * Inflates a single-input form and binds its app bar, a text input and its layout, a container, a
 * frame, a title and a button, along with the CoordinatorLayout root. inflate checks each required
 * view in a fixed order, recording the ID first. On the first view that is null, it leaves the
 * labeled block and throws a NullPointerException naming that resource. The app bar is bound with
 * AppBarToolbarBinding.bind, not with AppBarToolbarBinding2, so the appBar field has that other
 * type.
 */
package app.ui.binding;

import com.garreno.app.R;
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

public final class NameFormBinding implements ViewBinding {
    private final CoordinatorLayout root;
    /**
     * Holds the value returned by AppBarToolbarBinding.bind for the app_bar view during inflate.
     */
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

    public static NameFormBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.cast_mini_controller, parent, false);
        int id;

        missing: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(v, R.id.app_bar);
            if (appBarView == null) {
                break missing;
            }
            // This call runs as soon as app_bar is found and before any other view is checked, so
            // whatever it does with the app bar happens first. Its result is kept unchanged in
            // appBar.
            AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);

            // The input_edit view is kept as inputEdit and typed as TextInputEditText.
            id = R.id.input_edit;
            TextInputEditText inputEdit = (TextInputEditText) ViewBindings.findChildViewById(v, R.id.input_edit);
            if (inputEdit == null) {
                break missing;
            }

            id = R.id.name_form_input_layout;
            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(v, R.id.name_form_input_layout);
            if (inputLayout == null) {
                break missing;
            }

            id = R.id.container;
            LinearLayoutCompat container = (LinearLayoutCompat) ViewBindings.findChildViewById(v, R.id.container);
            if (container == null) {
                break missing;
            }

            // The frame kept as contentFrame is the view with ID input_row.
            id = R.id.input_row;
            FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(v, R.id.input_row);
            if (contentFrame == null) {
                break missing;
            }

            id = R.id.name_form_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(v, R.id.name_form_title_text);
            if (titleText == null) {
                break missing;
            }

            // required by the layout, but not kept in the binding
            id = R.id.profile_detail_linear_layout_2;
            if ((LinearLayout) ViewBindings.findChildViewById(v, R.id.profile_detail_linear_layout_2) == null) {
                break missing;
            }

            // The button kept as submitButton is the view with ID send_button. It is checked last,
            // so it is reported only when every earlier view exists.
            id = R.id.send_button;
            MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(v, R.id.send_button);
            if (submitButton == null) {
                break missing;
            }

            // The root cast throws ClassCastException if the inflated top view is not a
            // CoordinatorLayout. Arguments must follow the constructor's parameter order.
            return new NameFormBinding((CoordinatorLayout) v, appBar, inputEdit, inputLayout, container,
                    contentFrame, titleText, submitButton);
        }

        // id here is the last ID assigned before the break. For example, it is input_edit when
        // app_bar exists but input_edit does not.
        String missingId = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public final CoordinatorLayout getRoot() {
        return root;
    }
}
