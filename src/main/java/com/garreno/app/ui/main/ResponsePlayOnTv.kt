/*
 * A function object that sends a play-on-TV request through the view model's repository and
 * returns the LiveData the repository produces for the TV connection response.
 */
package com.garreno.app.ui.main

import androidx.lifecycle.LiveData
import com.garreno.app.api.Resource
import com.garreno.persistence.model.RequestPlayOnTV
import com.garreno.persistence.model.TVConnectionResponse

class ResponsePlayOnTv(
    private val viewModel: MainFragmentViewModel,
) :
    Function1<RequestPlayOnTV, LiveData<Resource<TVConnectionResponse>>> {
    override fun invoke(tv: RequestPlayOnTV) = viewModel.repository.playCastVideo(tv)
}
