/*
 * Binds the fragment_get_lesson layout, whose only typed reference is its FrameLayout root:
 * inflate builds the tree detached, optionally adds it to parent, and bind just wraps the root.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

public final class FragmentGetLessonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentGetLessonBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGetLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_get_lesson, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGetLessonBinding bind(@NonNull View rootView) {
        // No child lookups are made, so the only failure here is a ClassCastException when
        // rootView is not a FrameLayout.
        return new FragmentGetLessonBinding((FrameLayout) rootView);
    }
}
