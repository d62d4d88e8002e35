/*
 * Navigation arguments for a lesson screen, read from a Bundle by fromBundle. All three arguments
 * are optional: a missing lesson_id gives -1, a missing lesson gives null, and a missing
 * lesson_id_string keeps its default. If lesson_id_string is present but holds null,
 * IllegalArgumentException is thrown.
 */
package app.fragment.args

import android.os.Bundle
import android.os.Parcelable
import com.garreno.persistence.model.Lesson
import java.io.Serializable
import androidx.navigation.NavArgs

data class GetLessonFragmentArgs(
    val lessonId: Int = -1,
    val lesson: Lesson? = null,
    val lessonIdString: String = "",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GetLessonFragmentArgs {
            // Setting the class loader first lets the Bundle unparcel the app's Lesson class when
            // bundle["lesson"] is read.
            bundle.setClassLoader(GetLessonFragmentArgs::class.java.classLoader)
            var lessonId_ = -1
            if (bundle.containsKey("lesson_id")) {
                lessonId_ = bundle.getInt("lesson_id")
            }
            var lesson_: Lesson? = null
            if (bundle.containsKey("lesson")) {
                // This check tests Lesson's class, not the stored value, so it either passes for
                // every call or throws for every call that carries a lesson key.
                if (Parcelable::class.java.isAssignableFrom(Lesson::class.java) || Serializable::class.java.isAssignableFrom(
                        Lesson::class.java
                    )
                ) {
                    lesson_ = bundle["lesson"] as Lesson?
                } else {
                    throw UnsupportedOperationException(Lesson::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            var lessonIdString_ = ""
            if (bundle.containsKey("lesson_id_string")) {
                lessonIdString_ = bundle.getString("lesson_id_string") ?: throw IllegalArgumentException(
                    "Argument \"lesson_id_string\" is marked as non-null but was passed a null value."
                )
            }
            return GetLessonFragmentArgs(lessonId_, lesson_, lessonIdString_)
        }

    }
}
