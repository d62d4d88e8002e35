/*
 * Navigation action from the post detail screen to the bottom sheet dialog, passing one
 * BottomSheetDialogRequest under the key "request".
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.BottomSheetDialogRequest
import java.io.Serializable

data class ActionPostDetailFragmentV2ToBottomSheetDialogFragment(private val request: BottomSheetDialogRequest) : NavDirections {
  /**
   * Fixed destination action; the receiving screen must read its argument back under the same
   * "request" key.
   */
  override val actionId: Int = R.id.action_postDetailFragmentV2_to_bottomSheetDialogFragment

  override val arguments: Bundle
    @SuppressLint("SyntheticAccessor")
    @CheckResult
    get() {
      val result = Bundle()
      // The check is on the class, not the instance, so every call takes the same branch; a
      // request type that is neither Parcelable nor Serializable makes every read of arguments
      // throw.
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
}
