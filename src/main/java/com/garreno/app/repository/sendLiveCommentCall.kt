/*
 * Unpacks the request into its url and comment fields and passes them as separate arguments to
 * api.sendLiveComment.
 */
package com.garreno.app.repository

import com.garreno.persistence.model.SendLiveCommentRequest

internal suspend fun CommunityRepository.sendLiveCommentCall(request: SendLiveCommentRequest)= api.sendLiveComment(request.url,request.comment)
