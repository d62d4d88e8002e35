/*
 * Takes both ids from the comment itself, post_or_lesson_id first and then id, as strings for
 * api.deletePostComment.
 */
package com.garreno.app.repository

import com.garreno.persistence.model.PostComment

internal suspend fun CommunityRepository.deleteCommentCall(comment:PostComment) = api.deletePostComment(comment.post_or_lesson_id.toString(),comment.id.toString())
