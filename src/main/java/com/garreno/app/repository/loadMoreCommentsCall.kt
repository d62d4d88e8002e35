/*
 * Fetches later comments with the same "40" as the first batch, while the caller's offset selects
 * the position. A null cursor stays null instead of becoming the text "null".
 */
package com.garreno.app.repository

internal suspend fun CommunityRepository.loadMoreCommentsCall(postId:Int, offset: Int, cursor: Int?)= api.getPostComments(postId.toString(),"40",offset.toString(), cursor?.toString())
