/*
 * Maps a post id to the repository's getPostDetail call, returning the result untyped.
 */
package com.garreno.app.ui.main.community.live

internal class ResponseDetailCallback(private val viewModel: LiveViewModel) : Function1<Int, Any?> {
    override fun invoke(postId: Int): Any? {
        return viewModel.repository.getPostDetail(postId)
    }
}
