/*
 * Inflates a layout holding two ImageViews under a CoordinatorLayout root and binds them. If
 * either view is not found, it throws a NullPointerException naming the resource of the first one
 * missing.
 */
package app.ui.binding;

import com.garreno.app.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ImagePairBinding implements ViewBinding {
    private final CoordinatorLayout root;
    public final ImageView leftImage;
    public final ImageView rightImage;

    private ImagePairBinding(CoordinatorLayout root, ImageView leftImage, ImageView rightImage) {
        this.root = root;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    public static ImagePairBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.home_top_carousel_card, parent, false);
        int id;
        missing: {
            id = R.id.leading_icon;
            ImageView left = (ImageView) ViewBindings.findChildViewById(v, R.id.leading_icon);
            if (left == null) {
                break missing;
            }
            // leading_icon becomes leftImage and loader_icon becomes rightImage. If only
            // loader_icon is absent, id already holds its ID when the block ends.
            id = R.id.loader_icon;
            ImageView right = (ImageView) ViewBindings.findChildViewById(v, R.id.loader_icon);
            if (right != null) {
                return new ImagePairBinding((CoordinatorLayout) v, left, right);
            }
        }
        // This is reached only when a lookup returned null; getResourceName turns the numeric ID
        // into its resource name for the message.
        String missingId = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public final CoordinatorLayout getRoot() {
        return root;
    }
}
