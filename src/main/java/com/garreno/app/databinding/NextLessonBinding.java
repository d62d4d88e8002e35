/*
 * Binds a small panel with a ConstraintLayout root holding a progress bar, a title, a message and
 * a cancel view. inflate creates the view tree and forwards it to bind. bind looks up the four
 * views in order and returns a binding only when all are present; otherwise it throws
 * NullPointerException naming the absent id.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

public final class NextLessonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as ProgressBar, so the view under next_lesson_progress must be a ProgressBar or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ProgressBar nextLessonProgress;

    @NonNull
    public final TextView nextLessonTitle;

    @NonNull
    public final TextView nextLessonMessage;

    /**
     * Held as a plain View, so any view class is accepted under cancel_next_btn.
     */
    @NonNull
    public final View cancelNextBtn;

    private NextLessonBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar nextLessonProgress, @NonNull TextView nextLessonTitle, @NonNull TextView nextLessonMessage, @NonNull View cancelNextBtn) {
        this.rootView = rootView;
        this.nextLessonProgress = nextLessonProgress;
        this.nextLessonTitle = nextLessonTitle;
        this.nextLessonMessage = nextLessonMessage;
        this.cancelNextBtn = cancelNextBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NextLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent.
        // With attachToParent true and a null parent, the addView call throws.
        View root = inflater.inflate(R.layout.next_lesson, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NextLessonBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.next_lesson_progress;
            ProgressBar nextLessonProgress = ViewBindings.findChildViewById(rootView, id);
            if (nextLessonProgress == null) {
                break missingId;
            }
            id = R.id.next_lesson_title;
            TextView nextLessonTitle = ViewBindings.findChildViewById(rootView, id);
            if (nextLessonTitle == null) {
                break missingId;
            }
            id = R.id.next_lesson_message;
            TextView nextLessonMessage = ViewBindings.findChildViewById(rootView, id);
            if (nextLessonMessage == null) {
                break missingId;
            }
            id = R.id.cancel_next_btn;
            View cancelNextBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelNextBtn == null) {
                break missingId;
            }
            // The ConstraintLayout cast runs only after all four lookups, so a missing view is
            // reported before a wrong root type.
            return new NextLessonBinding((ConstraintLayout) rootView, nextLessonProgress, nextLessonTitle, nextLessonMessage, cancelNextBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
