package app.community.callbacks

import android.view.View
import com.garreno.persistence.model.Post

/**
 * A feed row's clicks, by code: 0 the row, 1 the lock icon, 2 the video container, 3 the play
 * button, 4 the call-to-action button, 5 share, 6 the comment button, 7 the image, 8 the text.
 */
class PostClickListener(private val holder: PostViewHolder, private val post: Post, private val code: Int) :
    View.OnClickListener {
    constructor(post: Post, holder: PostViewHolder, code: Int) : this(holder, post, code)

    override fun onClick(view: View) {
        when (code) {
            0 -> PostViewHolder.onPostClick(holder, post)
            1, 4 -> PostViewHolder.onActionClick(view, holder, post)
            2, 3 -> PostViewHolder.onActionButtonClick(holder, post)
            5 -> PostViewHolder.onShareClick(holder, post)
            6 -> PostViewHolder.openPostWithComments(holder, post)
            7 -> PostViewHolder.onImageClick(holder, post)
            else -> PostViewHolder.openPostDescription(holder, post)
        }
    }
}
