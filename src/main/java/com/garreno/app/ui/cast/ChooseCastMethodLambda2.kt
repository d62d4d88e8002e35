/*
 * Draws the back-arrow icon for the top bar's navigation button, with no content description. It
 * is a single shared lambda instance.
 */
package com.garreno.app.ui.cast

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import com.garreno.app.R

internal object ChooseCastMethodLambda2 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Skips redrawing when the flags show no change and the composer is skipping.
        if ((changedFlags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        Icon(
            painter = painterResource(R.drawable.ic_baseline_arrow_back_24, composer),
            contentDescription = null,
            modifier = null,
            tint = r0.q_2.e(),
            composer,
            3128,
            4,
        )
    }
}
