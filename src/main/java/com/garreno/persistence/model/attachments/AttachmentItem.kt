package com.garreno.persistence.model.attachments

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * A downloaded attachment of a lesson: one row of the Attachments table.
 */
@Parcelize
@Entity(tableName = "Attachments")
data class AttachmentItem(
    @PrimaryKey var id: Int? = null,
    var lesson_id: Int? = null,
    var file_url: String? = null,
    @ColumnInfo(name = "file_path") var filePath: String? = null,
    var title: String? = null,
    var order: Int? = null,
    var share: Boolean? = null
) : Parcelable
