/*
 * Binds a review dialog layout inside a FrameLayout root: a close button, an image, title and
 * subtitle text, a RatingBar and an included loading layout. inflate builds the view tree and
 * hands it to bind. bind resolves six ids in order and throws a NullPointerException naming the
 * first one missing. Only the loading layout is wrapped in a nested binding; the other views are
 * stored as found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.garreno.app.databinding.LayoutLoadingBinding;

public final class ReviewDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Plain View, so any widget type satisfies this id.
     */
    @NonNull
    public final View closeButton;

    @NonNull
    public final ImageView lessonImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final LayoutLoadingBinding loadingLayout;

    private ReviewDialogFragmentBinding(@NonNull FrameLayout rootView, @NonNull View closeButton, @NonNull ImageView lessonImage, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull RatingBar ratingBar, @NonNull LayoutLoadingBinding loadingLayout) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.lessonImage = lessonImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.ratingBar = ratingBar;
        this.loadingLayout = loadingLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReviewDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given for layout params only; attachment waits for the check below.
        View root = inflater.inflate(R.layout.review_dialog_fragment, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReviewDialogFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.close_button;
            View closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.lesson_image;
            // Typed lookups like this one need the view under lesson_image to be an ImageView; a
            // different type throws ClassCastException at the assignment.
            ImageView lessonImage = ViewBindings.findChildViewById(rootView, id);
            if (lessonImage == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // rating_bar is checked after both text views. If title_text and rating_bar are both
            // missing, the message names title_text.
            id = R.id.rating_bar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }
            id = R.id.loading_layout;
            View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayoutView == null) {
                break missingId;
            }
            // loading_layout is the final lookup, so its nested binding is built only when all
            // five earlier views exist.
            LayoutLoadingBinding loadingLayout = LayoutLoadingBinding.bind(loadingLayoutView);
            // rootView must be a FrameLayout, or this cast throws ClassCastException.
            return new ReviewDialogFragmentBinding((FrameLayout) rootView, closeButton, lessonImage, titleText, subtitleText, ratingBar, loadingLayout);
        }
        // Reached only through break, with id holding the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
