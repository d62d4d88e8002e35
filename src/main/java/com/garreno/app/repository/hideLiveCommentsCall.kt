/*
 * Passes the request's post_id as a string first argument and then the whole request to
 * api.hideLiveComments.
 */
package com.garreno.app.repository

import com.garreno.persistence.model.LiveCommentsVisibilityRequest

internal suspend fun CommunityRepository.hideLiveCommentsCall(request: LiveCommentsVisibilityRequest) = api.hideLiveComments(request.post_id.toString(), request)
