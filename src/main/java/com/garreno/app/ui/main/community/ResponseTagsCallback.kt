package com.garreno.app.ui.main.community

import kotlin.jvm.internal.Lambda

internal class ResponseTagsCallback(private val viewModel: CommunityViewModel) : Lambda<Any>(1),
    Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        // Accepts null or a Boolean; the tags are fetched without arguments either way.
        val boolean: Boolean? = value as Boolean?
        return this.viewModel.repository.getSegmentedCommunityTagsForCurrentUser()
    }
}
