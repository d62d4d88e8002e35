/*
 * Restart callback that reruns LoadingView with the new composer and the captured changed value
 * ored with 1 through l_2.I.
 */
package br.com.alvebex.gamification.ranking.ui.views

import androidx.compose.runtime.l_2
import b0.g_2
import kotlin.jvm.internal.Lambda

internal class LoadingViewLambda(private val changed: Int): Lambda<Unit>(2), Function2<g_2?, Int, Unit> {
    override fun invoke(p1: g_2?, p2: Int){
        LoadingView(p1, l_2.I(changed or 1))
    }
}
