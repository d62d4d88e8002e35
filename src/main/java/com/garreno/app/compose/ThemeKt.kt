/*
 * Reads a boolean from the app's AppTheme style to choose a light or dark Material palette, then
 * wraps content in MaterialTheme with the shared typography and shapes.
 */
package com.garreno.app.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.garreno.app.R
import theme.DarkPrimary
import theme.LightPrimary
import theme.PrimaryVariant
import theme.Secondary
import theme.Shapes
import theme.Typography

private val lightColorScheme = lightColors(
    LightPrimary,
    PrimaryVariant,
    Secondary
)

private val darkColorScheme = darkColors(
    DarkPrimary,
    PrimaryVariant,
    Secondary
)

@Composable
fun EntregaDigitalTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current

    // Lê o primeiro atributo de AppTheme a partir do estilo do app
    val array = context.obtainStyledAttributes(R.style.AppTheme, R.styleable.AppTheme)
    // Index 0 is the first entry of R.styleable.AppTheme; if it is unset, the default false
    // selects the light palette.
    val isDarkMode = array.getBoolean(0, false)

    val colorScheme = if (isDarkMode) darkColorScheme else lightColorScheme

    MaterialTheme(
        colors = colorScheme,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
    // Releases the TypedArray, which is obtained again on each composition.
    array.recycle()
}
