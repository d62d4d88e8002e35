package app.community.callbacks

import android.view.View
import com.garreno.persistence.model.Post

/** A feed row's menu button (made with the holder first) and like button (made with the post first). */
class PostFocusListener private constructor(
    private val holder: PostViewHolder,
    private val post: Post,
    private val adapter: PostAdapter,
    private val isLike: Boolean
) : View.OnClickListener {
    constructor(holder: PostViewHolder, post: Post, adapter: PostAdapter) : this(holder, post, adapter, false)
    constructor(post: Post, holder: PostViewHolder, adapter: PostAdapter) : this(holder, post, adapter, true)

    override fun onClick(view: View) {
        if (isLike) PostViewHolder.onLikeClick(holder, adapter, post) else PostViewHolder.showPostMenu(holder, adapter, post)
    }
}
