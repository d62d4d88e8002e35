/*
 * Builds a Compose screen where the user picks how to cast. ChooseCastMethodScreen draws a top bar
 * whose cancel icon calls dismissListener, then a heading. When toolbarButtonEnabled is true it
 * shows two CastOption tiles built from castTypes, and a tap reports index 0 or 1; otherwise an
 * empty Box takes their place. A spinner below them follows the showProgress LiveData.
 * chooseCastMethodScreen wraps the screen and turns the reported index into a CastMethod through
 * CastMethod.values(). MediaRouteButtonOption instead hosts the platform MediaRouteButton and
 * disables it while a shared MutableState is true.
 */
package com.garreno.app.ui.cast

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LiveData
import androidx.mediarouter.app.MediaRouteButton

import com.garreno.app.R

import theme.RippleColor

/**
 * Callers get only the index of the tapped option, so the meaning of 0 and 1 comes from the order
 * of castTypes.
 */
@Composable
fun ChooseCastMethodScreen(
    castMethodSelectedListener: (index: Int) -> Unit,
    showProgress: LiveData<Boolean>,
    toolbarButtonEnabled: Boolean,
    dismissListener: () -> Unit
) {
    // The state starts at false until the LiveData emits, and each later emission recomposes the
    // reader below, so the spinner tracks the LiveData without manual observers.
    val progressVisible = showProgress.observeAsState(false)
    // The top bar has an empty title; its only control is the navigation slot, where the cancel
    // button calls dismissListener directly.
    Scaffold(
        modifier = Modifier.padding(top = 0.dp),
        topBar = {
            TopAppBar(
                backgroundColor = MaterialTheme.colors.surface,
                title = {},
                navigationIcon = {
                    IconButton(onClick = dismissListener) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_cancel),
                            contentDescription = null,
                            tint = MaterialTheme.colors.onSurface
                        )
                    }
                }
            )
        },
        content = {
            Column(
                verticalArrangement = Arrangement.Center,
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentSize()
            ) {
                // The heading takes the h5 typography and swaps its font family for icons, keeping
                // the h5 size and weight.
                Text(
                    text = "CHANGE CAST VIA",
                    style = MaterialTheme.typography.h5.copy(
                        fontFamily = icons
                    ),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .paddingFromBaseline(bottom = 30.dp, top = 30.dp)
                        .fillMaxWidth()
                )
                // With toolbarButtonEnabled false, no option is composed, so
                // castMethodSelectedListener cannot be called from this screen.
                if (toolbarButtonEnabled) {

                    // The castTypes getter builds a new list and reads string resources on every
                    // access, so it is read once here rather than once for each option.
                    val ct = castTypes
                    // ct[0] and ct[1] need castTypes to hold at least two entries; the getter
                    // shown returns exactly two.
                    CastOption(ct[0].icon, ct[0].title) {
                        // A tap on the first tile reports 0, which chooseCastMethodScreen maps to
                        // CastMethod.values()[0].
                        castMethodSelectedListener.invoke(0)
                    }
                    // The second tile reports 1, mapped the same way to CastMethod.values()[1].
                    CastOption(ct[1].icon, ct[1].title) {
                        castMethodSelectedListener.invoke(1)
                    }
                } else {
                    // weight(1f) makes the empty Box claim leftover height in the Column.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f), contentAlignment = Alignment.Center
                    ) {}
                }
                // Reading the state value here subscribes this composition to it, so a change of
                // showProgress recomposes the spinner block.
                val isProgressShown = progressVisible.value
                // AnimatedVisibility animates the spinner in and out instead of removing it
                // abruptly; with false it leaves no space.
                AnimatedVisibility(visible = isProgressShown) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 40.dp)
                    )
                }
            }
        }
    )
}

/**
 * Draws one round badge with a title under it; the whole column is the touch target.
 */
