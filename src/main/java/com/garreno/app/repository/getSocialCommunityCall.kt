package com.garreno.app.repository

import com.garreno.persistence.model.CommunityRequest

/**
 * This is the same call as loadMoreCall. A null tag_id stays null instead of becoming "null".
 * The page size is left to the server.
 */
internal suspend fun CommunityRepository.getSocialCommunityCall(request: CommunityRequest) =api.getSocialCommunity(null, request.offset.toString(), request.tag_id?.toString())
