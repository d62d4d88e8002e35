package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Binding for two required images under a CoordinatorLayout root.
 */
public final class ImagePairBinding implements O1.a_2 {
    private final CoordinatorLayout root;
    public final ImageView leftImage;
    public final ImageView rightImage;

    private ImagePairBinding(CoordinatorLayout root, ImageView leftImage, ImageView rightImage) {
        this.root = root;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    /**
     * Inflated detached from parent. Throws NullPointerException naming the first missing image.
     */
    public static ImagePairBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(2131558656, parent, false);
        int id;
        missing: {
            id = 2131361998;
            ImageView left = (ImageView) A0.y_2.l(2131361998, v);
            if (left == null) {
                break missing;
            }
            id = 2131362554;
            ImageView right = (ImageView) A0.y_2.l(2131362554, v);
            // A null right image falls out of the block without a break. id still holds its ID, so
            // the message names that image.
            if (right != null) {
                return new ImagePairBinding((CoordinatorLayout) v, left, right);
            }
        }
        String missingId = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public final CoordinatorLayout a() {
        return root;
    }
}
