/*
 * Applies a BottomSheetDialogOption picked in a bottom sheet to the lesson's media player. The
 * option is read from the result bundle, then the child fragment tagged "media_fragment" is looked
 * up and, if it is an ExoPlayerVideoFragment, reinitialized or reloaded.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
import com.garreno.persistence.model.BottomSheetDialogOption

class BottomSheetOptionResultListener(private val fragment: LessonDetailFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, data: Bundle) {
        // A missing key, or a parcelable of another type on older APIs, gives null and the result
        // is ignored.
        val option = if (data.containsKey("BottomSheetDialogOption")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getParcelable(
                    "BottomSheetDialogOption",
                    BottomSheetDialogOption::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                data.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
            }
        } else {
            null
        }

        if (option != null) {
            // This local shadows the constructor property, so the LessonDetailFragment is reached
            // through this.fragment below.
            val fragment = fragment.childFragmentManager.findFragmentByTag("media_fragment")
            if (fragment is ExoPlayerVideoFragment) {
                // Options are matched by equality against helpDialogOptions entries 0 and 1.
                if (option == this.fragment.helpDialogOptions[0]) {
                    fragment.reinitializePlayer()
                } else if (option == this.fragment.helpDialogOptions[1]) {
                    fragment.reloadPlayer()
                }
            }
        }
    }
}
