/*
 * Holds a navigation destination's arguments: a required CommunityTag, an expiredStory flag
 * defaulting to false, and a privateStoryId defaulting to -1. fromBundle throws
 * IllegalArgumentException when the tag is absent or null. For the other two keys it falls back to
 * the same defaults as the constructor.
 */
package g4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.CommunityTag
import java.io.Serializable

data class PrivateTagPostsFragmentArgs(
    val selectedTag: CommunityTag,
    val expiredStory: Boolean = false,
    val privateStoryId: Int = -1
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrivateTagPostsFragmentArgs {
            // Set before reading so a parcelled CommunityTag is unmarshalled with this class's
            // loader.
            bundle.classLoader = PrivateTagPostsFragmentArgs::class.java.classLoader
            val selectedTag = if (bundle.containsKey("selectedTag")) {
                // CommunityTag must implement Parcelable or Serializable, otherwise reading throws
                // even when the key is present. bundle.get returns the stored object untyped, and
                // the cast throws ClassCastException for any other type.
                if (Parcelable::class.java.isAssignableFrom(CommunityTag::class.java) ||
                    Serializable::class.java.isAssignableFrom(CommunityTag::class.java)) {
                    bundle.get("selectedTag") as CommunityTag?
                } else {
                    throw UnsupportedOperationException(CommunityTag::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"selectedTag\" is missing and does not have an android" +
                        ":defaultValue"
                )
            }
            if (selectedTag == null) {
                throw IllegalArgumentException(
                    "Argument \"selectedTag\" is marked as non-null but was passed a null value."
                )
            }
            // A Bundle holding only selectedTag gives (tag, false, -1).
            val expiredStory = if (bundle.containsKey("expiredStory")) {
                bundle.getBoolean("expiredStory")
            } else {
                false
            }
            val privateStoryId = if (bundle.containsKey("privateStoryId")) {
                bundle.getInt("privateStoryId")
            } else {
                -1
            }
            return PrivateTagPostsFragmentArgs(selectedTag, expiredStory, privateStoryId)
        }
    }
}
