/*
 * Wraps the root view of a binding holder as a plain RecyclerView row holder that keeps no extra
 * state.
 */
package app.postdetail.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemBindingHolder;

public final class PostDetailViewHolder extends RecyclerView.ViewHolder {

    public PostDetailViewHolder(ItemBindingHolder binding) {
        super(binding.getRoot());
    }

}
