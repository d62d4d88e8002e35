/*
 * Maps a post id to the repository's viewPost call, returning Any?.
 */
package com.garreno.app.ui.main.community.live

internal class ResponseViewCallback(private val viewModel: LiveViewModel) : Function1<Int, Any?> {
    override fun invoke(postId: Int): Any? {
        return viewModel.repository.viewPost(postId)
    }
}
