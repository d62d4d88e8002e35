package app.community.callbacks;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ItemBindingHolder;

/**
 * The community feed's header row (layout 2131558672, a ConstraintLayout holding the loading
 * ProgressBar 2131362539).
 */
public final class HeaderItemBinding extends ItemBindingHolder {
    public HeaderItemBinding(@NonNull ConstraintLayout rootView) {
        super(rootView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return (ConstraintLayout) super.getRoot();
    }
}
