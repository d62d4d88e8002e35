/*
 * Single-argument function that casts its argument to CommunityRequest and returns the
 * repository's loadMore result; any other argument type throws ClassCastException.
 */
package com.garreno.app.ui.main.community

import com.garreno.persistence.model.CommunityRequest
import kotlin.jvm.internal.Lambda

internal class ResponseLoadMoreCallback(private val viewModel: CommunityViewModel) : Lambda<Any>(1),
    Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        val communityrequest: CommunityRequest = value as CommunityRequest
        return this.viewModel.repository.loadMore(communityrequest)
    }
}
