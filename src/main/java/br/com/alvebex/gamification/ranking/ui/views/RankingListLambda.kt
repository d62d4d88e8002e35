/*
 * Restart callback that reruns RankingList with the captured modifier, item list and title. It
 * passes the new composer, changed ored with 1 through l_2.I, and flags as captured, and it
 * ignores p2.
 */
package br.com.alvebex.gamification.ranking.ui.views

import androidx.compose.runtime.l_2
import androidx.compose.ui.f_2
import b0.g_2
import com.garreno.app.domain.ranking.model.RankingUser
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

internal class RankingListLambda(private val modifier: f_2,
    private val items: ArrayList<RankingUser>,
    private val title: String,
    private val changed: Int,
    private val flags: Int): Lambda<Unit>(2), Function2<g_2?, Int, Unit> {
    override fun invoke(p1: g_2?, p2: Int){
        RankingList(modifier, items, title, p1, l_2.I(changed or 1), flags)
    }
}
