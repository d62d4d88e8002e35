/*
 * Groups the eight views of a lesson card with its ConstraintLayout root so they travel as one
 * object. Unlike the other bindings here it has no bind or inflate: the public constructor takes
 * views found elsewhere and checks nothing, so its caller must pass the right views.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * A home lesson card (layout 2131558684). LessonAdapter looks the views up and passes them in.
 */
public final class LessonCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ImageView checkIcon;

    @NonNull
    public final ImageView gradient;

    @NonNull
    public final ProgressBar progressSeen;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final LinearLayoutCompat subtitleContainer;

    @NonNull
    public final TextView title;

    public LessonCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card,
            @NonNull ImageView checkIcon, @NonNull ImageView gradient,
            @NonNull ProgressBar progressSeen, @NonNull ImageView statusIcon,
            @NonNull TextView subtitle, @NonNull LinearLayoutCompat subtitleContainer,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.card = card;
        this.checkIcon = checkIcon;
        this.gradient = gradient;
        this.progressSeen = progressSeen;
        this.statusIcon = statusIcon;
        this.subtitle = subtitle;
        this.subtitleContainer = subtitleContainer;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
