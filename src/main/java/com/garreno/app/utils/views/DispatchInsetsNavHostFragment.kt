/*
 * A NavHostFragment whose root view handles window insets itself, running the default handling and
 * passing on insets rebuilt from the same system values.
 */
package com.garreno.app.utils.views

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment

/**
 * NavHostFragment that installs its own window insets listener on its root view.
 */
class DispatchInsetsNavHostFragment : NavHostFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A listener replaces the view's own onApplyWindowInsets, so the default handling is
        // called explicitly first.
        view.setOnApplyWindowInsetsListener { v, insets ->
            val defaultInsets = v.onApplyWindowInsets(insets)
            // The returned insets are what the view hands on to its children.
            defaultInsets.replaceSystemWindowInsets(
                defaultInsets.systemWindowInsetLeft,
                defaultInsets.systemWindowInsetTop,
                defaultInsets.systemWindowInsetRight,
                defaultInsets.systemWindowInsetBottom,
             )
        }
    }
}
