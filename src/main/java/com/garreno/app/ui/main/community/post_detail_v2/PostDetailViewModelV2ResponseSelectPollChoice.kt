/*
 * Casts the input to a Pair and passes it unchanged to selectPollChoice, and the Int element types
 * are not checked at the cast.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import kotlin.Pair

internal class PostDetailViewModelV2ResponseSelectPollChoice(private val viewModel: PostDetailViewModelV2) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val params = p1 as Pair<Int, Int>
        return viewModel.repository.selectPollChoice(params)
    }
}
