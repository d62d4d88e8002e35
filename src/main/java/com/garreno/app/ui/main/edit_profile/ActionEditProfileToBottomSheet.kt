/*
 * Navigation action from the edit-profile screen to the bottom sheet dialog, carrying one
 * BottomSheetDialogRequest. The arguments bundle is rebuilt on every read, and equality and hash
 * depend on the request alone, so two actions with equal requests compare equal.
 */
package com.garreno.app.ui.main.edit_profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.BottomSheetDialogRequest
import java.io.Serializable

class ActionEditProfileToBottomSheet(private val request: BottomSheetDialogRequest) : NavDirections {
    override val actionId: Int = R.id.action_edit_profile_fragment_to_bottom_sheet_dialog_fragment

    override val arguments: Bundle
        get() {
            val result = Bundle()

            // Checked at runtime against the request class. Parcelable wins if both apply, and a
            // class that is neither makes every read of arguments throw.
            if (Parcelable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                // The receiving destination must read its argument under this same "request" key.
                result.putParcelable("request", request as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                result.putSerializable("request", request as Serializable)
            } else {
                throw UnsupportedOperationException(
                    BottomSheetDialogRequest::class.java.name + " must " +
                            "implement Parcelable or Serializable or must be an Enum."
                )
            }

            return result
        }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else if (other !is ActionEditProfileToBottomSheet) false else this.request == other.request
    }

    override fun hashCode(): Int = this.request.hashCode()

    override fun toString(): String = "ActionEditProfileFragmentToBottomSheetDialogFragment(request=${this.request})"
}
