/*
 * Carries a navigation destination's arguments: a required array of Stories and a starting group
 * position. fromBundle reads both from a Bundle. hashCode and toString use the array's contents.
 */
package g2

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.app.ui.stories.model.Stories

data class StoriesActivityArgs(
    val startGroupPosition: Int,
    val storiesGroup: Array<Stories>
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoriesActivityArgs) return false
        if (storiesGroup != other.storiesGroup) return false
        if (startGroupPosition != other.startGroupPosition) return false
        return true
    }

    /**
     * Content hash times 31 plus position; for example, content hash 2 and position 5 give 67.
     */
    override fun hashCode() = storiesGroup.contentHashCode() * 31 +
        startGroupPosition

    override fun toString(): String = "StoriesActivityArgs(storiesGroup=" + storiesGroup.contentToString() +
        ", startGroupPosition=" + startGroupPosition + ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoriesActivityArgs {
            // Set before reading so the Parcelable Stories items are unmarshalled with this
            // class's loader.
            bundle.classLoader = StoriesActivityArgs::class.java.classLoader
            val stories = if (bundle.containsKey("storiesGroup")) {
                run {
                    // getParcelableArray yields Parcelable items, so each one is cast into a new
                    // Array<Stories>. An item of any other type throws ClassCastException.
                    val array = bundle.getParcelableArray("storiesGroup")
                    array?.run {
                        Array(size) { get(it) as Stories }
                    }
                }
            } else {
                // A missing key and a key holding null both end in IllegalArgumentException, with
                // different messages.
                throw IllegalArgumentException(
                    "Required argument \"storiesGroup\" is missing and does not have an android" +
                        ":defaultValue"
                )
            }
            if (stories == null) {
                throw IllegalArgumentException(
                    "Argument \"storiesGroup\" is marked as non-null but was passed a null value."
                )
            }
            // Optional argument; a Bundle without the key gives position 0.
            val startGroupPosition = if (bundle.containsKey("startGroupPosition")) {
                bundle.getInt("startGroupPosition")
            } else {
                0
            }
            return StoriesActivityArgs(startGroupPosition, stories)
        }
    }
}
