/*
 * Converts the Int story id to a string for api.getStoryDetails and returns its result.
 */
package com.garreno.app.repository

internal suspend fun CommunityRepository.getStoryDetailCall(storyId: Int) = api.getStoryDetails(storyId.toString())
