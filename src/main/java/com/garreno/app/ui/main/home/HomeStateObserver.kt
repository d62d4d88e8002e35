/*
 * Switches the home fragment's loading, error and empty layouts to match each home resource state,
 * and binds the home on success.
 */
package com.garreno.app.ui.main.home

import android.view.View

import androidx.lifecycle.Observer

import com.garreno.app.api.Resource
import com.garreno.persistence.model.Home

class HomeStateObserver(private val fragment: HomeFragment) : Observer<Resource<Home?>> {

    override fun onChanged(resource: Resource<Home?>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                run {
                    // A success without data returns early and leaves every layout as it was.
                    val home = resource.data ?: return
                    fragment.binding.errorLayout.root.visibility = View.GONE
                    fragment.bindHome(home)
                    fragment.binding.loadingLayout.root.visibility = View.GONE
                }
            }

            Resource.Status.LOADING -> {
                // The loading layout shows only on a first load; when a home is already held, the
                // current content stays visible during a refresh.
                fragment.binding.loadingLayout.root.visibility =
                    if (fragment.viewModel.home != null) View.GONE else View.VISIBLE
                fragment.binding.errorLayout.root.visibility = View.GONE
                fragment.binding.emptyLayout.root.visibility = View.GONE
            }

            Resource.Status.ERROR -> {
                // An error with no message is ignored entirely.
                resource.message ?: return
                fragment.binding.loadingLayout.root.visibility = View.GONE
                fragment.binding.errorLayout.root.visibility = View.VISIBLE
                fragment.binding.emptyLayout.root.visibility = View.GONE
            }
        }
    }
}
