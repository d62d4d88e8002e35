/*
 * Inflates quiz_result_fragment, optionally adds it to parent, then requires the subtitle and
 * title text views, returning a binding with the root and both views or throwing a
 * NullPointerException naming the one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;

public final class TwoTextBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    // variant is accepted but not stored
    public TwoTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            int variant
    ) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    // The quiz result page: the greetings in subtitle (firstText), the congratulations in title.
    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches; when attachToParent is true the method adds the root itself
        // with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.quiz_result_fragment, parent, false);
        if (attachToParent) {
            // The root is added before the lookups, so if a lookup then fails the exception is
            // thrown with root already inside parent.
            parent.addView(root);
        }
        // id is switched to title only after subtitle is found, so the final message names
        // subtitle or title, whichever was missing first.
        int id = R.id.subtitle;
        TextView subtitle = ViewBindings.findChildViewById(root, id);
        if (subtitle != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title != null) {
                // The root must be a ConstraintLayout; another root type throws ClassCastException
                // here.
                return new TwoTextBinding((ConstraintLayout) root, subtitle, title, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
