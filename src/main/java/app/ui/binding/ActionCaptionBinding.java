/*
 * Inflates one layout and checks that five views inside it exist, keeping four of them with the
 * CoordinatorLayout root in an immutable binding. The static inflate method is the only way to
 * build one, since the constructor is private. Each lookup first records its ID, so when a view is
 * absent the code leaves the labeled block and reports that view's resource name in a
 * NullPointerException.
 */
package app.ui.binding;

import com.garreno.app.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

public final class ActionCaptionBinding implements ViewBinding {
    private final CoordinatorLayout root;
    public final MaterialButton primaryButton;
    public final ImageView iconImage;
    public final FrameLayout contentFrame;
    public final TextView captionText;

    private ActionCaptionBinding(CoordinatorLayout root, MaterialButton primaryButton,
            ImageView iconImage, FrameLayout contentFrame, TextView captionText) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.iconImage = iconImage;
        this.contentFrame = contentFrame;
        this.captionText = captionText;
    }

    /**
     * The layout is inflated without being attached to parent; the inflater uses parent only for
     * layout parameters, and the caller decides when to add the root.
     */
    public static ActionCaptionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(2131558659, parent, false);
        int id;
        // id always holds the ID of the view being looked up, so any break out of this block
        // leaves it naming the view that was not found. For example, if icon_view and caption are
        // both absent, icon_view is reported because it is checked first.
        missing: {
            id = R.id.primary;
            MaterialButton primary = (MaterialButton) ViewBindings.findChildViewById(v, R.id.primary);
            if (primary == null) {
                break missing;
            }
            id = R.id.icon_view;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(v, R.id.icon_view);
            if (icon == null) {
                break missing;
            }
            id = R.id.pager;
            FrameLayout pager = (FrameLayout) ViewBindings.findChildViewById(v, R.id.pager);
            if (pager == null) {
                break missing;
            }
            id = R.id.caption;
            TextView caption = (TextView) ViewBindings.findChildViewById(v, R.id.caption);
            if (caption == null) {
                break missing;
            }
            // required by the layout, but not kept in the binding
            id = R.id.action_caption_text_view;
            if ((TextView) ViewBindings.findChildViewById(v, R.id.action_caption_text_view) != null) {
                // The root cast throws ClassCastException if the layout's top view is not a
                // CoordinatorLayout.
                return new ActionCaptionBinding((CoordinatorLayout) v, primary, icon,
                        pager, caption);
            }
        }
        // This is reached only after a break; getResourceName turns the numeric ID into its
        // resource name for the message.
        String missingId = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public final CoordinatorLayout getRoot() {
        return root;
    }
}
