package com.garreno.app.repository

import com.garreno.persistence.model.CommunityRequest
import navigation.CommunityNavigator

/**
 * This is the same call as loadMoreCall. A null tag_id stays null instead of becoming "null".
 */
internal suspend fun CommunityRepository.getSocialCommunityCall(request: CommunityRequest) =CommunityNavigator.fetchCommunityPosts(api, request.offset.toString(), request.tag_id?.toString())
