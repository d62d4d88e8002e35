/*
 * Stores a downloaded lesson flattened into one Room row, with its product and module fields
 * copied in, and turns it back into the app's lesson and player types. toLesson rebuilds a Lesson,
 * with nested Product, Module, Action and Attachment objects, from the flat columns and from
 * attachments loaded separately. toSong goes through toLesson.
 */
package com.garreno.persistence.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.garreno.persistence.model.attachments.AttachmentItem
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A downloaded lesson: one row of the Downloads table, its columns in the table's order.
 * download_status: 0 queued, 1 downloading, 3 done, 5 placeholder.
 */
@Parcelize
@Entity(tableName = "Downloads")
data class DownloadItem(
    var lesson_description: String? = null,
    var lesson_duration: Int? = null,
    var lesson_file: String? = null,
    @PrimaryKey var lesson_id: Int? = null,
    var lesson_seen: Boolean? = null,
    var lesson_name: String? = null,
    var lesson_order: Int? = null,
    var lesson_short_desc: String? = null,
    var lesson_thumb: String? = null,
    var lesson_type: String? = null,
    var lesson_video_id: String? = null,
    var lesson_video_host: String? = null,
    var lesson_next_lesson_id: Int? = null,
    var lesson_watermark: Boolean? = null,
    var lesson_percent_seen: Int? = null,
    var lesson_last_time_seconds: Int? = null,
    var lesson_max_time_seconds: Int? = null,
    var lesson_favorite: Boolean? = null,
    var lesson_chromecast_enabled: Boolean? = null,
    var product_id: Int? = null,
    var product_name: String? = null,
    var product_thumb: String? = null,
    var product_image: String? = null,
    var module_id: Int? = null,
    var module_name: String? = null,
    var download_created_at: Long = 0,
    var download_progress: Int = 0,
    var download_status: Int = -1,
    var download_ID: Long? = null,
    var download_path: String? = null,
    var panda_key: String? = null
) : Parcelable {

    /** The lesson's attachments; not a column, they live in the Attachments table. */
    @Ignore
    @IgnoredOnParcel
    var attachments: List<AttachmentItem>? = null

    /** A Panda video is fetched by its key and always stored as mp4. */
    fun isPandaFile(): Boolean = !panda_key.isNullOrEmpty()

    /**
     * attachments holds values only once someone sets them from the Attachments table; while it is
     * null, the Lesson also gets null rather than an empty list. Each AttachmentItem maps field by
     * field, its file_url becoming Attachment.file. Product and Module are always created, even
     * when every id and name in them is null.
     */
    fun toLesson(): Lesson = Lesson(
        description = lesson_description, duration = lesson_duration, file = lesson_file, id = lesson_id,
        lesson_seen = lesson_seen, name = lesson_name, order = lesson_order, short_desc = lesson_short_desc,
        thumb = lesson_thumb, type = lesson_type, video_id = lesson_video_id, videoHost = lesson_video_host,
        next_lesson_id = lesson_next_lesson_id, watermark = lesson_watermark, percent_seen = lesson_percent_seen,
        last_time_seconds = lesson_last_time_seconds, max_time_seconds = lesson_max_time_seconds,
        favorite = lesson_favorite, isChromecastEnabled = lesson_chromecast_enabled, panda_key = panda_key,
        // Opened from its file, the lesson goes where its type's action leads.
        action = Action(can_access = true, type = lesson_type, url = lesson_file),
        product = Product(id = product_id, name = product_name, thumb = product_thumb, image = product_image),
        module = Module(id = module_id, name = module_name),
        attachments = attachments?.mapTo(ArrayList()) { Attachment(it.id, it.file_url, it.filePath, it.title, it.order, it.share) }
    )

    /**
     * toSong passes an empty string and null first, then the product name or an empty string when
     * it is missing, and this download item itself last.
     */
    fun toSong(): ASong = toLesson().toSong("", null, product_name ?: "", this)
}
