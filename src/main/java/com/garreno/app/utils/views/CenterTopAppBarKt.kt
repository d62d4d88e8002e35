package com.garreno.app.utils.views

import android.content.res.Resources
import android.util.TypedValue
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
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.max

// 앱 바 높이
private val AppBarHeight = 56.dp
private val AppBarHorizontalPadding = 4.dp

// 네비게이션 버튼 영역 모디파이어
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

/**
 * 공용 앱 바 뷰
 *
 * 상단 앱 바 뷰에서 네비게이션 영역(네비게이션 버튼, 타이틀, 액션들 영역)을 포함합니다.
 *
 * @param containerColor 콘테이너 색, 네비게이션 영역 배경
 * @param contentColor 내용 색, 네비게이션 영역 텍스트
 * @param elevation 그림자
 * @param contentPadding 콘테이너 패딩값
 * @param shape 콘테이너 모양
 * @param modifier 콘테이너 모디파이어
 * @param content 내용
 */
@Composable
fun AppBar(
    containerColor: Color,
    contentColor: Color,
    elevation: Dp,
    contentPadding: PaddingValues,
    shape: Shape,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    Surface(
        color = containerColor,
        contentColor = contentColor,
        elevation = elevation,
        shape = shape,
        modifier = modifier,
    ) {
        // The height is fixed after the padding, whatever the content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(contentPadding)
                .height(AppBarHeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
    }
}

/**
 * 공용 센터 앱 바 뷰
 *
 * 네비게이션, 타이틀, 액션들 영역에서 타이틀 영역은 항상 전체 가운데에 위치합니다.
 *
 * @param navigationIcon 네비게이션 버튼 영역
 * @param modifier 콘테이너 모디파이어
 * @param content 타이틀(혹은 부가 설명) 내용 영역
 * @param actions 액션 버튼들 영역
 * @param containerColor 콘테이너 색, 네비게이션 영역 배경
 * @param contentColor 내용 색, 네비게이션 영역 텍스트
 * @param elevation 그림자
 */
@Composable
fun CenterTopAppBar(
    navigationIcon: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    containerColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(containerColor),
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
) {
    // 네비게이션 영역의 최소 너비
    val navigationIconMinWidth =
        when (navigationIcon) {
            null -> TitleInsetStartNoIcon
            else -> TitleInsetStart
        }

    // Stored in dp. It changes at most once, when the actions are wider.
    var navigationIconWidth by remember { mutableStateOf(navigationIconMinWidth) }
    // 측정 전에는 -1
    var actionsWidth by remember { mutableStateOf(-1f) }
    // Stored in pixels.
    var actionsStartPadding by remember { mutableStateOf(0f) }

    AppBar(
        containerColor = containerColor,
        contentColor = contentColor,
        elevation = elevation,
        contentPadding = AppBarDefaults.ContentPadding,
        shape = RectangleShape,
        modifier = modifier,
    ) {
        if (navigationIcon == null) {
            // Keeps the same width with no navigation icon, so the title stays centered.
            Spacer(modifier = Modifier.width(navigationIconWidth))
        } else {
            Row(
                modifier = TitleIconModifier.width(navigationIconWidth),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CompositionLocalProvider(
                    LocalContentAlpha provides ContentAlpha.high,
                    content = navigationIcon,
                )
            }
        }

        // Takes the space left between two equal-width sides, so centering here centers the title
        // in the whole bar.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 양쪽 영역 너비가 맞춰진 뒤에 타이틀을 표시합니다.
            if (navigationIconWidth != navigationIconMinWidth || actionsStartPadding != 0f) {
                ProvideTextStyle(value = MaterialTheme.typography.h6) {
                    CompositionLocalProvider(
                        LocalContentAlpha provides ContentAlpha.high,
                        content = content,
                    )
                }
            }
        }

        // Actions are drawn at medium alpha, while the navigation icon and title use high alpha.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            val density = LocalDensity.current

            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = with(density) { actionsStartPadding.toDp() })
                    .onGloballyPositioned {
                        // Width in pixels, including any start padding already applied.
                        actionsWidth = it.size.width.toFloat()

                        // 네비게이션 영역과 액션들 영역 중 넓은 쪽에 맞춰 양쪽 너비를 같게 합니다.
                        if (navigationIconWidth == navigationIconMinWidth) {
                            // Runs only while neither side has been widened yet. The padding
                            // re-fires this callback with a larger width, so without this guard
                            // the padding would be added again.
                            if (actionsWidth != -1f && actionsStartPadding == 0f) {
                                // Compares in pixels, converting the minimum width with the system
                                // display metrics. For example, at density 2.75 the 48dp minimum
                                // is 132px; with 200px of actions, width is 200px, the navigation
                                // slot becomes that many pixels in dp and the padding is 0. With
                                // 100px of actions, width stays 132px and the actions get 32px of
                                // start padding.
                                val width = max(
                                    TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        navigationIconWidth.value,
                                        Resources.getSystem().displayMetrics,
                                    ),
                                    actionsWidth,
                                )

                                navigationIconWidth = with(density) { width.toDp() }
                                // Pads the narrower actions side up to the navigation width so
                                // both sides match.
                                actionsStartPadding = abs(actionsWidth - width)
                            }
                        }
                    },
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                content = actions,
            )
        }
    }
}
