/*
 * Reacts to play-on-TV results for MainFragment by showing a snackbar over the fragment's frame
 * layout. On success with data, it shows a long snackbar in the tertiary color and then tells the
 * view model the result was handled. On error, it shows a short snackbar in the app's snackbar
 * color. Any other status, and success without data, does nothing. Both snackbars use white text,
 * clear the action button's background, and anchor to the bottom navigation when that view is
 * visible.
 */
package com.garreno.app.ui.main

import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.persistence.model.TVConnectionResponse
import com.google.android.material.snackbar.Snackbar

class TvConnectionObserver(private val fragment: MainFragment) :
    Observer<Resource<TVConnectionResponse>> {
    override fun onChanged(response: Resource<TVConnectionResponse>) {
        if (response.status === Resource.Status.SUCCESS) {
            if (response.data != null) {
                val binding = fragment.binding
                val text = fragment.getString(R.string.playing_on_tv_msg)
                // The bottom navigation is used as an anchor only while it is visible; otherwise
                // the value is null and no anchor is set.
                val bottomNavigation =
                    if (fragment.binding.bottomNavigationView.isVisible) {
                        fragment.binding.bottomNavigationView
                    } else {
                        null
                    }
                Snackbar.make(binding.frameLayout, text, Snackbar.LENGTH_LONG).apply {
                    val view = binding.frameLayout
                    this.view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.md_theme_light_tertiary))
                    setActionTextColor(ContextCompat.getColor(view.context, R.color.edm_white))
                    setTextColor(ContextCompat.getColor(view.context, R.color.edm_white))
                    // The action view is looked up as nullable, so a missing button is skipped
                    // rather than causing a crash.
                    val button: Button? = this.view.findViewById(com.google.android.material.R.id.snackbar_action)
                    button?.background = null
                    bottomNavigation?.let { setAnchorView(it) }
                    show()
                }
                // markTvHandled runs only after a successful result that has data, so an error
                // result never marks the TV result as handled.
                fragment.viewModel.markTvHandled()
            }
        } else if (response.status === Resource.Status.ERROR) {
            val binding = fragment.binding
            val text = fragment.getString(R.string.playing_on_tv_error_msg)
            val bottomNavigation =
                if (fragment.binding.bottomNavigationView.isVisible) {
                    fragment.binding.bottomNavigationView
                } else {
                    null
                }
            Snackbar.make(binding.frameLayout, text, Snackbar.LENGTH_SHORT).apply {
                val view = binding.frameLayout
                this.view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.edm_snackbar))
                setActionTextColor(ContextCompat.getColor(view.context, R.color.edm_white))
                setTextColor(ContextCompat.getColor(view.context, R.color.edm_white))
                val button: Button? = this.view.findViewById(com.google.android.material.R.id.snackbar_action)
                button?.background = null
                bottomNavigation?.let { setAnchorView(it) }
                show()
            }
        }
    }
}
