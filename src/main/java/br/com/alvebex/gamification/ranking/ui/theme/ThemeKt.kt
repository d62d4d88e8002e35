/*
 * Wraps composable content in the app's color scheme. It reads one boolean from the app's styled
 * theme attributes and uses it to pick the dark or light scheme built at file load. It passes that
 * scheme, the shared typography and shapes, and the content to d_2.f. When the composer allows
 * skipping, the body is skipped instead, and in either case a restart lambda is registered.
 */
package br.com.alvebex.gamification.ranking.ui.theme

import android.content.Context
import android.content.res.TypedArray
import androidx.compose.material.d_2
import androidx.compose.material.g_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.ui.platform.P_2
import design.ThemeColors
import design.ThemeShapes
import design.ThemeTypography
import resources.AppStyleable

private val LightColorScheme = g_2.c(
    ThemeColors.primary(),
    ThemeColors.primaryVariant(),
    ThemeColors.secondary()
)

private val DarkColorScheme = g_2.e(
    ThemeColors.primary(),
    ThemeColors.primaryVariant(),
    ThemeColors.secondary(),
    4088
)

fun EntregaDigitalTheme(
    content: (b0.g_2?, Int) -> Unit,
    composer: b0.g_2?,
    changed: Int
) {
    val composerImpl = composer as h_2
    composerImpl.L0(644494848)
    var dirty = changed
    // The composer is asked about content only when the low bits of changed are clear; for
    // example, changed 0 with content reported changed gives dirty 4, otherwise dirty 2.
    if ((changed and 14) == 0) dirty = (if (composerImpl.y(content)) 4 else 2) or changed
    // Dirty 2 gives 2 here, so the body is skipped when h0 is true; dirty 4 gives 0, so the body
    // runs.
    if ((dirty and 11) == 2 && composerImpl.h0()) {
        composerImpl.D0()
    } else {
        val context = composerImpl.E(P_2.d()) as Context

        // 2132082707 is the app's theme style resource
        val typedArray: TypedArray =
            context.obtainStyledAttributes(2132082707, AppStyleable.AppTheme)
        // Index 0 defaults to false, which selects the light scheme.
        val isAppDark = typedArray.getBoolean(0, false)
        val colorScheme = if (!isAppDark) LightColorScheme else DarkColorScheme
        d_2.f(
            colorScheme,
            ThemeTypography.typography(),
            ThemeShapes.shapes(),
            content,
            composerImpl,
            dirty shl 9 and 7168 or 432,
            0
        )
        // This is recycled only after d_2.f returns.
        typedArray.recycle()
    }
    val recomposeScope =
        composerImpl.T()
    if (recomposeScope != null) {
        // The restart reruns with the same content and changed ored with 1.
        recomposeScope.F { composer1: b0.g_2?, _: Int ->
            EntregaDigitalTheme(
                content,
                composer1,
                l_2.I(changed or 1)
            )
        }
    }
}
