/*
 * Fetches a single comment, converting the integer post and comment ids to strings first.
 */
package com.garreno.app.repository

suspend fun ProductsRepository.getCommentByID(postId: Int, commentId: Int) =
        api.run { getLessonCommentByID(postId.toString(), commentId.toString()) }
