/*
 * Carries the single required product argument for a navigation destination and rebuilds it from a
 * Bundle. Equality, hash and text all come from the product alone.
 */
package app.productdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Product
import java.io.Serializable

data class ProductDescriptionFragmentArgs(val product: Product) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ProductDescriptionFragmentArgs) return false
        if (product != other.product) return false
        return true
    }

    override fun hashCode(): Int { return product.hashCode() }

    override fun toString(): String { return "ProductDescriptionFragmentArgs(product=$product)" }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDescriptionFragmentArgs {
            // The class loader is set before reading so that a Parcelable product can be
            // unmarshalled with this app's classes.
            bundle.classLoader = ProductDescriptionFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("product")) throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
            // The product is read only if its class is Parcelable or Serializable, otherwise
            // UnsupportedOperationException is thrown; a key that is present but holds null then
            // fails the next check with IllegalArgumentException.
            val product = if (Parcelable::class.java.isAssignableFrom(Product::class.java) || Serializable::class.java.isAssignableFrom(Product::class.java)) bundle.get("product") as Product? else throw UnsupportedOperationException("${Product::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            if (product == null) throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
            return ProductDescriptionFragmentArgs(product)
        }
    }
}
