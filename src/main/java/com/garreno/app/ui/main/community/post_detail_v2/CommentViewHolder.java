/*
 * A RecyclerView row for one comment. It keeps the inflated item binding and the action listener,
 * and bind hands the holder, the comment and the owning adapter to bindCommentViews.
 */
package com.garreno.app.ui.main.community.post_detail_v2;

import androidx.recyclerview.widget.RecyclerView;

import app.postdetail.adapter.PostCommentActionListener;
import app.ui.binding.ItemCommentBinding;
import com.garreno.persistence.model.PostComment;

public final class CommentViewHolder extends RecyclerView.ViewHolder {
    final CommentsListAdapter adapter;
    private final ItemCommentBinding binding;
    private final PostCommentActionListener comment;

    public CommentViewHolder(CommentsListAdapter commentsListAdapter, PostCommentActionListener postCommentActionListener, ItemCommentBinding itemCommentBinding) {
        // itemView is the binding's root, so the binding must be inflated before the holder is
        // created, and both always describe the same row.
        super(itemCommentBinding.getRoot());
        this.adapter = commentsListAdapter;
        this.comment = postCommentActionListener;
        this.binding = itemCommentBinding;
    }

    /**
     * The static accessors and the static getComment overload return the same private fields as
     * the instance getters.
     */
    public static final ItemCommentBinding access$getBinding$p(CommentViewHolder commentViewHolder) {
        return commentViewHolder.binding;
    }

    public static final PostCommentActionListener access$getComment$p(CommentViewHolder commentViewHolder) {
        return commentViewHolder.comment;
    }

    public static PostCommentActionListener getComment(CommentViewHolder commentViewHolder) {
        return commentViewHolder.comment;
    }

    public PostCommentActionListener getComment() {
        return comment;
    }

    public ItemCommentBinding getBinding() {
        return binding;
    }

    /** Shows the comment and its answers; the row's buttons act on this holder's comment. */
    public void bind(PostComment postComment) {
        BindCommentViewsKt.bindCommentViews(this, postComment, adapter);
    }
}
