/*
 * Restart callback that reruns RankingPodiumItem for the captured modifier, user and rank. It
 * hands over the new composer and changed ored with 1 via l_2.I, and it ignores p2.
 */
package br.com.alvebex.gamification.ranking.ui.views

import androidx.compose.runtime.l_2
import androidx.compose.ui.f_2
import b0.g_2
import com.garreno.app.domain.ranking.model.RankingUser
import kotlin.jvm.internal.Lambda

internal class RankingPodiumItemLambda(private val modifier: f_2,
    private val user: RankingUser,
    private val rank: Int,
    private val changed: Int): Lambda<Unit>(2), Function2<g_2?, Int, Unit> {
    override fun invoke(p1: g_2?, p2: Int){
        RankingPodiumItem(modifier, user, rank, p1, l_2.I(changed or 1))
    }
}
