/*
 * Maps an Int argument to the view model repository's report call; a non-Int argument throws
 * ClassCastException.
 */
package com.garreno.app.ui.main.community

import kotlin.jvm.internal.Lambda

internal class ResponseReportCallback(private val viewModel: CommunityViewModel) : Lambda<Any>(1),
    Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        val int: Int = value as Int
        return this.viewModel.repository.report(int)
    }
}
