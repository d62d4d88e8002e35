/*
 * Declares the callbacks a comment row uses to report removal, reporting, liking, moving and long
 * presses, plus a selection-mode query.
 */
package app.postdetail.adapter;

import com.garreno.persistence.model.PostComment;

public interface PostCommentActionListener {

    void onCommentRemoved(PostComment nComment);

    void onCommentReported(PostComment nComment);

    void onCommentLiked(PostComment nComment);

    boolean isSelectionMode();

    void onCommentMoved(int nStartPosition, PostComment nMovedComment);

    void onCommentLongPressed(PostComment nComment);
}
