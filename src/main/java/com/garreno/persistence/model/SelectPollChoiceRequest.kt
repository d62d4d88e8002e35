package com.garreno.persistence.model

/**
 * The option of a poll the member votes for.
 */
data class SelectPollChoiceRequest(var choice_id: Int)
