/*
 * Holds one home tag view and, on each bind, gives it a click listener built from the binding, the
 * adapter, this holder and the tag.
 */
package app.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.persistence.model.HomeTag;

import app.ui.binding.SwitchableViewBinding;

public final class TagViewHolder extends RecyclerView.ViewHolder {
    final HomeTagAdapter listener;
    private final SwitchableViewBinding binding;

    public TagViewHolder(HomeTagAdapter listener, SwitchableViewBinding binding) {
        super(binding.asImageView());
        this.listener = listener;
        this.binding = binding;
    }

    public final void bind(HomeTag item) {
        View root = binding.asImageView();
        // Replaced on every bind so a recycled holder never reports a tag it showed earlier.
        root.setOnClickListener(new TagClickListener(binding, listener, this, item));
    }
}
