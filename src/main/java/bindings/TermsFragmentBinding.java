/*
 * Binds the terms layout, a FrameLayout root with an icon, a caption TextView, a primary button
 * and a loading view, to typed fields. inflate inflates detached, adds the root to the parent only
 * when asked, and calls bind. bind finds the four children in order and throws with the resource
 * name of the first one missing.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

public final class TermsFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as plain View, so the layout may use any view class here; primaryButton and loadingLL
     * are the same.
     */
    @NonNull
    public final View iconImage;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final View primaryButton;

    @NonNull
    public final View loadingLL;

    /**
     * Private, so a binding exists only after bind has found all four children.
     */
    private TermsFragmentBinding(@NonNull FrameLayout rootView, @NonNull View iconImage, @NonNull TextView captionText, @NonNull View primaryButton, @NonNull View loadingLL) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.captionText = captionText;
        this.primaryButton = primaryButton;
        this.loadingLL = loadingLL;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TermsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.terms_fragment, parent, false);
        // A null parent with attachToParent true throws on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TermsFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        // Each failed lookup breaks out of this block to the throw; a full set returns from inside
        // it.
        missingId: {
            id = R.id.icon_image;
            View iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.caption_text;
            // The only lookup assigned to a concrete subtype, so a caption_text view that is not a
            // TextView throws ClassCastException here.
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }
            id = R.id.primary_button;
            View primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.loading_ll;
            View loadingLL = ViewBindings.findChildViewById(rootView, id);
            if (loadingLL == null) {
                break missingId;
            }
            // The cast requires the root to be a FrameLayout.
            return new TermsFragmentBinding((FrameLayout) rootView, iconImage, captionText, primaryButton, loadingLL);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
