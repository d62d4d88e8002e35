package br.com.alvebex.gamification.ranking.ui.views

import androidx.navigation.h_2
import kotlin.jvm.internal.Lambda

internal class RankingHeaderNavigateLambda(private val navController: h_2): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke(){
        // Passes the captured controller to h_2.I on every invoke, never cached.
        h_2.I(navController)
    }
}
