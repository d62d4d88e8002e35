/*
 * Navigation action from the stories preview to the bottom sheet dialog, carrying one
 * BottomSheetDialogRequest. The arguments bundle is built anew on each read and stores the request
 * under the key "request". Equality and hashing follow the request alone.
 */
package com.garreno.app.ui.stories.preview

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.BottomSheetDialogRequest
import java.io.Serializable
import androidx.navigation.NavDirections

internal class StoriesPreviewToBottomSheetAction(private val request: BottomSheetDialogRequest) :
        NavDirections {
    override val actionId: Int get() = R.id.actionStoriesPreviewFragmentToBottomSheetDialogFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
            result.putParcelable("request", this.request as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
            result.putSerializable("request", this.request as Serializable)
        } else {
            // Reached only if the request class implements neither interface; the check is made on
            // the declared class, not on the instance.
            throw UnsupportedOperationException(BottomSheetDialogRequest::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoriesPreviewToBottomSheetAction) return false
        if (request != other.request) return false
        return true
    }

    override fun hashCode(): Int =  request.hashCode()

    override fun toString(): String = "ActionStoriesPreviewFragmentToBottomSheetDialogFragment(request=$request)"
}
