/*
 * Converts the Int post id to a string as the single argument to api.viewPost.
 */
package com.garreno.app.repository

internal suspend fun CommunityRepository.viewPostCall(postId:Int)=api.viewPost(postId.toString())
