/*
 * Converts the Int post id to a string for api.unlikePost, which is the counterpart of likeCall.
 */
package com.garreno.app.repository

internal suspend fun CommunityRepository.unlikeCall(postId:Int)= api.unlikePost(postId.toString())
