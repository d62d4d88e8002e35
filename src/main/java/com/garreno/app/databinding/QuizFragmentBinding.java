/*
 * Holds typed references to the quiz_fragment layout: a ConstraintLayout root with a nested app
 * bar binding, a ViewPager2, a loading view, a next button and a placeholder image. inflate
 * creates the tree and hands its root to bind. bind resolves each child by id in order and throws,
 * naming the first id it cannot find, or returns a holder with all fields set.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.binding.AppBarToolbarBinding;
import com.garreno.app.R;

public final class QuizFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding, not a view: bind passes the view found under app_bar to
     * AppBarToolbarBinding.bind and stores the result here.
     */
    @NonNull
    public final AppBarToolbarBinding appBar;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final View loading;

    @NonNull
    public final Button nextBtn;

    @NonNull
    public final ImageView placeholderImage;

    private QuizFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarToolbarBinding appBar, @NonNull ViewPager2 pager, @NonNull View loading, @NonNull Button nextBtn, @NonNull ImageView placeholderImage) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.pager = pager;
        this.loading = loading;
        this.nextBtn = nextBtn;
        this.placeholderImage = placeholderImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent is passed only so the root gets its layout params; with attachToParent true the root
     * is added by hand, so parent must then be non-null.
     */
    @NonNull
    public static QuizFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.quiz_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout. That cast happens only in the final constructor call,
     * so a root of the wrong type surfaces only after every child has been found.
     */
    @NonNull
    public static QuizFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            // The nested binding is built before pager is looked up. If a later lookup breaks out,
            // this object is simply dropped along with the others.
            AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.loading;
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            id = R.id.next_btn;
            Button nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }
            id = R.id.placeholder_image;
            ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
            if (placeholderImage == null) {
                break missingId;
            }
            return new QuizFragmentBinding((ConstraintLayout) rootView, appBar, pager, loading, nextBtn, placeholderImage);
        }
        // Example: if app_bar is found but pager is not, id holds R.id.pager here and the message
        // names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
