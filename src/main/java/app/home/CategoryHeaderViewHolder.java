/*
 * Binds a home category's title into the second text and its short description into the first,
 * hiding the first text when there is no description.
 */
package app.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.persistence.model.HomeCategory;

import app.ui.binding.TwoTextBinding;

/**
 * Shows a category's title and, when present, its short description.
 */
public final class CategoryHeaderViewHolder extends RecyclerView.ViewHolder {
    private final TwoTextBinding binding;

    public CategoryHeaderViewHolder(TwoTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(HomeCategory item) {
        this.binding.secondText.setText(item.getTitle());
        String shortDesc = item.getShort_desc();
        binding.firstText.setText(shortDesc);
        CharSequence description = item.getShort_desc();
        boolean visibility;

        // Null or empty sets the flag true and the XOR below inverts it: "Sale" gives VISIBLE,
        // while null or "" gives GONE.
        if (description != null) {
            if (description.length() != 0) {
                visibility = false;
            } else {
                visibility = true;
            }
        } else {
            visibility = true;
        }
        visibility ^= true;
        binding.firstText.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }
}
