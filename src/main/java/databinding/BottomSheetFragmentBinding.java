/*
 * Binds the bottom sheet layout: title and subtitle text, a RecyclerView and a buttons view.
 * inflate builds the tree and always passes it through bind. bind resolves the four views in a
 * fixed order and throws a NullPointerException for the first one not found, so a constructed
 * binding never has a null field. The constructor is private, so instances come only from inflate
 * or bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

public final class BottomSheetFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Typed only as View, so callers get no widget-specific methods without a cast.
     */
    @NonNull
    public final View buttons;

    private BottomSheetFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull RecyclerView recycler, @NonNull View buttons) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.recycler = recycler;
        this.buttons = buttons;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attach false lets layout params be generated from it; the view
        // is added below only on request.
        View root = inflater.inflate(R.layout.bottom_sheet_fragment, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            // Lookups run title, subtitle, recycler, buttons. If several are absent, the exception
            // names the earliest in this order; for example, with both subtitle and buttons
            // missing it reports subtitle.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.buttons;
            View buttons = ViewBindings.findChildViewById(rootView, id);
            if (buttons == null) {
                break missingId;
            }
            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            return new BottomSheetFragmentBinding((LinearLayout) rootView, title, subtitle, recycler, buttons);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