@Composable
fun CastOption(
    iconRes: Int,
    title: String,
    onClickListener: () -> Unit
) {
    // The interaction source is remembered so the ripple state survives recomposition; the ripple
    // is bounded and uses a 55dp radius in RippleColor.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    bounded = true,
                    radius = 55.dp,
                    color = RippleColor
                ),
                onClick = {
                    onClickListener.invoke()
                }
            )
    ) {
        // Round icon badge
        Box(
            modifier = Modifier
                .size(79.dp)
                .background(
                    color = colorResource(id = R.color.primary_mtrl_alpha),
                    shape = RoundedCornerShape(50),
                )
        ) {
            // The badge is 79dp square and RoundedCornerShape(50) rounds each corner by 50
            // percent, so it is a circle; the icon keeps its aspect ratio with Fit and sits
            // centered. Its contentDescription is null, so the title text below is the only label.
            androidx.compose.foundation.Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentHeight()
                    .align(Alignment.Center),
                contentScale = ContentScale.Fit
            )
        }

        // Titles are kept to one line and cut with an ellipsis, so long localized strings do not
        // change the tile height.
        Text(
            text = title,
            fontWeight = FontWeight.Normal,
            fontFamily = icons,
            fontSize = 13.sp,
            color = colorResource(id = R.color.gravity_pro),
            overflow = TextOverflow.Ellipsis,
            modifier =
            Modifier
                .wrapContentHeight()
                .padding(top = 10.dp)
                .align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

// Option that hosts the system media route (cast) button instead of a clickable icon.
@Composable
fun MediaRouteButtonOption(title: String, showProgress: MutableState<Boolean>) {
    // The context is needed to construct the Android MediaRouteButton view.
    val context = LocalContext.current
    // Only the MutableState passed at first composition is kept; update reads
    // progressVisible.value.value, which is the inner Boolean.
    val progressVisible: State<MutableState<Boolean>> = remember {
        mutableStateOf(showProgress)
    }
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .padding(horizontal = 20.dp)
            .padding(bottom = 24.dp)
    ) {
        // factory creates the button once; update runs after composition and again when the state
        // it reads changes. With showProgress true, isEnabled becomes false, and with false it
        // becomes true again.
        AndroidView(
            factory = { MediaRouteButton(context) },
            modifier = Modifier.size(79.dp),
            update = { button ->
                button.isEnabled = !progressVisible.value.value
            }
        )

        // The title repeats the styling of CastOption so both kinds of option look the same.
        Text(
            text = title,
            fontWeight = FontWeight.Normal,
            fontFamily = icons,
            fontSize = 13.sp,
            color = colorResource(id = R.color.gravity_pro),
            overflow = TextOverflow.Ellipsis,
            modifier =
            Modifier
                .wrapContentHeight()
                .padding(top = 10.dp)
                .align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

// Font family used by the option titles.
val icons: FontFamily =
    FontFamily(
        Font(R.font.app_font_regular, FontWeight.Normal),
        Font(R.font.app_font_bold, FontWeight.Bold)
    )

/** One cast option of the chooser: its badge icon and title. */
class CastType(val icon: Int, val title: String)

// The options in CastMethod order, so an option's index is its CastMethod ordinal.
val castTypes: List<CastType>
    @Composable get() = listOf(
        CastType(R.drawable.ic_cast, androidx.compose.ui.res.stringResource(R.string.smartTvHint)),
        CastType(R.drawable.ic_smart_tv, androidx.compose.ui.res.stringResource(R.string.smart_tv)),
    )

/** The fragment's entry into the chooser: the tapped option's index becomes its CastMethod. */
@Composable
fun chooseCastMethodScreen(
    onCastMethodSelected: (CastMethod) -> Unit,
    connecting: LiveData<Boolean>,
    castAvailable: Boolean,
    onDismiss: () -> Unit,
) = ChooseCastMethodScreen({ onCastMethodSelected(CastMethod.values()[it]) }, connecting, castAvailable, onDismiss)
