/*
 * Describes the navigation from the attachments screen to the PDF reader and packs the constructor
 * values into the argument Bundle for the destination. The keys are "lesson", "title", "fileURL",
 * "downloadItem", "isAttachment" and "attachment". equals and hashCode cover all six values, so
 * two actions built from equal values compare equal.
 */
package com.garreno.app.ui.lesson.attachments

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.Attachment
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import androidx.navigation.NavDirections
import java.io.Serializable

public class OpenPdfAction(
  private val attachment: Attachment?,
  private val downloadItem: DownloadItem?,
  private val lesson: Lesson?,
  private val title: String?,
  private val fileUrl: String?,
) : NavDirections {
  /**
   * This is fixed at true and not a constructor parameter, so every Bundle carries isAttachment =
   * true.
   */
  private val isAttachment: Boolean = true

  public override val actionId: Int get() = R.id.action_attachmentsFragment_to_PDFReaderFragment

  /**
   * A new Bundle is built on each read of this property.
   */
  public override val arguments: Bundle get() {
    val result = Bundle()
    // The choice depends on the class, not the value; if Lesson were neither type, the "lesson"
    // key would simply be left out.
    if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
      result.putParcelable("lesson", lesson as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
      result.putSerializable("lesson", lesson as Serializable?)
    }
    result.putString("title", this.title)
    result.putString("fileURL", this.fileUrl)
    if (Parcelable::class.java.isAssignableFrom(DownloadItem::class.java)) {
      result.putParcelable("downloadItem", downloadItem as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DownloadItem::class.java)) {
      result.putSerializable("downloadItem", downloadItem as Serializable?)
    } else {
      // Because the check is on the class, this would throw even when downloadItem itself is null.
      throw UnsupportedOperationException(DownloadItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("isAttachment", this.isAttachment)
    if (Parcelable::class.java.isAssignableFrom(Attachment::class.java)) {
      result.putParcelable("attachment", attachment as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Attachment::class.java)) {
      result.putSerializable("attachment", attachment as Serializable?)
    }
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is OpenPdfAction) return false
    if (downloadItem != other.downloadItem) return false
    if (lesson != other.lesson) return false
    if (title != other.title) return false
    if (fileUrl != other.fileUrl) return false
    if (isAttachment != other.isAttachment) return false
    if (attachment != other.attachment) return false
    return true
  }

  public override fun hashCode(): Int {
    // The fields are folded with multiplier 31 in equals order, with a null counting as 0 and
    // isAttachment as 1; with every field null the steps give 0, 0, 0, 0, 1, then 31.
    var result = downloadItem?.hashCode() ?: 0
    result = 31 * result + (lesson?.hashCode() ?: 0)
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (fileUrl?.hashCode() ?: 0)
    result = 31 * result + (if (isAttachment) 1 else 0)
    result = 31 * result + (attachment?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String {
    return "ActionAttachmentsFragmentToPDFReaderFragment(downloadItem=" + downloadItem + ", lesson=" +
        lesson + ", title=" + title + ", fileURL=" + fileUrl + ", isAttachment=" + isAttachment +
        ", attachment=" + attachment + ")"
  }
}
