package br.com.alvebex.stories.ui.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerState

@Composable
fun SlicedProgressBar(
    steps: Int,
    progressMiliseconds: Int = 15000,
    progressBackground: Color = colorResource(id = 2131100541),
    progressFill: Color = colorResource(id = 2131100542),
    currentStep: Int,
    pageIndex: Int,
    skipKey: Int,
    paused: Boolean,
    appOnBackground: Boolean = false,
    onStepChanged: () -> Unit,
    onComplete: () -> Unit,
    pagerState: PagerState
) {
    // Keyed on currentStep, so each new step starts from a fresh, empty animation.
    val progressAnimated = remember(currentStep) { Animatable(0f) }
    // Resets to false when pageIndex changes, until the pager collector reports the current page.
    var pageSelected by remember(pageIndex) { mutableStateOf(false) }

    // Track whether this bar's page is the one shown by the pager
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            pageSelected = page == pageIndex
        }
    }

    Row(
        modifier = Modifier.wrapContentHeight().padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Steps before currentStep are full, later ones empty, and the current one animated;
        // steps=3, currentStep=1 gives 1, animated, 0.
        for (i in 0 until steps) {
            val progressPart = if (i == currentStep) {
                progressAnimated.value
            } else if (i > currentStep) {
                0f
            } else {
                1f
            }

            LinearProgressIndicator(
                progress = progressPart,
                modifier = Modifier
                    .height(6.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .weight(1f)
                    .padding(2.dp),
                color = progressFill,
                backgroundColor = progressBackground
            )
        }
    }

    // Skip the current step when requested
    LaunchedEffect(skipKey, pageSelected) {
        // A skipKey of 0 never skips, so the first composition does not jump ahead.
        if (skipKey > 0 && pageSelected && !paused) {
            progressAnimated.snapTo(1f)
            // The last step reports onComplete instead of advancing.
            if (currentStep < steps - 1) {
                onStepChanged()
            } else {
                onComplete()
            }
        }
    }

    // Run the progress animation, or hold it while paused or hidden
    LaunchedEffect(appOnBackground, currentStep, pageIndex, pageSelected) {
        if (appOnBackground || paused || !pageSelected) {
            progressAnimated.stop()
        } else {
            // Resumes at the same speed: with 15000 ms and value 0.4, 9000 ms remain.
            val remaining = (progressMiliseconds * (1f - progressAnimated.value)).toInt()
            progressAnimated.animateTo(1f, tween(durationMillis = remaining, easing = LinearEasing))
            // Reached only when animateTo finishes; restarting this effect cancels it first, so no
            // callback fires.
            if (currentStep < steps - 1) {
                onStepChanged()
            } else {
                onComplete()
            }
        }
    }
}
