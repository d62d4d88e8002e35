/*
 * Passes a confirmed choice from a comment dialog to the post detail fragment, handing over the
 * comment captured when the listener was created.
 */
package app.postdetail.adapter;

import android.content.DialogInterface;

import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2;
import com.garreno.persistence.model.PostComment;

public final class PostCommentDeleteDialogListener implements DialogInterface.OnClickListener {

    // Selects which fragment handler receives the comment
    public final int action;
    public final PostDetailFragmentV2 fragment;
    public final PostComment comment;

    public PostCommentDeleteDialogListener(PostDetailFragmentV2 fragment, PostComment comment, int i) {
        this.action = i;
        this.fragment = fragment;
        this.comment = comment;
    }

    /**
     * The button index from the dialog is ignored. Action 0 triggers the delete handler; every
     * other value triggers the general action handler.
     */
    @Override public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0:
                PostDetailFragmentV2.onCommentDeleteConfirmed(fragment, comment);
                return;
            default:
                PostDetailFragmentV2.onCommentActionConfirmed(fragment, comment);
                return;
        }
    }


}
