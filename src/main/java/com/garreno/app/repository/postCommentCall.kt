/*
 * Sends the comment under its own post_or_lesson_id, converted to a string, to
 * api.sendPostComment.
 */
package com.garreno.app.repository

import com.garreno.persistence.model.PostComment

internal suspend fun CommunityRepository.postCommentCall(comment:PostComment)= api.sendPostComment(comment.post_or_lesson_id.toString(),comment)
