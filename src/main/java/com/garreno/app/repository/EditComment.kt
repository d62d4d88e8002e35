/*
 * Sends an edited comment, addressed by its post or lesson id and its own id, both as strings.
 */
package com.garreno.app.repository

import com.garreno.persistence.model.PostComment

suspend fun ProductsRepository.editComment(comment: PostComment) =
        api.run { editLessonComment(comment.post_or_lesson_id.toString(), comment.id.toString(), comment) }
