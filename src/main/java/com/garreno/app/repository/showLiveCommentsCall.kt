/*
 * Mirrors hideLiveCommentsCall by passing post_id as a string first and then the whole request,
 * here to api.showLiveComments.
 */
package com.garreno.app.repository

import com.garreno.persistence.model.LiveCommentsVisibilityRequest

internal suspend fun CommunityRepository.showLiveCommentsCall(request: LiveCommentsVisibilityRequest) = api.showLiveComments(request.post_id.toString(), request)
