/*
 * Handles a rating dialog result for the lesson detail screen. A force-rating flag opens the cast
 * lesson; otherwise a received Rating is stored on the fragment's lesson, and the adapter gets a
 * one-item list built from a copy of that lesson.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.garreno.persistence.model.LessonDetailItem
import com.garreno.persistence.model.Rating

class LessonDetailRatingResultListener(private val fragment: LessonDetailFragment) :
    (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, data: Bundle) {
        val rating = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getParcelable(
                "rating",
                Rating::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            data.getParcelable<Parcelable>("rating") as? Rating
        }

        val isForceRating = data.getBoolean("is_force_rating")
        // The flag takes precedence, so a rating sent with it is ignored; a missing flag reads as
        // false.
        if (isForceRating) {
            fragment.openCastLesson()
        } else if (rating != null) {
            val newRating = Rating(rating.id, rating.rating)
            fragment.lesson.rating = newRating
            val newLesson = fragment.lesson.copy(rating = newRating)

            fragment.lessonAdapter?.submitList(mutableListOf(LessonDetailItem(newLesson, fragment.downloadItem)))

        }
    }
}
