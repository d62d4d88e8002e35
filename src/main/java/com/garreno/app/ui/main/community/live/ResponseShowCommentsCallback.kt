/*
 * Passes a LiveCommentsVisibilityRequest to the repository's showLiveComments through the view
 * model and returns its result as Any?.
 */
package com.garreno.app.ui.main.community.live

import com.garreno.persistence.model.LiveCommentsVisibilityRequest

internal class ResponseShowCommentsCallback(private val viewModel: LiveViewModel) : Function1<LiveCommentsVisibilityRequest, Any?> {
    override fun invoke(request: LiveCommentsVisibilityRequest): Any? {
        return viewModel.repository.showLiveComments(request)
    }
}
