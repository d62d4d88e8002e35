/*
 * Hands back one prebuilt player view on every call, whatever context is passed.
 */
package br.com.alvebex.stories.ui.views.player

import android.content.Context
import com.google.android.exoplayer2.ui.StyledPlayerView

internal class StoriesPlayerViewFactory(private val view: StyledPlayerView) : (Context) -> StyledPlayerView {
    override fun invoke(it: Context): StyledPlayerView {
        return view
    }
}
