package app.lesson.detail

import com.garreno.app.ui.lesson.lesson_detail.MediaInterface

/** A host of lesson content (LessonDetailFragment, the community screens): player calls and the file button. */
interface LessonDetailListener : MediaInterface {
    fun onFileButtonClick() {}
}
