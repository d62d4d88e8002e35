/*
 * Describes navigation from the home screen to a product's detail screen. It carries a required
 * `product` and an optional `lesson`. The `arguments` getter packs both into a `Bundle` under
 * "product" and "lesson". `equals`, `hashCode` and `toString` all use exactly these two values.
 */
package com.garreno.app.ui.main.home

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product
import java.io.Serializable
import androidx.navigation.NavDirections

class HomeToProductDetailAction(
    val product: Product,
    val lesson: Lesson? = null
) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_productDetailFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle get() {
        val result = Bundle()
        // `Parcelable` is preferred over `Serializable` when `Product` implements both. A
        // `Product` that implements neither makes every read of `arguments` throw, since `product`
        // is required.
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
            result.putParcelable("product", product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
            result.putSerializable("product", product as Serializable)
        } else {
            throw UnsupportedOperationException(Product::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike `product`, `lesson` has no throwing fallback. If `Lesson` implements neither
        // interface, the "lesson" key is simply left out. When the class check passes, a null
        // `lesson` is stored as a null value under the key.
        if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
            result.putParcelable("lesson", lesson as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
            result.putSerializable("lesson", lesson as Serializable?)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as HomeToProductDetailAction

        if (product != other.product) return false
        if (lesson != other.lesson) return false

        return true
    }

    override fun hashCode(): Int {
        var result = product.hashCode()
        // Uses the usual 31-multiplier combine, and a null `lesson` adds 0. For example, a product
        // hash of 5 with no lesson gives 31 * 5 + 0 = 155.
        result = 31 * result + (lesson?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionHomeFragmentToProductDetailFragment(product=$product, lesson=$lesson)"
    }
}
