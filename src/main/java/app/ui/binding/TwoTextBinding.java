package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    // variant is accepted but not stored
    public TwoTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView secondTxt,
            @NonNull TextView processing,
            int variant
    ) {
        this.rootView = rootView;
        // The second parameter becomes firstText and the third becomes secondText, so callers must
        // pass them in that order.
        this.firstText = secondTxt;
        this.secondText = processing;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
