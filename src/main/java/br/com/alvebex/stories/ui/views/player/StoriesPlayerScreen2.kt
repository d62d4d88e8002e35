/*
 * Draws one pager page of the stories player. The page has a bottom-rounded list of the page's
 * story content filling the free height, an optional row below it with the formatted views count
 * and an overflow icon, and an AlertDialog shown while isVisibleState is true. All state comes in
 * through the constructor, so the same MutableState objects are read and written here, in
 * storyPageItems and in the dialog buttons. The icon only opens the dialog by setting
 * isVisibleState; the dialog's visibility then drives dialogShownState during composition.
 */
package br.com.alvebex.stories.ui.views.player

import com.garreno.app.R
import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.alvebex.stories.viewmodel.StoryViewModel

import com.garreno.app.ui.stories.model.Stories
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState

import config.StoriesConfig

import kotlinx.coroutines.CoroutineScope

import state.StoriesUiState

import theme.AppFontFamily
import theme.RippleColor

import app.util.AppUtils.formatCompactCount as formatCount

/**
 * Bundles the state and dependencies a page needs, so that invoke only takes the pager scope and
 * the page index.
 */
internal class StoriesPlayerScreen2(
    private val config: StoriesConfig,
    private val isVisibleState: MutableState<Boolean>,
    private val pagerState: PagerState,
    private val dialogShownState: MutableState<Boolean>,
    private val storyItems: List<Stories>,
    private val scope: CoroutineScope,
    private val currentStoryIdState: MutableState<Int>,
    private val viewsCountState: MutableState<Int>,
    private val viewModel: StoryViewModel,
    private val context: Context,
    private val onExit: () -> Unit,
    private val initialPage: Int,
    private val uiStateHolder: State<StoriesUiState>,
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        Column {
            // Used both as the radius of the list's bottom corners and as padding around both
            // icons.
            val outerSpacing = 20.dp
            // weight(1f) gives the list all the height left after the views row; clip keeps its
            // content inside the rounded bottom corners.
            LazyColumn(
                modifier = Modifier.weight(1f).clip(RoundedCornerShape(bottomEnd = outerSpacing, bottomStart = outerSpacing))
            ) {
                // Forwards the page index, the pager scope and the shared state objects to
                // storyPageItems, which adds the list's items.
                storyPageItems(
                    pagerState, page, dialogShownState, pagerScope, storyItems, scope, currentStoryIdState,
                    viewsCountState, viewModel, context, onExit, initialPage
                )
            }
            // Views count row with an action that opens the dialog
            if (config.isViewsVisible()) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    Image(
                        painter = painterResource(R.drawable.ic_views),
                        contentDescription = stringResource(R.string.content_description_icon),
                        modifier = Modifier
                            .padding(start = outerSpacing)
                            .wrapContentSize()
                            .align(Alignment.CenterVertically)
                    )
                    // Recomposes whenever viewsCountState changes, so it shows the count most
                    // recently written there; formatCount turns the raw number into compact text.
                    Text(
                        text = formatCount(viewsCountState.value),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = 10.dp)
                            .align(Alignment.CenterVertically),
                        color = colorResource(R.color.text_color_views),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFontFamily,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // Takes the free width so the overflow icon sits at the row's end.
                    Spacer(modifier = Modifier.weight(1f))
                    // Clicking only sets isVisibleState; remember keyed on isVisibleState keeps
                    // the same click lambda across recompositions.
                    Image(
                        painter = painterResource(R.drawable.ic_more_vert),
                        contentDescription = stringResource(R.string.content_description_icon),
                        modifier = Modifier
                            .padding(outerSpacing)
                            .wrapContentSize()
                            .align(Alignment.CenterVertically)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = false, radius = 24.dp, color = RippleColor),
                                onClick = remember(isVisibleState) { { isVisibleState.value = true } }
                            )
                    )
                }
            }
            // dialogShownState is written during composition. It is true while the dialog is
            // visible, and when the dialog is hidden it is cleared only if the UI state is not
            // paused. For example, dismissing the dialog while isPaused is true leaves
            // dialogShownState true until a recomposition sees isPaused as false.
            if (isVisibleState.value) {
                dialogShownState.value = true
                // A dismiss request sets isVisibleState to false. Both buttons receive
                // isVisibleState, and the confirm button also gets scope, viewModel and
                // currentStoryIdState.
                AlertDialog(
                    onDismissRequest = remember(isVisibleState) { { isVisibleState.value = false } },
                    confirmButton = { StoryDialogConfirmButton(scope, isVisibleState, viewModel, currentStoryIdState) },
                    dismissButton = { StoryDialogDismissButton(isVisibleState) },
                    title = { StoryDialogTitle() },
                    text = { StoryDialogText() },
                )
            } else if (!uiStateHolder.value.isPaused) {
                dialogShownState.value = false
            }
        }
    }
}
