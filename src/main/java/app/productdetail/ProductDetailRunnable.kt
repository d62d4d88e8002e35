/*
 * Runs one of two deferred UI actions on the fragment: mode 0 hides the loading overlay, and any
 * other mode scales the favorite icon back to full size over 200 ms.
 */
package app.productdetail

import android.view.View
import com.garreno.app.ui.main.product_detail.ProductDetailFragment

class ProductDetailRunnable(val fragment: ProductDetailFragment, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Any exception raised while reaching the binding is swallowed, so a late run ends
                // quietly.
                try {
                    fragment.binding.loadingLayout.root.visibility = View.GONE
                } catch (e: Exception) {
                    // failures here are ignored
                }
            }
            else -> {
                try {
                    fragment.binding.appBarDetails.favoriteIcon.animate().setDuration(200L).scaleX(1.0f).scaleY(1.0f).start()
                } catch (e: Exception) {
                    // failures here are ignored
                }
            }
        }
    }
}
