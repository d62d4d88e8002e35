/*
 * Listens for navigation changes: on every destination change it hides the soft keyboard for the
 * fragment's activity, then passes the new destination id to the fragment.
 */
package com.garreno.app.ui.main

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.util.AppUtils.hideKeyboard

class DestinationChangedListener(private val fragment: MainFragment) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, args: Bundle?) {
        // requireActivity throws if the fragment is not attached when the callback fires.
        hideKeyboard(fragment.requireActivity())
        fragment.onDestinationIdChanged(destination.id)
    }
}
