package com.garreno.app.ui.main

import com.garreno.persistence.model.RequestPlayOnTV

class ResponsePlayOnTv(
    private val viewModel: MainFragmentViewModel,
) :
    Function1<RequestPlayOnTV, Any?> {
    /**
     * Forwards each cast request to the repository and returns its result unchanged.
     */
    override fun invoke(tv: RequestPlayOnTV) = viewModel.repository.playCastVideo(tv)
}
