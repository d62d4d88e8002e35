/*
 * Compares comment-section headers so DiffUtil treats any two as the same item with equal
 * contents.
 */
package app.postdetail.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.garreno.persistence.model.PostCommentsHeader;

public final class PostCommentsHeaderDiffCallback extends DiffUtil.ItemCallback<PostCommentsHeader> {

    @Override
    public boolean areItemsTheSame(PostCommentsHeader nPostCommentsHeader, PostCommentsHeader noldItem) {
        // Because both checks always return true, replacing a header never makes the diff report a
        // change or a rebind.
        return true;
    }

    @Override
    public boolean areContentsTheSame(PostCommentsHeader nPostCommentsHeader, PostCommentsHeader noldItem) {
        return true;
    }

}
