/*
 * Reads the single required Post argument for the live screen out of a navigation Bundle. A
 * missing key, a null value, or a Post type that is neither Parcelable nor Serializable each stop
 * the read with an exception instead of returning args.
 */
package app.community.live

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Post
import java.io.Serializable

data class LiveFragmentArgs(
    val post: Post
) : NavArgs{
    companion object{
        @JvmStatic
        fun fromBundle(bundle: Bundle): LiveFragmentArgs {
            // Sets the class loader so that Post can be resolved when the bundle unparcels the
            // stored value.
            bundle.setClassLoader(LiveFragmentArgs::class.java.classLoader)
            val share =
                if (bundle.containsKey("post")) {
                    // The check is on the Post class, not on the stored value, so it gives the
                    // same answer for every bundle.
                    if (Parcelable::class.java.isAssignableFrom(Post::class.java) ||
                        Serializable::class.java.isAssignableFrom(Post::class.java)
                    ) {
                        // A stored value of another type throws ClassCastException here, while a
                        // stored null passes through to the null check below.
                        bundle["post"] as Post?
                    } else {
                        throw UnsupportedOperationException(Post::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"post\" is missing and does not have an android:defaultValue")
                }
            // The key can be present yet hold null; that case is rejected here.
            if (share == null) {
                throw IllegalArgumentException("Argument \"post\" is marked as non-null but was passed a null value.")
            }
            return LiveFragmentArgs(share)
        }
    }
}
