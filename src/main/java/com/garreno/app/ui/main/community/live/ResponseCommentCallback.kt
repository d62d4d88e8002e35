/*
 * Passes a SendLiveCommentRequest to the repository's sendLiveComment through the view model and
 * returns the untyped result.
 */
package com.garreno.app.ui.main.community.live

import com.garreno.persistence.model.SendLiveCommentRequest

internal class ResponseCommentCallback(private val viewModel: LiveViewModel) : Function1<SendLiveCommentRequest, Any?> {
    override fun invoke(request: SendLiveCommentRequest): Any? {
        return viewModel.repository.sendLiveComment(request)
    }
}
