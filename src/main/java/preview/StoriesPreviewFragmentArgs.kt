/*
 * Builds the stories preview's arguments from the camera's bundle.
 */
package preview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The preview's arguments, under the keys that the camera's action writes (uri_string, selectedTag,
 * is_front_camera_recording).
 */
data class StoriesPreviewFragmentArgs(val videoUri: String, val tagId: Int = -1, val flipCamera: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoriesPreviewFragmentArgs {
            bundle.classLoader = StoriesPreviewFragmentArgs::class.java.classLoader
            // uri_string is required; without it this throws IllegalArgumentException.
            val videoUri = requireNotNull(bundle.getString("uri_string")) { "Required argument \"uri_string\" is missing" }
            // Absent values fall back to -1 and false, the same as the constructor defaults.
            return StoriesPreviewFragmentArgs(videoUri, bundle.getInt("selectedTag", -1), bundle.getBoolean("is_front_camera_recording", false))
        }
    }
}
