/*
 * Forwards the post creation request unchanged to api.createPost and returns its result.
 */
package com.garreno.app.repository

import com.garreno.persistence.model.CreatePostRequest

internal suspend fun CommunityRepository.createPostCall(request: CreatePostRequest)= api.createPost(request)
