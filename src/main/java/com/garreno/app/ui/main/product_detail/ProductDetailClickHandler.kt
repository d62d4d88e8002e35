/*
 * Runs one of the detail fragment's actions on each click, picked by the integer code fixed when
 * the handler is built.
 */
package com.garreno.app.ui.main.product_detail

import android.view.View
import app.cast.CastHelper

class ProductDetailClickHandler(
    val fragment: ProductDetailFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(fragment) {
            // action selects which of the fragment's click handlers runs
            when (action) {
                // Any code outside 0 to 4, negatives included, falls through to the certificate
                // dialog.
                0 -> CastHelper.showDisconnectDialog(context = requireContext(), ChromecastHeaderAction(fragment))
                1 -> resetAppBar()
                2 -> onFavoriteClick(v)
                3 -> openNextLesson()
                4 -> onProductClick(v)
                else -> showCertificateDialog()
            }
        }
    }

}
