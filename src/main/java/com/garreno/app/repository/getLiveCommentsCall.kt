/*
 * Passes the post id, already a string, straight to api.getPostLiveComments with no conversion.
 */
package com.garreno.app.repository

internal suspend fun CommunityRepository.getLiveCommentsCall(postId: String) = api.getPostLiveComments(postId)
