package lessons.adapters

import android.view.View
import com.garreno.persistence.model.Lesson

/**
 * One listener for both favorite-row clicks: (holder, lesson) opens the lesson, (lesson, holder)
 * removes it from the favorites.
 */
class FavoriteClickListener : View.OnClickListener {
    private val holder: FavoriteLessonViewHolder
    private val lesson: Lesson
    private val remove: Boolean

    constructor(holder: FavoriteLessonViewHolder, lesson: Lesson) {
        this.holder = holder
        this.lesson = lesson
        this.remove = false
    }

    constructor(lesson: Lesson, holder: FavoriteLessonViewHolder) {
        this.holder = holder
        this.lesson = lesson
        this.remove = true
    }

    override fun onClick(view: View) {
        if (remove) FavoriteLessonViewHolder.removeFavorite(holder, lesson)
        else FavoriteLessonViewHolder.openLesson(holder, lesson)
    }
}
