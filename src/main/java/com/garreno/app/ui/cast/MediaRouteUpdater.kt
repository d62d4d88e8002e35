/*
 * Keeps a view's ripple animation in step with a nested boolean state. A true state starts a
 * stopped ripple, and a false state stops a running one.
 */
package com.garreno.app.ui.cast

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garreno.app.utils.views.RippleBackground

internal class MediaRouteUpdater(private val state: MutableState<State<Boolean>>) : (View) -> Unit {
    override fun invoke(view: View) {
        // If the view is not a RippleBackground, isEnabled is null. Neither branch then runs, and
        // the view is left untouched.
        val rippleBackground = view as? RippleBackground
        val isEnabled = rippleBackground?.isRippleAnimationRunning()
        if (state.value.value && isEnabled == false) {
            rippleBackground?.startRippleAnimation()
        } else if (!state.value.value && isEnabled == true) {
            rippleBackground?.stopRippleAnimation()
        }
    }
}
