/*
 * Callback that receives the lesson the user clicked.
 */
package app.home;

import com.garreno.persistence.model.Lesson;

public interface LessonClickListener {
    void onLessonClick(Lesson lesson);
}
