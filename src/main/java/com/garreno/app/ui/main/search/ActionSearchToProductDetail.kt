/*
 * Describes the navigation step from the search screen to the product detail screen, carrying a
 * product and an optional lesson. Navigation reads actionId and arguments. Every read of arguments
 * builds a new Bundle, and equals, hashCode and toString use only the two carried values.
 */
package com.garreno.app.ui.main.search

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product
import java.io.Serializable
import androidx.navigation.NavDirections

class ActionSearchToProductDetail(
private val product: Product,
private val lesson: Lesson?
) : NavDirections {
override val actionId: Int = R.id.action_searchFragment_to_productDetailFragment

/**
 * The Parcelable check runs first, so a type that implements both interfaces is stored as
 * Parcelable under the key "product".
 */
override val arguments: Bundle get() {
val bundle: Bundle = Bundle()
if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
bundle.putParcelable("product", this.product as Parcelable)
} else {
// A Product that is neither Parcelable nor Serializable makes every read of arguments throw
// instead of returning a Bundle.
if (Serializable::class.java.isAssignableFrom(Product::class.java) == false) {
throw UnsupportedOperationException(
Product::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
)
}

bundle.putSerializable("product", this.product as Serializable)
}

// Unlike product, a lesson whose type is neither is left out without an error.
if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
bundle.putParcelable("lesson", this.lesson as Parcelable?)
} else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
bundle.putSerializable("lesson", this.lesson as Serializable?)
}

return bundle
}

fun b(): Int {
return this.actionId
}

override fun equals(other: Any?): Boolean {
if (this === other) {
return true
} else if (other !is ActionSearchToProductDetail) {
return false
} else {
if (this.product != other.product) {
return false
}

if (this.lesson != other.lesson) {
return false
}

return true
}
}

override fun hashCode(): Int {
var result: Int = this.product.hashCode()
// A null lesson adds 0, so a product hash of 7 with no lesson gives 7 * 31 + 0 = 217.
result = result * 31 + (if (this.lesson != null) this.lesson.hashCode() else 0)
return result
}

override fun toString(): String {
return "ActionSearchFragmentToProductDetailFragment(product=" + this.product + ", lesson=" + this.lesson + ")"
}
}
