/*
 * Fetches a further page of 40 comments for a post, starting at the given offset. The comment id
 * is passed as text, or as null when it is absent.
 */
package com.garreno.app.repository

suspend fun ProductsRepository.loadMoreComments(
        postId: Int,
        offset: Int,
        commentId: Int?
    ) =
        api.run {
            getLessonComments(
                postId.toString(),
                "40",
                offset.toString(),
                commentId?.toString()
            )
        }
