package state

/** The viewer's state: an action on a story running, the story deleted, the player paused. */
data class StoriesUiState(val isLoading: Boolean = false, val isDeleted: Boolean = false, val isPaused: Boolean = false)
