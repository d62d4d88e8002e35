/*
 * Restart callback that reruns RankingPodium for the captured top-three entry, with the new
 * composer and changed ored with 1 through l_2.I.
 */
package br.com.alvebex.gamification.ranking.ui.views

import androidx.compose.runtime.l_2
import b0.g_2
import com.garreno.app.domain.ranking.model.RankingResponse
import kotlin.jvm.internal.Lambda

internal class RankingPodiumLambda(private val topThree: RankingResponse.TopThree,
    private val changed: Int): Lambda<Unit>(2), Function2<g_2?, Int, Unit> {
    override fun invoke(p1: g_2?, p2: Int){
        RankingPodium(topThree, p1, l_2.I(changed or 1))
    }
}
