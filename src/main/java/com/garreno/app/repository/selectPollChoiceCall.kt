/*
 * The pair's first value becomes the string id, and its second value is wrapped in a
 * SelectPollChoiceRequest. For example, Pair(7, 3) passes "7" and SelectPollChoiceRequest(3).
 */
package com.garreno.app.repository

import com.garreno.persistence.model.SelectPollChoiceRequest

internal suspend fun CommunityRepository.selectPollChoiceCall(pollChoice: Pair<Int, Int>) = api.selectPollChoice(pollChoice.first.toString(), SelectPollChoiceRequest(pollChoice.second))
