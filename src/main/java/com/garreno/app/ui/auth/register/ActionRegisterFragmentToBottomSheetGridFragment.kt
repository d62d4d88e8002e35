/*
 * Navigation action that carries a BottomSheetDialogRequest from the register screen to the
 * bottom-sheet grid destination. The navigation component reads actionId to pick the route and
 * reads arguments to build the destination's Bundle, where the request is stored under the key
 * "request". Equality and hashing depend on the request alone.
 */
package com.garreno.app.ui.auth.register

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.BottomSheetDialogRequest
import java.io.Serializable

internal class ActionRegisterFragmentToBottomSheetGridFragment(
        private val request: BottomSheetDialogRequest,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_RegisterFragment_to_BottomSheetGridFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type check runs at runtime on every read of arguments. Parcelable is tried
                // first, then Serializable, and a type implementing neither makes the getter throw
                // UnsupportedOperationException instead of returning a Bundle.
                if (Parcelable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                    result.putParcelable("request", this.request as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                    result.putSerializable("request", this.request as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        "${BottomSheetDialogRequest::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || other::class != ActionRegisterFragmentToBottomSheetGridFragment::class) {
                return false
            }

            other as ActionRegisterFragmentToBottomSheetGridFragment
            if (request != other.request) {
                return false
            }
            return true
        }

        /**
         * Hashes only the request, matching equals, so two actions with equal requests compare and
         * hash alike.
         */
        override fun hashCode(): Int = request.hashCode()

        override fun toString(): String =
            "ActionRegisterFragmentToBottomSheetGridFragment(request=$request)"
    }
