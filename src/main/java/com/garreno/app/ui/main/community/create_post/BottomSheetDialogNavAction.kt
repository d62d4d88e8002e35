/*
 * Describes a navigation step from the create-post screen to a bottom sheet dialog that carries
 * one BottomSheetDialogRequest. The arguments getter packs that request into a Bundle under the
 * key "request", and equals and hashCode look only at the request, so two actions with equal
 * requests compare equal.
 */
package com.garreno.app.ui.main.community.create_post

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.BottomSheetDialogRequest
import java.io.Serializable

class BottomSheetDialogNavAction(
    private val request: BottomSheetDialogRequest
): NavDirections {
    override val actionId: Int = R.id.action_createPostFragment_to_bottomSheetDialogFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the class, not the instance, so every call takes the same
            // branch. If the class implements neither interface, reading arguments throws.
            if (Parcelable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                result.putParcelable("request", this.request as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                result.putSerializable("request", this.request as Serializable)
            } else {
                throw UnsupportedOperationException(BottomSheetDialogRequest::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomSheetDialogNavAction) return false
        if (request != other.request) return false
        return true
    }

    override fun hashCode(): Int {
        return request.hashCode()
    }

    override fun toString(): String {
        return "ActionCreatePostFragmentToBottomSheetDialogFragment(request=$request)"
    }
}
