/*
 * Describes the navigation from the stories camera to the preview screen. actionId picks the
 * navigation action, and arguments packs the URI string, selected tag and front-camera flag into a
 * Bundle under fixed keys that the destination must read with the same names. equals and hashCode
 * compare those three values, so actions built with equal values are interchangeable.
 */
package com.garreno.app.ui.stories.camera

import android.os.Bundle
import com.garreno.app.R
import androidx.navigation.NavDirections

internal class StoriesCameraToPreviewAction(
    private val uriString: String,
    private val selectedTag: Int,
    private val isFrontCameraRecording: Boolean
) : NavDirections {
    override val actionId: Int = R.id.action_storiesCameraFragment_to_storiesPreviewFragment

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read, so changing one does not affect later reads.
            val result = Bundle()
            result.putString("uri_string", this.uriString)
            result.putInt("selectedTag", this.selectedTag)
            result.putBoolean("is_front_camera_recording", this.isFrontCameraRecording)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as StoriesCameraToPreviewAction

        if (uriString != other.uriString) return false
        if (selectedTag != other.selectedTag) return false
        if (isFrontCameraRecording != other.isFrontCameraRecording) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combination: for a uri hash h, tag 2 and front camera true the
        // result is 31*(31*h + 2) + 1.
        var result = uriString.hashCode()
        result = 31 * result + selectedTag
        result = 31 * result + if (isFrontCameraRecording) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ActionStoriesCameraFragmentToStoriesPreviewFragment(uriString=$uriString, selectedTag=$selectedTag, isFrontCameraRecording=$isFrontCameraRecording)"
    }
}
