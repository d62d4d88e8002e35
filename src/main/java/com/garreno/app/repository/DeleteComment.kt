/*
 * Deletes a lesson comment by passing the comment's post or lesson id and its own id as strings.
 */
package com.garreno.app.repository

import com.garreno.persistence.model.PostComment

suspend fun ProductsRepository.deleteComment(comment: PostComment) =
        api.run { deleteLessonComment(comment.post_or_lesson_id.toString(), comment.id.toString()) }
