/*
 * Binds the stories success layout, a LinearLayout root with an icon ImageView and a primary
 * Button, to typed fields. inflate always inflates detached, adds the root to the parent itself
 * when asked, and then calls bind. bind finds each child by id and either builds the binding or
 * throws with the resource name of the first missing child.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

public final class FragmentStoriesSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final Button primaryButton;

    /**
     * Private, so a binding exists only after bind has found both children.
     */
    private FragmentStoriesSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage, @NonNull Button primaryButton) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.primaryButton = primaryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStoriesSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here and adding the view below sends both cases through bind; with
        // attachToParent true, a null parent throws on addView.
        View root = inflater.inflate(R.layout.fragment_stories_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStoriesSuccessBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw, while success returns
        // from inside it, so the code after the block runs only on failure.
        missingId: {
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.primary_button;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new FragmentStoriesSuccessBinding((LinearLayout) rootView, iconImage, primaryButton);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
