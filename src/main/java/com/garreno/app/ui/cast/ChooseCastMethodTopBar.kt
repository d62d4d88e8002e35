/*
 * Builds the chooser's top app bar. The title comes from the shared lambda on
 * ChooseCastMethodComposables. The navigation icon is an IconButton showing the shared back-arrow
 * lambda, and its click goes through a remembered ClickForwarder to onBack. The bar uses the
 * colorOnPrimary background and zero elevation.
 */
package com.garreno.app.ui.cast

import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import com.garreno.app.R

internal class ChooseCastMethodTopBar(
    private val titleRes: Int,
    private val onBack: () -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // When the flags show no change and the composer is skipping, the whole bar is left as it
        // was.
        if ((changedFlags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        TopAppBar(
            title = ChooseCastMethodComposables.chooseCastMethodLambda1,
            modifier = null,
            navigationIcon = composableLambda(composer, -181541635, true) { composer: Composer, changedFlags: Int ->
                if ((changedFlags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return@composableLambda
                }
                // The property is copied into a local, so the change check and the new forwarder
                // use the same reference.
                val onBack = onBack
                // A ClickForwarder is created only on first composition or when onBack changes.
                // Otherwise the stored instance is reused, which keeps the IconButton's onClick
                // stable across recompositions.
                composer.startReplaceableGroup(1157296644)
                val changed = composer.changed(onBack)
                var value = composer.rememberedValue()
                if (changed || value === Composer.Empty) {
                    val forwarder = ClickForwarder(onBack)
                    composer.updateRememberedValue(forwarder)
                    value = forwarder
                }
                composer.endReplaceableGroup()
                IconButton(
                    onClick = value as () -> Unit,
                    modifier = null,
                    enabled = false,
                    interactionSource = null,
                    content = ChooseCastMethodComposables.chooseCastMethodLambda2,
                    composer,
                    0x6000,
                    14,
                )
            },
            actions = null,
            backgroundColor = colorResource(R.color.colorOnPrimary, composer),
            contentColor = 0L,
            elevation = Dp(0.0f),
            composer,
            1573254,
            42,
        )
    }
}
