/*
 * Fragment result listener that compares the BottomSheetDialogOption in the result bundle with the
 * first two entries of the fragment's videoMenuOptions. A match on the first reinitializes the
 * tagged video player, a match on the second reloads it, and any other option, a missing option or
 * a missing player does nothing.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
import com.garreno.persistence.model.BottomSheetDialogOption

internal class PostDetailFragmentV2SetResultListeners2(private val fragment: PostDetailFragmentV2) :
    (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, data: Bundle) {
        val option = if (data.containsKey("BottomSheetDialogOption")) {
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
                // The match uses BottomSheetDialogOption equality, so the unparcelled copy must
                // compare equal to the list entry. When the first entry does not match,
                // videoMenuOptions must hold at least two entries.
                if (option == fragment.videoMenuOptions[0]) {
                    vf.reinitializePlayer()
                } else if (option == fragment.videoMenuOptions[1]) {
                    vf.reloadPlayer()
                }
            }
        }
    }
}
