/*
 * Handles a next or previous step in the story player. Each call first checks whether the step
 * crosses a story group boundary and, if it does, passes the neighbouring group's page to
 * onPageChanged. It then moves indexState by one item within the current group, clamped to the
 * range 0 until the count in lastIndexState.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState
import com.garreno.app.ui.stories.model.Stories

private class UpdateDataCallback(
    private val currentIndex: Int,
    private val stories: List<Stories>,
    private val onPageChanged: (Int) -> Any,
    private val indexState: MutableState<Int>,
    private val lastIndexState: MutableState<Int>,
) : (Boolean) -> Unit {
    override fun invoke(isNext: Boolean) {
        updateStoryIndex(
            currentIndex = indexState.value,
            lastIndex = lastIndexState.value,
            isNext = isNext,
            currentStoriesIndex = currentIndex,
            stories = stories,
            onPageChanged = onPageChanged,
        )

        // Example with a count of 5: from index 4, next stays at 4 (the smaller of 4 and 5), and
        // from index 0, previous stays at 0. The clamp runs even after a page change was
        // requested.
        indexState.value = if (isNext) {
            (lastIndexState.value - 1)
                .coerceAtMost(indexState.value + 1)
        } else {
            (indexState.value - 1).coerceAtLeast(0)
        }
    }

    private fun updateStoryIndex(
        currentIndex: Int,
        lastIndex: Int,
        isNext: Boolean,
        currentStoriesIndex: Int,
        stories: List<Stories>,
        onPageChanged: (Int) -> Any,
    ): Int = when {
        // On the last item, a next step moves to the following group unless this is already the
        // last group. The returned index is not used by invoke.
        currentIndex == lastIndex - 1 && isNext -> {
            if (currentStoriesIndex < stories.size - 1) {
                val nextIndex = currentStoriesIndex + 1
                onPageChanged(nextIndex)
                nextIndex
            } else {
                currentStoriesIndex
            }
        }
        // Reads indexState directly rather than the currentIndex parameter. From invoke both hold
        // the same value, because indexState is assigned only after this returns.
        indexState.value == 0 && currentStoriesIndex > 0 && !isNext -> {
            val previousIndex = currentStoriesIndex - 1
            onPageChanged(previousIndex)
            previousIndex
        }
        else -> currentStoriesIndex
    }
}

internal fun updateData(page: Int, stories: List<Stories>, changePage: (Int) -> Any, indexState: MutableState<Int>, countState: MutableState<Int>): (Boolean) -> Unit =
    UpdateDataCallback(page, stories, changePage, indexState, countState)
