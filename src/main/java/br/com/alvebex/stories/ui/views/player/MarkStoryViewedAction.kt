/*
 * Registers a view of the story at index through the view model and, only if that request
 * succeeds, appends index to the watched list and records the story as seen with markStorySeen.
 */
package br.com.alvebex.stories.ui.views.player

import android.content.Context
import androidx.compose.runtime.MutableState
import br.com.alvebex.stories.viewmodel.StoryViewModel
import kotlinx.coroutines.CoroutineScope

internal class MarkStoryViewedAction(
    private val viewModel: StoryViewModel,
    private val index: Int,
    private val context: Context,
    private val watched: MutableState<MutableList<Int>>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val response = viewModel.registerView(index)
        // An index that is already watched is appended again.
        if (response.isSuccessful()) {
            // Copies the list with index added and reassigns watched.value.
            watched.value = (watched.value + index).toMutableList()
            markStorySeen(context, index)
        }
    }
}
