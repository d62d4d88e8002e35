/*
 * Passes both Int ids as strings, post id first and comment id second, to api.getPostCommentByID.
 */
package com.garreno.app.repository

internal suspend fun CommunityRepository.getCommentByIDCall(postId:Int,commentId:Int) = api.getPostCommentByID(postId.toString(),commentId.toString())
