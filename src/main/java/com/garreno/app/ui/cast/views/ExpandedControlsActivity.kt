/*
 * Full-screen Cast controller, registered as the expanded controller in the Cast options, with a
 * route button in its menu.
 */
package com.garreno.app.ui.cast.views

import android.os.Bundle
import android.view.Menu
import com.garreno.app.R
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import app.util.showSystemUi

class ExpandedControlsActivity : ExpandedControllerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showSystemUi()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_cast, menu)
        // The factory wires the menu_cast item media_route_button as the Cast route picker, and
        // returning true lets the menu show.
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_button)
        return true
    }

}
