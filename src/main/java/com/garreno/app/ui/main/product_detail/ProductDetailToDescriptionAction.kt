/*
 * Describes navigation from product detail to product description and packs the product into the
 * argument bundle under the key "product". Equality and hashing depend only on the product.
 */
package com.garreno.app.ui.main.product_detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Product
import java.io.Serializable

class ProductDetailToDescriptionAction(val product: Product) : NavDirections {
    override val actionId: Int
        get() = R.id.action_productDetailFragment_to_productDescriptionFragment

    override val arguments: Bundle
        get() {
            // A fresh Bundle is built every time arguments is read.
            val result = Bundle()
            // The check is made on the Product class, not on the instance. Parcelable is
            // preferred, Serializable is the fallback, and a class implementing neither makes
            // building the arguments throw.
            if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
                result.putParcelable("product", this.product as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Product::class.java)) {
                    throw UnsupportedOperationException(Product::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("product", this.product as Serializable)
            }

            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductDetailToDescriptionAction) return false

        return product == other.product
    }

    override fun hashCode(): Int = product.hashCode()

    override fun toString(): String = "ActionProductDetailFragmentToProductDescriptionFragment(product=$product)"
}
