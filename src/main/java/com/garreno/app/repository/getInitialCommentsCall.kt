package com.garreno.app.repository

/**
 * Fetches the first batch of comments with the fixed "40" that loadMoreCommentsCall also passes,
 * an offset of "0" and a null cursor.
 */
internal suspend fun CommunityRepository.getInitialCommentsCall(postId:Int)= api.getPostComments(postId.toString(), "40", "0", null)
