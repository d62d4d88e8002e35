package br.com.alvebex.stories.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import br.com.alvebex.stories.ui.views.player.markStorySeen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import okhttp3.ResponseBody
import repository.StoriesRepository
import retrofit2.Response
import state.StoriesUiState

/** The viewer's state and its calls: a story's view registered with the backend, the owner's story deleted. */
class StoryViewModel(private val repository: StoriesRepository) : ViewModel() {
    private val _storyActionState = MutableStateFlow(StoriesUiState())
    val storyActionState: StateFlow<StoriesUiState> = _storyActionState.asStateFlow()

    /** The player's progress when it was last resumed. */
    var progress = 0
        private set

    suspend fun registerView(storyId: Int): Response<ResponseBody> = repository.markStorySeen(storyId)

    /** Registers the view and, once the backend has it, tells the story strip (STORY_HAS_BEEN_UPDATED). */
    suspend fun markStoryAsViewed(context: Context, storyId: Int) {
        if (registerView(storyId).isSuccessful) markStorySeen(context, storyId)
    }

    suspend fun saveProgress(progress: Int) {
        this.progress = progress
        _storyActionState.update { it.copy(isPaused = false) }
    }

    suspend fun deleteStory(storyId: Int) {
        _storyActionState.update { it.copy(isLoading = true) }
        val deleted = repository.deleteStory(storyId).isSuccessful
        _storyActionState.update { it.copy(isLoading = false, isDeleted = deleted) }
    }
}
