package com.garreno.app.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material.g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import colors.ThemeColors
import palette.AppPalette
import resource.R
import style.AppShapes
import style.AppTypography

private val lightColorScheme = g_2.c(
    AppPalette.primary(),
    AppPalette.primaryVariant(),
    ThemeColors.defaultSecondary()
)

private val darkColorScheme = g_2.e(
    AppPalette.primary(),
    AppPalette.primaryVariant(),
    AppPalette.secondary(),
    4088
)

@Composable
fun EntregaDigitalTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current

    // Lê o primeiro atributo de AppTheme a partir do estilo do app
    val array = context.obtainStyledAttributes(2132082707, R.styleable.AppTheme)
    // If the style lacks this attribute, the value falls back to false, so the light scheme is
    // used.
    val isDarkMode = array.getBoolean(0, false)

    val colorScheme = if (isDarkMode) darkColorScheme else lightColorScheme

    MaterialTheme(
        colors = colorScheme,
        typography = AppTypography.typography(),
        shapes = AppShapes.shapes(),
        content = content
    )
    // A TypedArray must be recycled after use; isDarkMode is already copied out, so releasing it
    // here loses nothing.
    array.recycle()
}
