/*
 * Calls api.getSegmentedCommunityTagsForCurrentUser with no arguments and returns its result
 * unchanged.
 */
package com.garreno.app.repository

internal suspend fun CommunityRepository.getSegmentedCommunityTagsForCurrentUserCall()= api.getSegmentedCommunityTagsForCurrentUser()
