/*
 * Converts the Int post id to a string and returns the result of api.postDetail.
 */
package com.garreno.app.repository

internal suspend fun CommunityRepository.getPostDetailCall(postId: Int)= api.postDetail(postId.toString())
