/*
 * Describes navigation from lesson detail to a bottom sheet dialog, carrying a single request
 * object under the "request" key.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.BottomSheetDialogRequest
import java.io.Serializable

class LessonDetailToBottomSheetAction(private val request: BottomSheetDialogRequest) : NavDirections {
    override val actionId: Int = R.id.action_LessonDetailFragment_to_BottomSheetDialogFragment

    override val arguments: Bundle
        get() {
            // The Bundle is rebuilt on each read, using putParcelable when the request type is
            // Parcelable and putSerializable when it is only Serializable.
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                result.putParcelable("request", this.request as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                result.putSerializable("request", this.request as Serializable)
            } else {
                // A request type that supports neither interface makes every read of arguments
                // throw.
                throw UnsupportedOperationException("${BottomSheetDialogRequest::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LessonDetailToBottomSheetAction) return false

        // Equality and the hash depend only on the request, so two actions with equal requests
        // compare equal.
        if (request != other.request) return false

        return true
    }

    override fun hashCode(): Int {
        var result = request.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionLessonDetailFragmentToBottomSheetDialogFragment(request=${request.toString()})"
    }
}
