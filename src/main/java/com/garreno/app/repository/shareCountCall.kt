/*
 * Converts the Int post id to a string and returns the result of api.shareCount.
 */
package com.garreno.app.repository

internal suspend fun CommunityRepository.shareCountCall(postId: Int)= api.shareCount(postId.toString())
