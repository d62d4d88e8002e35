/*
 * Reads the PDF reader's arguments from a navigation bundle; every one is optional.
 */
package pdfreader

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Attachment
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson

/** Arguments of the PDF reader; the directions put the file's URL under "fileURL". */
data class PDFReaderFragmentArgs(
    val lesson: Lesson? = null,
    val title: String? = null,
    val pdfUrl: String? = null,
    val downloadItem: DownloadItem? = null,
    val isAttachment: Boolean = false,
    val attachment: Attachment? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) = bundle.run {
            // Set before getParcelable so that the app's Lesson, DownloadItem and Attachment
            // classes can be found when unparcelling.
            classLoader = PDFReaderFragmentArgs::class.java.classLoader
            // Missing keys give null, and a missing isAttachment gives false, matching the
            // constructor defaults.
            PDFReaderFragmentArgs(getParcelable("lesson"), getString("title"), getString("fileURL"),
                getParcelable("downloadItem"), getBoolean("isAttachment"), getParcelable("attachment"))
        }
    }
}
