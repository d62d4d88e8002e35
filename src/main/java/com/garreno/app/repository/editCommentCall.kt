/*
 * Sends the edited comment along with its post_or_lesson_id and id, each converted to a string, to
 * api.editPostComment.
 */
package com.garreno.app.repository

import com.garreno.persistence.model.PostComment

internal suspend fun CommunityRepository.editCommentCall(comment: PostComment)= api.editPostComment(comment.post_or_lesson_id.toString(),comment.id.toString(),comment)
