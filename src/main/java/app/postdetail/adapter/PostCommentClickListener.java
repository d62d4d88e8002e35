/*
 * Handles a click on a comment row by looking up the row's PostCommentActionListener through
 * CommentViewHolder and forwarding the stored comment as either a report or a long press.
 */
package app.postdetail.adapter;

import android.view.View;

import com.garreno.app.ui.main.community.post_detail_v2.CommentViewHolder;
import com.garreno.persistence.model.PostComment;

public final class PostCommentClickListener implements View.OnClickListener {

    // 0 reports the comment, any other value forwards a long press
    public final int action;
    public final CommentViewHolder adapter;
    public final PostComment comment;

    public PostCommentClickListener(CommentViewHolder adapter, PostComment comment, int action) {
        this.action = action;
        this.adapter = adapter;
        this.comment = comment;
    }

    /**
     * Each branch looks the listener up at click time, so a listener attached or cleared after
     * this object was built is honoured.
     */
    @Override public final void onClick(View view) {
        switch (action) {
            case 0:
                PostCommentActionListener comment = CommentViewHolder.getComment(adapter);
                // A null listener means nothing is attached, and the click is silently dropped.
                if (comment != null) {
                    adapter.getBindingAdapterPosition();
                    // The local variable named comment shadows the field, so this.comment is
                    // required to pass the PostComment.
                    comment.onCommentReported(this.comment);
                }
                return;
            // Case 1 and the default branch run the same code.
            case 1:
                PostCommentActionListener comment1 = CommentViewHolder.getComment(adapter);
                if (comment1 != null) {
                    adapter.getBindingAdapterPosition();
                    comment1.onCommentLongPressed(this.comment);
                }
                return;
            default:
                PostCommentActionListener comment2 = CommentViewHolder.getComment(adapter);
                if (comment2 != null) {
                    adapter.getBindingAdapterPosition();
                    comment2.onCommentLongPressed(this.comment);
                }
                return;
        }
    }


}
