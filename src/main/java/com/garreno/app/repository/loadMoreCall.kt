package com.garreno.app.repository

import com.garreno.persistence.model.CommunityRequest

/**
 * This is the same call as getSocialCommunityCall, so the request offset alone selects the page.
 * The page size is left to the server.
 */
internal suspend fun CommunityRepository.loadMoreCall(request: CommunityRequest) = api.getSocialCommunity(null, request.offset.toString(), request.tag_id?.toString())
