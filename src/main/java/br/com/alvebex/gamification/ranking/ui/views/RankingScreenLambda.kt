/*
 * Restart callback that reruns RankingScreen with the captured navigation controller and back
 * handler. It passes the new composer, changed ored with 1 via l_2.I, and flags unchanged.
 */
package br.com.alvebex.gamification.ranking.ui.views

import androidx.compose.runtime.l_2
import androidx.navigation.h_2
import b0.g_2
import kotlin.jvm.internal.Lambda

internal class RankingScreenLambda(private val navController: h_2,
    private val onBack: () -> Unit,
    private val changed: Int,
    private val flags: Int): Lambda<Unit>(2), Function2<g_2?, Int, Unit> {
    override fun invoke(p1: g_2?, p2: Int){
        RankingScreen(navController, onBack, p1, l_2.I(changed or 1), flags)
    }
}
