/*
 * Applies a Material theme to the given content, choosing a light or dark palette. The two
 * palettes differ only in primary color and share the same primary variant, secondary color,
 * typography and shapes.
 */
package br.com.alvebex.stories.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import theme.DarkPrimary
import theme.LightPrimary
import theme.PrimaryVariant
import theme.Secondary
import theme.Shapes
import theme.Typography

private val lightColorScheme = lightColors(
    primary = LightPrimary,
    primaryVariant = PrimaryVariant,
    secondary = Secondary,
)

private val darkColorScheme = darkColors(
    primary = DarkPrimary,
    primaryVariant = PrimaryVariant,
    secondary = Secondary,
)

/**
 * darkTheme defaults to the system setting, so a caller can force either palette by passing it
 * explicitly.
 */
@Composable
fun EntregaDigitalTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = if (darkTheme) darkColorScheme else lightColorScheme,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
