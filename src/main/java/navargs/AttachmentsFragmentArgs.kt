/*
 * Reads the attachments screen's lesson and download item from a navigation bundle; either may be
 * absent and is then null.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson

/** Arguments of the attachments screen. */
data class AttachmentsFragmentArgs(val lesson: Lesson? = null, val downloadItem: DownloadItem? = null) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) = bundle.run {
            // Lets getParcelable find the app's model classes.
            classLoader = AttachmentsFragmentArgs::class.java.classLoader
            AttachmentsFragmentArgs(getParcelable("lesson"), getParcelable("downloadItem"))
        }
    }
}
