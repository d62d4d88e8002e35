package br.com.alvebex.stories.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import repository.StoriesRepository

/** The viewer's state: an action on a story running, or the story deleted. */
class StoryViewModel(private val repository: StoriesRepository) : ViewModel() {
    data class StoryActionState(val isLoading: Boolean = false, val isDeleted: Boolean = false)

    private val _storyActionState = MutableStateFlow(StoryActionState())
    val storyActionState: StateFlow<StoryActionState> = _storyActionState.asStateFlow()
}
