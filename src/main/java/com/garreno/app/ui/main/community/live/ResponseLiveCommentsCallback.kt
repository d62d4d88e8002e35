/*
 * Fetches live comments by passing only the request's url to the repository's getLiveComments,
 * returning the result untyped.
 */
package com.garreno.app.ui.main.community.live

import com.garreno.persistence.model.CommentsPollingRequest

internal class ResponseLiveCommentsCallback(private val viewModel: LiveViewModel) : Function1<CommentsPollingRequest, Any?> {
    override fun invoke(request: CommentsPollingRequest): Any? {
        return viewModel.repository.getLiveComments(request.url)
    }
}
