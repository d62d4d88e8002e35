/*
 * Holds the image, title and message views of an empty-state block and its LinearLayout root. bind
 * looks the three up by id below the root, throws naming the first id that is absent, and only
 * then casts the root; the public constructor instead accepts views found elsewhere with no
 * checks.
 */
package app.ui.binding;

import com.garreno.app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Empty-state block (layout 2131558671: image, title and message in a LinearLayout), bound on its
 * own or as the include 2131362269 of the list screens.
 */
public class RecyclerBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    /**
     * Public, unlike bind's checked path: whatever views are passed, including ones from another
     * layout, are stored as they are.
     */
    public RecyclerBinding2(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
            @NonNull TextView titleText, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerBinding2 bind(@NonNull View rootView) {
        // Set just before each lookup so that, after a break, it still names the view that wasn't
        // found, e.g. R.id.empty_title if only the image was present.
        int id;
        missingId: {
            id = R.id.empty_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.empty_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.empty_message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            return new RecyclerBinding2((LinearLayout) rootView, imageView, titleText, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
