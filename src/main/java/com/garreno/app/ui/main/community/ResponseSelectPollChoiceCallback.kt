/*
 * Passes a Pair argument to the repository's selectPollChoice; its Int element types go unchecked,
 * so only a non-Pair argument throws here.
 */
package com.garreno.app.ui.main.community

import kotlin.jvm.internal.Lambda

internal class ResponseSelectPollChoiceCallback(private val viewModel: CommunityViewModel) :
    Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val pair: Pair<Int, Int> = value as Pair<Int, Int>
        return this.viewModel.repository.selectPollChoice(pair)
    }
}
