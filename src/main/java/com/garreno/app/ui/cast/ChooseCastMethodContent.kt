/*
 * Builds the body of the cast-method chooser as a content lambda that receives padding from its
 * caller. A Box with the colorOnPrimary background holds a scrolling Column. The Column shows a
 * centred prompt above a Row of options. The Row has a media-route option, shown only when
 * showHint is true and driven by state. It also has a Smart TV option whose click reports
 * CastMethod.SMART_TV to onSelect. The changed constructor argument is not kept.
 */
package com.garreno.app.ui.cast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garreno.app.R

internal class ChooseCastMethodContent(
    private val showHint: Boolean,
    private val state: State<Boolean>,
    private val onSelect: (CastMethod) -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changedFlags: Int) {
        var dirty = changedFlags
        // When the incoming flags say nothing about paddingValues, the composer is asked whether
        // the padding changed. The answer is folded into dirty, so the skip test below sees
        // current information.
        if ((changedFlags and 0xe) == 0) {
            dirty = changedFlags or if (composer.changed(paddingValues)) 4 else 2
        }
        // If the flags show nothing changed and the composer is skipping, the previous output is
        // kept and nothing below runs.
        if ((dirty and 0x5b) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // background is applied before padding, so the colour also fills the padded margin around
        // the content.
        Box(
            modifier = androidx.compose.foundation.layout.u_2.g(Modifier)
                .background(colorResource(R.color.colorOnPrimary, composer))
                .padding(paddingValues),
            contentAlignment = m0.a_2.m(),
            propagateMinConstraints = false,
        ) {
            // The Column sits 20 dp below the top of its box. It scrolls with a scroll state
            // remembered across recompositions, so the scroll position survives recomposition.
            Column(
                modifier = androidx.compose.foundation.layout.u_2.p(androidx.compose.foundation.layout.u_2.h(Modifier), null, 3)
                    .align(m0.a_2.l())
                    .padding(top = 20.dp)
                    .verticalScroll(rememberScrollState(composer)),
                verticalArrangement = androidx.compose.foundation.layout.a_2.e(),
                horizontalAlignment = m0.a_2.j(),
            ) {
                // The prompt uses the needed string in colorPrimary with the app font family. It
                // is centred and capped at two lines, and overflowing text ends in an ellipsis.
                Text(
                    text = stringResource(R.string.needed, composer),
                    modifier = androidx.compose.foundation.layout.u_2.q(Modifier, null, 3).padding(horizontal = 48.dp),
                    color = colorResource(R.color.colorPrimary, composer),
                    fontSize = H0.b_2.b(composer).sp,
                    fontStyle = null,
                    fontWeight = O0.q_2.a(),
                    fontFamily = appFontFamily,
                    letterSpacing = 0L,
                    textDecoration = null,
                    textAlign = TextAlign.Center,
                    lineHeight = 0L,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2,
                    minLines = 0,
                    onTextLayout = null,
                    style = J0.w_2(0L, 0L, null, null, null, 0L, null, null, 0L, J0.r_2(), 3932159),
                    composer,
                    1769520,
                    3120,
                    54672,
                )
                // The options row starts 36 dp below the prompt, inside the same scrolling column.
                Row(
                    modifier = androidx.compose.foundation.layout.u_2.q(Modifier, null, 3)
                        .padding(top = 36.dp)
                        .align(m0.a_2.f()),
                    horizontalArrangement = androidx.compose.foundation.layout.a_2.d(),
                    verticalAlignment = m0.a_2.k(),
                ) {
                    // The media-route option gets the smartTvHint string as its text and the same
                    // state the content was built with.
                    if (showHint) {
                        MediaRouteButtonOption(
                            stringResource(R.string.smartTvHint, composer),
                            state,
                            composer,
                            0,
                        )
                    }
                    val smartTvLabel = stringResource(R.string.smart_tv, composer)
                    // The click handler is remembered in a replaceable group. A new
                    // SmartTvForwarder is made only on first composition or when onSelect changes.
                    // Other recompositions reuse the stored one, so CastOption sees the same
                    // callback instance.
                    composer.startReplaceableGroup(1157296644)
                    val selectChanged = composer.changed(onSelect)
                    var onClick = composer.rememberedValue()
                    if (selectChanged || onClick === Composer.Empty) {
                        onClick = SmartTvForwarder(onSelect)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    CastOption(2131231555, smartTvLabel, onClick as () -> Unit, composer, 0)
                }
            }
        }
    }
}
