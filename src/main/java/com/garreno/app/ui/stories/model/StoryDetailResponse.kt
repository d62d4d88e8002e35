package com.garreno.app.ui.stories.model

import com.garreno.persistence.model.CommunityTag

/**
 * A story opened from a link: the tag it was posted under and the story, null when it is gone.
 */
data class StoryDetailResponse(var tag: CommunityTag? = null, var currentStory: StoryItem? = null)
