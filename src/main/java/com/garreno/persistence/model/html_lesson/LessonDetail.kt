package com.garreno.persistence.model.html_lesson

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The HTML body of a lesson, kept apart from the lesson: one row of the LessonDetail table.
 */
@Entity(tableName = "LessonDetail")
data class LessonDetail(
    @PrimaryKey var id: Int? = null,
    var description: String? = null
)
