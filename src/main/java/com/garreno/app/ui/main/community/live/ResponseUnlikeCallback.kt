/*
 * Maps a post id to the repository's unlike call, returning Any?.
 */
package com.garreno.app.ui.main.community.live

internal class ResponseUnlikeCallback(private val viewModel: LiveViewModel) : Function1<Int, Any?> {
    override fun invoke(postId: Int): Any? {
        return viewModel.repository.unlike(postId)
    }
}
