/*
 * Finds the views of one favourite-lesson row and keeps them in final fields. inflate builds the
 * favorite_lesson layout and passes its root to bind. bind looks up each required view in a fixed
 * order and either returns a binding that holds all of them or throws an exception naming the
 * first one that is absent, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

public final class FavoriteLessonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final View thumbContainer;

    @NonNull
    public final ImageView lessonImg;

    @NonNull
    public final ImageView typeIcon;

    @NonNull
    public final ProgressBar progressSeen;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView removeBtn;

    @NonNull
    public final View loading;

    private FavoriteLessonBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull View thumbContainer, @NonNull ImageView lessonImg, @NonNull ImageView typeIcon, @NonNull ProgressBar progressSeen, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageView removeBtn, @NonNull View loading) {
        this.rootView = rootView;
        this.divider = divider;
        this.thumbContainer = thumbContainer;
        this.lessonImg = lessonImg;
        this.typeIcon = typeIcon;
        this.progressSeen = progressSeen;
        this.title = title;
        this.subtitle = subtitle;
        this.removeBtn = removeBtn;
        this.loading = loading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Hands back the root typed as LinearLayout, so callers need no cast.
        return rootView;
    }

    @NonNull
    public static FavoriteLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Same as the three-argument form with attachToParent false, so the caller adds the row to
        // a parent itself.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static FavoriteLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false so the root only takes its layout params from parent.
        // Attaching, when asked for, is done next by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.favorite_lesson, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FavoriteLessonBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        // Each break leaves this labelled block and lands on the throw below; only a run in which
        // every lookup succeeds reaches the return.
        missingId: {
            id = R.id.divider;
            // A null result for any of the nine ids makes bind fail, because none of these views
            // is optional.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.thumb_container;
            View thumbContainer = ViewBindings.findChildViewById(rootView, id);
            if (thumbContainer == null) {
                break missingId;
            }
            id = R.id.lesson_img;
            ImageView lessonImg = ViewBindings.findChildViewById(rootView, id);
            if (lessonImg == null) {
                break missingId;
            }
            id = R.id.type_icon;
            ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
            if (typeIcon == null) {
                break missingId;
            }
            id = R.id.progress_seen;
            ProgressBar progressSeen = ViewBindings.findChildViewById(rootView, id);
            if (progressSeen == null) {
                break missingId;
            }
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
            id = R.id.remove_btn;
            ImageView removeBtn = ViewBindings.findChildViewById(rootView, id);
            if (removeBtn == null) {
                break missingId;
            }
            id = R.id.loading;
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // Throws ClassCastException when rootView is not a LinearLayout, even if every child
            // was found.
            return new FavoriteLessonBinding((LinearLayout) rootView, divider, thumbContainer, lessonImg, typeIcon, progressSeen, title, subtitle, removeBtn, loading);
        }
        // For example, when lesson_img is absent, id still holds R.id.lesson_img, and the message
        // ends with that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
