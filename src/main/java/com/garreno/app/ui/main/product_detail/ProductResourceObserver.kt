/*
 * Drives the fragment's views from the product detail loading state. On success it loads the
 * product's downloads and fills the screen, on loading it calls showLoading, and on error it shows
 * the error layout and collapses the app bar. appBarCollapsed records that collapse so the next
 * success expands the bar again.
 */
package com.garreno.app.ui.main.product_detail

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.garreno.app.api.Resource
import com.garreno.persistence.model.Product
import kotlinx.coroutines.launch

class ProductResourceObserver internal constructor(private val fragment : ProductDetailFragment) : Observer<Resource<Product>> {
	override fun onChanged(response : Resource<Product>) {
		with(fragment) {
			when (response.status) {
				Resource.Status.SUCCESS -> {
					// A success that carries null data changes nothing on screen.
					response.data?.let { product ->
						viewLifecycleOwner.lifecycleScope.launch {
							getProductDownloadsAndSetData(product)
						}
						if (appBarCollapsed) {
							binding.appBarDetails.root.setExpanded(true, true)
							appBarCollapsed = false
						}
					}
				}

				Resource.Status.LOADING      -> {
					showLoading()
					binding.errorLayout.root.visibility = View.GONE
					binding.noDataLayout.root.visibility = View.GONE
				}

				Resource.Status.ERROR        -> {
					hideLoading()

					binding.errorLayout.root.visibility = View.VISIBLE
					binding.noDataLayout.root.visibility = View.GONE

					binding.appBarDetails.root.setExpanded(false, true)
					appBarCollapsed = true
				}

				else -> {}
			}
		}
	}
}
