/*
 * Converts the Int post id to a decimal string and passes it to api.deletePost.
 */
package com.garreno.app.repository

internal suspend fun CommunityRepository.deleteCall(postId:Int) = api.deletePost(postId.toString())
