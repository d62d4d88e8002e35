/*
 * Supplies the parts of the story delete dialog and the player's button icons as composables. The
 * dialog's visibility is shared through isVisibleState. Confirm and dismiss both hide the dialog,
 * and only confirm also launches deleteStory for the id held in currentStoryIdState at the moment
 * of the tap.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import br.com.alvebex.stories.R
import br.com.alvebex.stories.viewmodel.StoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The delete dialog's confirm: closes the dialog and deletes the shown story. */
@Composable
internal fun StoryDialogConfirmButton(
    scope: CoroutineScope,
    isVisibleState: MutableState<Boolean>,
    viewModel: StoryViewModel,
    currentStoryIdState: MutableState<Int>,
) = TextButton(onClick = {
    isVisibleState.value = false
    scope.launch { viewModel.deleteStory(currentStoryIdState.value) }
}) { Text(stringResource(R.string.yes)) }

/**
 * Cancelling only hides the dialog and leaves the story and its id state unchanged.
 */
@Composable
internal fun StoryDialogDismissButton(isVisibleState: MutableState<Boolean>) =
    TextButton(onClick = { isVisibleState.value = false }) { Text(stringResource(R.string.cancel)) }

/**
 * Title and message are fixed strings that do not depend on the story shown.
 */
@Composable
internal fun StoryDialogTitle() = Text(stringResource(R.string.story_delete_title))

@Composable
internal fun StoryDialogText() = Text(stringResource(R.string.story_delete_message))

/** The icons of the player's play/pause and resume buttons. */
internal object StoriesPlayerButtonContents {
    // Both icons are white and have no content description, so accessibility services treat them
    // as decorative.
    val playPauseIcon: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_player_pause), null, tint = Color.White) }
    val resumeIcon: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_player_play), null, tint = Color.White) }
}
