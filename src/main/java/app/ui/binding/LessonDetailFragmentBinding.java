/*
 * Binds the lesson detail screen: a media frame, a list, a comment input and two included
 * sub-layouts, each include wrapped in its own binding object. bind checks the views in order and
 * throws on the first missing id. The included views are handed to the bindings of their own
 * layouts, giving nested access through commentPopup and nextLessonLayout. The two inflate methods
 * only create the view tree and then call bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.garreno.app.databinding.CommentPopupBinding;
import com.garreno.app.databinding.NextLessonBinding;
import com.garreno.app.utils.views.CommentInput;

public final class LessonDetailFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind fills it by casting the root itself, not by an id lookup.
     */
    @NonNull
    public final ConstraintLayout mainConstraint;

    @NonNull
    public final FrameLayout mediaLayout;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final CommentInput commentInput;

    /**
     * Binding built from the included comment_popup view, not the view itself.
     */
    @NonNull
    public final CommentPopupBinding commentPopup;

    @NonNull
    public final NextLessonBinding nextLessonLayout;

    private LessonDetailFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout mainConstraint, @NonNull FrameLayout mediaLayout, @NonNull RecyclerView recycler, @NonNull CommentInput commentInput, @NonNull CommentPopupBinding commentPopup, @NonNull NextLessonBinding nextLessonLayout) {
        this.rootView = rootView;
        this.mainConstraint = mainConstraint;
        this.mediaLayout = mediaLayout;
        this.recycler = recycler;
        this.commentInput = commentInput;
        this.commentPopup = commentPopup;
        this.nextLessonLayout = nextLessonLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LessonDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static LessonDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated against parent without attaching, so parent can supply layout params; addView
        // below runs only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.lesson_detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LessonDetailFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that isn't a ConstraintLayout throws
            // ClassCastException rather than the missing-view error.
            ConstraintLayout mainConstraint = (ConstraintLayout) rootView;
            id = R.id.media_layout;
            FrameLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
            if (mediaLayout == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.comment_input;
            CommentInput commentInput = ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }
            id = R.id.comment_popup;
            View commentPopupView = ViewBindings.findChildViewById(rootView, id);
            if (commentPopupView == null) {
                break missingId;
            }
            // Only the include's own view is checked here; its inner views are left to
            // CommentPopupBinding.bind, and any exception from that call propagates out of this
            // method instead of through the missing-view message.
            CommentPopupBinding commentPopup = CommentPopupBinding.bind(commentPopupView);
            id = R.id.next_lesson_layout;
            View nextLessonLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (nextLessonLayoutView == null) {
                break missingId;
            }
            NextLessonBinding nextLessonLayout = NextLessonBinding.bind(nextLessonLayoutView);
            return new LessonDetailFragmentBinding((ConstraintLayout) rootView, mainConstraint, mediaLayout, recycler, commentInput, commentPopup, nextLessonLayout);
        }
        // Reached only via a break, with id still holding the id whose lookup returned null, e.g.
        // R.id.recycler if media_layout was found but recycler was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
