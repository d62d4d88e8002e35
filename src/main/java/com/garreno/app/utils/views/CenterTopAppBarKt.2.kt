package com.garreno.app.utils.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max

private val AppBarHeight = 56.dp
private val AppBarHorizontalPadding = 4.dp
private val TitleIconModifier = Modifier.fillMaxHeight()
/**
 * With a navigation icon the title starts 72dp from the edge; the bar already pads 4dp, so the
 * slot is 68dp.
 */
private var TitleInsetStart = 72.dp - AppBarHorizontalPadding
/**
 * Without an icon the title starts 16dp from the edge, so 16 - 4 = 12dp of spacer.
 */
private var TitleInsetStartNoIcon = 16.dp - AppBarHorizontalPadding

@Composable
fun CenterTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
) {
    val titleInset =
        when (navigationIcon) {
            null -> TitleInsetStartNoIcon
            else -> TitleInsetStart
        }
    // Width of the leading slot, in dp; starts at the inset and widens once the actions have been
    // measured.
    var navigationIconWidth by remember { mutableStateOf(titleInset) }
    // -1 means the title has not been measured yet; any real width is 0 or more.
    var titleWidth by remember { mutableStateOf(-1f) }
    var actionsWidth by remember { mutableStateOf(0f) }

    AppBar(
        containerColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
        contentPadding = AppBarDefaults.ContentPadding,
        shape = RectangleShape,
        modifier = modifier,
    ) {
        // Needed to turn the actions' pixel width into dp for the leading slot.
        val density = LocalDensity.current
        if (navigationIcon == null) {
            // An empty spacer still takes the slot's width, so the title keeps its inset with no
            // icon.
            Spacer(TitleIconModifier.width(navigationIconWidth))
        } else {
            Row(
                TitleIconModifier.width(navigationIconWidth),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                navigationIcon()
            }
        }
        // weight(1f) gives the title whatever is left between the two side slots; with equal sides
        // its centered content sits at the bar's middle.
        Row(
            Modifier
                .fillMaxHeight()
                .weight(1f)
                // Hidden until the first measurement so the title does not jump into place.
                .alpha(if (titleWidth < 0f) 0f else 1f)
                .onSizeChanged { titleWidth = it.width.toFloat() },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            title()
        }
        // Example: actions 96dp wide with an icon present make the leading slot max(68, 96) =
        // 96dp, matching both sides.
        Row(
            Modifier
                .fillMaxHeight()
                .onSizeChanged {
                    actionsWidth = it.width.toFloat()
                    // Reserve at least as much space at the start as the actions take at the end,
                    // so the title stays centered.
                    navigationIconWidth = max(titleInset, with(density) { actionsWidth.toDp() })
                },
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
            content = actions,
        )
    }
}

@Composable
fun AppBar(
    containerColor: Color,
    contentColor: Color,
    elevation: Dp,
    contentPadding: PaddingValues,
    shape: Shape,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    Surface(
        modifier = modifier,
        shape = shape,
        color = containerColor,
        contentColor = contentColor,
        elevation = elevation,
    ) {
        // Fixed 56dp height; content padding is applied inside it.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(contentPadding)
                .height(AppBarHeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
    }
}
