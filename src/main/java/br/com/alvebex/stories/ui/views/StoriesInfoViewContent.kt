/*
 * Captures every argument of one StoriesInfoView call so it can be run again later with a fresh
 * Composer. Invoking it re-runs the view with the same stories, item, step counts, pager state,
 * callbacks and flag words. Nothing here changes after construction.
 */
package br.com.alvebex.stories.ui.views

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.garreno.app.ui.stories.model.Stories
import com.garreno.app.ui.stories.model.StoryItem
import com.google.accompanist.pager.PagerState

internal class StoriesInfoViewContent(
    private val stories: Stories,
    private val item: StoryItem,
    private val steps: Int,
    private val currentStep: Int,
    private val pageIndex: Int,
    private val autoAdvance: Boolean,
    private val delay: Int,
    private val onStepSelected: (Int) -> Unit,
    private val onStepChanged: () -> Unit,
    private val onComplete: () -> Unit,
    private val pagerState: PagerState,
    private val changed: Int,
    private val changed2: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {

    // Recomposes StoriesInfoView with the same arguments
    override fun invoke(composer: Composer, force: Int) {
        // The composer passed in is used, while the force parameter is ignored. The first flag
        // word gets its lowest bit set before passing through updateChangedFlags, and the second
        // word goes through unchanged. defaultFlags is forwarded as captured.
        StoriesInfoView(
            stories,
            item,
            steps,
            currentStep,
            pageIndex,
            autoAdvance,
            delay,
            onStepSelected,
            onStepChanged,
            onComplete,
            pagerState,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed2),
            defaultFlags
        )
    }
}
