package br.com.alvebex.gamification.ranking.ui.views

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda

internal class RankingHeaderNavigateLambda(private val navController: NavHostController): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke(){
        // Navigates up with the captured controller on every invoke.
        navController.navigateUp()
    }
}
