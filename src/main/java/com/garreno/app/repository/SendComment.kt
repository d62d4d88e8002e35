/*
 * Posts a new comment, addressed by the comment's own post or lesson id converted to a string.
 */
package com.garreno.app.repository

import com.garreno.persistence.model.PostComment

suspend fun ProductsRepository.sendComment(comment: PostComment) =
        api.run { sendLessonComment(comment.post_or_lesson_id.toString(), comment) }
