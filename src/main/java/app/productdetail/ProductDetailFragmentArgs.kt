/*
 * Carries a required product and an optional lesson for the product detail destination, and
 * fromBundle reads them back from a Bundle. Equality and hashCode combine both fields.
 */
package app.productdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product
import java.io.Serializable

data class ProductDetailFragmentArgs(val product: Product, val lesson: Lesson?) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ProductDetailFragmentArgs) return false
        if (product != other.product) return false
        if (lesson != other.lesson) return false
        return true
    }

    override fun hashCode(): Int {
        var result = product.hashCode()
        // With product hash h and a null lesson the result is 31 * h.
        result = 31 * result + (lesson?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String { return "ProductDetailFragmentArgs(product=$product, lesson=$lesson)" }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDetailFragmentArgs {
            bundle.classLoader = ProductDetailFragmentArgs::class.java.classLoader
            // A missing product key and a null product value both throw IllegalArgumentException,
            // but from separate checks.
            if (!bundle.containsKey("product")) throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
            val product = if (Parcelable::class.java.isAssignableFrom(Product::class.java) || Serializable::class.java.isAssignableFrom(Product::class.java)) bundle.get("product") as Product? else throw UnsupportedOperationException("${Product::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            if (product == null) throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")

            // An absent lesson key gives null without error, while a present key still needs
            // Lesson to be Parcelable or Serializable.
            val lesson = if (bundle.containsKey("lesson")) {
                if (Parcelable::class.java.isAssignableFrom(Lesson::class.java) || Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
                    bundle.get("lesson") as Lesson?
                } else {
                    throw UnsupportedOperationException("${Lesson::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else null

            return ProductDetailFragmentArgs(product, lesson)
        }
    }
}
