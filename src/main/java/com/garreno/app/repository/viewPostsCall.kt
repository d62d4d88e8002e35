/*
 * Forwards the PostsViewRequest unchanged to api.viewPosts and returns its result.
 */
package com.garreno.app.repository

import com.garreno.persistence.model.PostsViewRequest

internal suspend fun CommunityRepository.viewPostsCall(request: PostsViewRequest)  =  api.viewPosts(request)
