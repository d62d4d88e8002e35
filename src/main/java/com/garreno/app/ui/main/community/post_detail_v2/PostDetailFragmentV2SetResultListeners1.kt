/*
 * Fragment result listener that reads a BottomSheetDialogOption from the result bundle and applies
 * its id as the video quality of the ExoPlayerVideoFragment child tagged
 * "video_player_fragment_post". Nothing happens if the bundle lacks the option or no such player
 * exists.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
import com.garreno.persistence.model.BottomSheetDialogOption

internal class PostDetailFragmentV2SetResultListeners1(private val fragment: PostDetailFragmentV2) :
    (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, data: Bundle) {
        val option = if (data.containsKey("BottomSheetDialogOption")) {
            // From API 33 the typed getParcelable is used, while older versions use the deprecated
            // call with a safe cast, which yields null for any other type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getParcelable("BottomSheetDialogOption", BottomSheetDialogOption::class.java)
            } else {
                @Suppress("DEPRECATION")
                data.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
            }
        } else null

        if (option != null) {
            val vf = fragment.childFragmentManager.findFragmentByTag("video_player_fragment_post")
            if (vf is ExoPlayerVideoFragment) {
                // A null option id is passed on as -2.
                vf.selectVideoQuality(option.id ?: -2)
            }
        }
    }
}
