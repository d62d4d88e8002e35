package com.garreno.app.ui.main.community

import app.community.callbacks.PostViewHolder
import com.garreno.persistence.model.Post

/** Posted on a feed row's image after an IMAGE bind (kind 0): the picture loads once the view has its 1:1 ratio. */
class CommunityActionRunnable2(val kind: Int, val holder: PostViewHolder, val post: Post) : Runnable {
    override fun run() = PostViewHolder.bindPostImage(holder, post)
}
