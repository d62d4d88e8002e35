/*
 * Produces the view for the media-route option. Each call inflates media_route_button_layout,
 * finds its MediaRouteButton and lets the Cast framework's CastButtonFactory set it up. It then
 * returns the inflated root.
 */
package com.garreno.app.ui.cast

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.mediarouter.app.MediaRouteButton
import com.garreno.app.R
import com.google.android.gms.cast.framework.CastButtonFactory

internal class MediaRouteButtonFactory(private val context: Context) : (Context) -> View {
    // The captured context is used, not the one passed in.
    override fun invoke(it: Context): View {
        // Inflating with a null parent and attachToRoot false returns a detached view, which the
        // caller can then host.
        val cachedView = LayoutInflater.from(context)
            .inflate(R.layout.media_route_button_layout, null, false)
        val button = cachedView.findViewById<MediaRouteButton>(R.id.btnCastDevice)
        CastButtonFactory.setUpMediaRouteButton(context, button)
        return cachedView
    }
}
