/*
 * Rebuilds the bottom sheet's navigation arguments from a Bundle. It fails fast when the required
 * request is absent, null or of a type a Bundle cannot carry.
 */
package app.ui.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.BottomSheetDialogRequest
import java.io.Serializable

data class BottomSheetDialogFragmentArgs(
    val request: BottomSheetDialogRequest
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BottomSheetDialogFragmentArgs {
            // This is set before reading so that a Parcelable or Serializable request of an app
            // class can be unmarshalled with this class's loader.
            bundle.classLoader = BottomSheetDialogFragmentArgs::class.java.classLoader
            require(bundle.containsKey("request")) { "Required argument \"request\" is missing and does not have an android:defaultValue" }
            if (!Parcelable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java) && !Serializable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                throw UnsupportedOperationException(BottomSheetDialogRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // A stored value of any other type makes this cast throw ClassCastException.
            val request: BottomSheetDialogRequest? = bundle["request"] as BottomSheetDialogRequest?

            requireNotNull(request) { "Argument \"request\" is marked as non-null but was passed a null value." }
            return BottomSheetDialogFragmentArgs(request)
        }
    }
}
