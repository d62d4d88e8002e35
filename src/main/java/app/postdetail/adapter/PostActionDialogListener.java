/*
 * Routes a dialog option choice to the post detail fragment, handing back the item and list
 * position captured when the dialog was built.
 */
package app.postdetail.adapter;

import android.content.DialogInterface;
import android.os.Parcelable;

import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2;
import com.garreno.persistence.model.Post;
import com.garreno.persistence.model.PostComment;

public final class PostActionDialogListener implements DialogInterface.OnClickListener {

    // 0 handles a post, any other value handles a comment
    public final int action;
    public final PostDetailFragmentV2 fragment;
    public final Parcelable item;
    public final int position;

    public PostActionDialogListener(PostDetailFragmentV2 fragment, Parcelable item, int position, int i) {
        this.action = i;
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }

    /**
     * The dialog's own index argument is ignored. The cast must match the code: with action 0 the
     * item must be a Post, otherwise a PostComment, or a ClassCastException is thrown.
     */
    @Override public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0:
                PostDetailFragmentV2.onPostOptionSelected(fragment, (Post) item, position);
                return;
            default:
                PostDetailFragmentV2.onCommentOptionSelected(fragment, (PostComment) item, position);
                return;
        }
    }


}
