/*
 * Forwards a click on a post's action controls to a static PostViewHolder handler, chosen by an
 * integer code fixed at construction, passing the bound holder and post.
 */
package app.postdetail.adapter;

import android.view.View;

import com.garreno.persistence.model.Post;

public final class PostActionClickListener implements View.OnClickListener {

    // Selects which post action the click is forwarded to
    public final int action;
    public final PostViewHolder handler;

    public final Post post;

    /**
     * The two constructors differ only in argument order; both store the same three fields.
     */
    public PostActionClickListener(Post post, PostViewHolder handler, int action) {
        this.action = action;
        this.handler = handler;
        this.post = post;
    }

    public PostActionClickListener(PostViewHolder handler, Post post, int action) {
        this.action = action;
        this.handler = handler;
        this.post = post;
    }

    @Override public final void onClick(View view) {
        // Codes 0 to 3 select comment, menu, like and file handling; any other value, including
        // negatives, falls through to the repost handler.
        switch (action) {
            case 0:
                PostViewHolder.onCommentClick(handler, post);
                return;
            case 1:
                // Only the menu handler also receives the clicked view.
                PostViewHolder.showMenu(view, handler, post);
                return;
            case 2:
                PostViewHolder.toggleLike(handler, post);
                return;
            case 3:
                PostViewHolder.onFileClick(handler, post);
                return;
            default:
                PostViewHolder.onRepostClick(handler, post);
                return;
        }
    }
}
