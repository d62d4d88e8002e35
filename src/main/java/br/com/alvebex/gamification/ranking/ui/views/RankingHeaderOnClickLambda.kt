/*
 * Zero-argument wrapper that calls the captured onClick each time it is invoked.
 */
package br.com.alvebex.gamification.ranking.ui.views

import kotlin.jvm.internal.Lambda

internal class RankingHeaderOnClickLambda(private val onClick: () -> Unit): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke(){
        onClick()
    }
}
