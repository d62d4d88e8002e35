package app.ui.binding;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * One class for four small layouts, each built by its caller from views it looked up: the stories
 * duration badge (duration_button: imageView), the post-detail footer (2131558666: actionLayout),
 * the bottom-sheet option (2131558663: icon, title) and the home menu item (2131558685: icon,
 * caption). The fields of the other layouts stay null.
 */
public final class DurationButtonBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;

    public final ImageView imageView;

    public final LinearLayout actionLayout;

    public final ImageView icon;

    public final TextView title;

    public final TextView caption;

    // In each constructor the second view repeats the root or is its child; variant is not stored.
    public DurationButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
            @NonNull FrameLayout frame, int variant) {
        this(rootView, imageView, null, null, null, null);
    }

    public DurationButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
            @NonNull LinearLayout actionLayout, int variant) {
        this(rootView, null, actionLayout, null, null, null);
    }

    public DurationButtonBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView icon,
            @NonNull TextView title, int variant) {
        this(rootView, null, null, icon, title, null);
    }

    public DurationButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull TextView caption, int variant) {
        this(rootView, null, null, icon, null, caption);
    }

    private DurationButtonBinding(ViewGroup rootView, ImageView imageView,
            LinearLayout actionLayout, ImageView icon, TextView title, TextView caption) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.actionLayout = actionLayout;
        this.icon = icon;
        this.title = title;
        this.caption = caption;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }
}
