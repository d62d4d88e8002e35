/*
 * Draws the chooser's top bar title: the choose_cast_method string in the cast colour, on one
 * line, in the app font family. As an object, it gives every caller the same lambda instance.
 */
package com.garreno.app.ui.cast

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.garreno.app.R

internal object ChooseCastMethodLambda1 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // When the flags show no change and the composer is skipping, the title is not redrawn.
        // The object has no fields of its own, so only the caller's flags decide this.
        if ((changedFlags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        Text(
            text = stringResource(R.string.choose_cast_method, composer),
            modifier = androidx.compose.foundation.layout.u_2.r(Modifier, null, 3),
            color = colorResource(R.color.cast, composer),
            fontSize = H0.b_2.b(composer).sp,
            fontStyle = null,
            fontWeight = O0.q_2.a(),
            fontFamily = appFontFamily,
            letterSpacing = 0L,
            textDecoration = null,
            textAlign = null,
            lineHeight = 0L,
            overflow = 0,
            softWrap = false,
            maxLines = 1,
            minLines = 0,
            onTextLayout = null,
            style = null,
            composer,
            1769520,
            3072,
            122768,
        )
    }
}
