/*
 * Draws the overlay for one story page: a full-screen gradient image, then a segmented progress
 * bar, then a header row with the author avatar, name, age label and an overflow icon. The caller
 * supplies all data and state, including step counts, progress, pause flag and pager state, and
 * this code only forwards them to SlicedProgressBar and the header widgets. User actions leave
 * through three callbacks: onStepSelected when a page finishes, onCompleteStoriesGroup with
 * pageIndex on the last page, and onStepChanged when the overflow icon is tapped.
 */
package br.com.alvebex.stories.ui.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.garreno.app.R
import com.garreno.app.ui.stories.model.Stories
import com.garreno.app.ui.stories.model.StoryItem
import com.google.accompanist.pager.PagerState

import theme.AppFontFamily
import theme.RippleColor

/**
 * Only delay has a numeric default (15000); it is forwarded unchanged as pageDuration, so its unit
 * is whatever SlicedProgressBar expects.
 */
@Composable
fun StoriesInfoView(
    storiesInfo: Stories,
    currentStories: StoryItem,
    steps: Int,
    currentStep: Int,
    pageIndex: Int,
    paused: Boolean,
    progress: Int,
    delay: Int = 15000,
    onCompleteStoriesGroup: (Int) -> Unit,
    onStepSelected: () -> Unit = {},
    onStepChanged: () -> Unit = {},
    pagerState: PagerState,
) {
    // Box stacks its children in order, so the gradient is drawn first and sits beneath the
    // progress bar and header.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // FillBounds stretches the gradient to the full box without keeping its aspect ratio, so
        // it covers the screen at any size.
        Image(
            painter = painterResource(id = R.drawable.stories_gradient),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // The 16dp horizontal padding applies to both the progress bar and the header row, keeping
        // them aligned on the same inset.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // manualProgress is set from currentStories.isVideo, so video items and other items
            // reach the bar with different flags. Each callback is wrapped in remember keyed on
            // its inputs, which keeps the same lambda instance across recompositions until a key
            // changes. onLastPage is also keyed on pageIndex, so after the page changes it reports
            // the new index rather than an old one.
            SlicedProgressBar(
                pageCount = steps,
                currentPage = currentStep,
                activeColor = colorResource(id = R.color.stories_progress_fill),
                inactiveColor = colorResource(id = R.color.stories_progress_background),
                index = pageIndex,
                progressPercent = progress,
                pageDuration = delay,
                manualProgress = currentStories.isVideo,
                paused = paused,
                onPageFinished = remember(onStepSelected) {
                    { onStepSelected() }
                },
                onLastPage = remember(onCompleteStoriesGroup, pageIndex) {
                    { onCompleteStoriesGroup(pageIndex) }
                },
                pagerState = pagerState
            )

            // The Spacer's weight takes the width left over after the avatar and texts, which
            // pushes the overflow icon to the far end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The avatar is fixed at 33dp and clipped to a circle; Crop fills that circle, and
                // the placeholder drawable is shown until the image loads.
                AsyncImage(
                    model = storiesInfo.image,
                    contentDescription = null,
                    modifier = Modifier
                        .size(33.dp)
                        .clip(CircleShape),
                    placeholder = painterResource(id = R.drawable.placeholder),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                )
                // The name is capped at 150dp on one line, so longer names end in an ellipsis; a
                // null name shows as an empty string.
                Text(
                    modifier = Modifier
                        .wrapContentWidth()
                        .widthIn(0.dp, 150.dp)
                        .padding(start = 8.dp)
                        .align(Alignment.CenterVertically),
                    text = storiesInfo.name.orEmpty(),
                    color = colorResource(id = R.color.white),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    fontWeight = FontWeight.W600,
                    fontFamily = AppFontFamily,
                    maxLines = 1,
                    textAlign = TextAlign.Center
                )
                // The age label has no width cap, only 10dp padding on each side, and shows an
                // empty string when ago is null.
                Text(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 10.dp)
                        .align(Alignment.CenterVertically),
                    text = currentStories.ago.orEmpty(),
                    color = colorResource(id = R.color.white),
                    fontSize = 13.sp,
                    overflow = TextOverflow.Ellipsis,
                    fontWeight = FontWeight.W600,
                    fontFamily = AppFontFamily,
                    maxLines = 1,
                    textAlign = TextAlign.Center
                )
                // With weight(1f) and no fixed size, this spacer's width is whatever remains in
                // the row.
                Spacer(
                    modifier = Modifier.weight(1f)
                )
                // The ripple is unbounded with a 24dp radius, so it spreads past the icon's
                // bounds. Both the interaction source and the click lambda are remembered, so they
                // keep the same instances across recompositions.
                Image(
                    painter = painterResource(id = R.drawable.ic_more_vert),
                    contentDescription = stringResource(id = R.string.stories_content_description_stories_dot_more),
                    modifier = Modifier
                        .clickable(
                            indication = ripple(bounded = false, radius = 24.dp, color = RippleColor),
                            interactionSource = remember { MutableInteractionSource() },
                            onClick = remember(onStepChanged) {
                                { onStepChanged() }
                            }
                        ),
                    alignment = Alignment.CenterEnd
                )
            }
        }
    }
}
