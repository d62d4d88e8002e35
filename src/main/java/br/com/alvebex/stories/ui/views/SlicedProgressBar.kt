/*
 * Draws a row of thin progress slices, one per page: slices before currentPage are full, the one
 * at currentPage follows an animated value, and later ones are empty. It watches the pager to know
 * whether the page at index is the one shown, and only then drives the animation. Progress comes
 * from an outside percentage when manualProgress is set, or else from a timed linear fill. When a
 * page completes it calls onPageFinished while a next page exists, or onLastPage on the final one.
 */
package br.com.alvebex.stories.ui.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.flow.FlowCollector

@Composable
fun SlicedProgressBar(
    pageCount: Int,
    currentPage: Int,
    activeColor: Color,
    inactiveColor: Color,
    index: Int,
    progressPercent: Int,
    pageDuration: Int,
    manualProgress: Boolean,
    paused: Boolean = false,
    onPageFinished: () -> Unit,
    onLastPage: () -> Unit,
    pagerState: PagerState,
) {
    // True while the pager shows the page this bar belongs to.
    var isActive by remember { mutableStateOf(false) }
    // Fraction from 0 to 1 of the current slice, read by the drawing loop and written by both
    // effects below.
    val progress = remember { Animatable(0f) }

    // Keyed on pagerState, so collection restarts only when a different pager state is passed in.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .collect(
                FlowCollector { position ->
                    if (position == index) {
                        isActive = true
                    } else if (isActive) {
                        isActive = false
                    }
                }
            )
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        for (page in 0 until pageCount) {
            val fraction = when {
                page < currentPage -> 1f
                page == currentPage -> progress.value
                else -> 0f
            }
            LinearProgressIndicator(
                progress = fraction,
                modifier = Modifier.weight(1f),
                color = activeColor,
                backgroundColor = inactiveColor,
            )
        }
    }

    // Progress driven from outside: follow the given percentage.
    LaunchedEffect(progressPercent, isActive) {
        if (isActive && manualProgress) {
            // A value of 100 or more ends the page instead of animating, e.g. with 4 pages,
            // currentPage 2 calls onPageFinished and currentPage 3 calls onLastPage.
            if (progressPercent >= 100) {
                if (currentPage + 1 <= pageCount - 1) {
                    onPageFinished()
                } else {
                    onLastPage()
                }
            } else {
                progress.animateTo(
                    targetValue = progressPercent.toFloat() / 100,
                    animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
                )
            }
        }
    }

    // Timed playback: fill the remaining slices one after another.
    LaunchedEffect(manualProgress, paused, isActive, currentPage) {
        if (!isActive) return@LaunchedEffect

        // Switching to manual mode stops any running timed fill and leaves the value where it was.
        if (manualProgress) {
            progress.stop()
            return@LaunchedEffect
        }
        if (paused) return@LaunchedEffect

        for (it in currentPage until pageCount) {
            // The duration scales with what is left, so a fill resumed from 0.4 with pageDuration
            // 5000 runs for 3000 ms.
            progress.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = ((1f - progress.value) * pageDuration).toInt(),
                    easing = LinearEasing
                )
            )
            if (currentPage + 1 <= pageCount - 1) {
                // Reset to empty before notifying, so the next page's slice starts from zero.
                progress.snapTo(0f)
                onPageFinished()
            } else {
                onLastPage()
            }
        }
    }
}
