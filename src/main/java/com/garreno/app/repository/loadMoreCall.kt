package com.garreno.app.repository

import com.garreno.persistence.model.CommunityRequest
import navigation.CommunityNavigator

/**
 * This is the same call as getSocialCommunityCall, so the request offset alone selects the page.
 */
internal suspend fun CommunityRepository.loadMoreCall(request: CommunityRequest) = CommunityNavigator.fetchCommunityPosts(api, request.offset.toString(), request.tag_id?.toString())
