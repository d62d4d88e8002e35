/*
 * Reads the required, non-null lesson navigation argument from a Bundle and throws if it is
 * missing, null, or of an unsupported type.
 */
package app.ui.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Lesson
import java.io.Serializable

data class QuizFragmentArgs(
    val lesson: Lesson
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuizFragmentArgs {
            // Setting the class loader lets the bundle unparcel the Lesson class when it is read.
            bundle.setClassLoader(QuizFragmentArgs::class.java.classLoader)
            val __lesson : Lesson?
            if (bundle.containsKey("lesson")) {
                // This checks the Lesson class, not the stored value, so the result is the same
                // for every bundle.
                if (Parcelable::class.java.isAssignableFrom(Lesson::class.java) ||
                    Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
                    __lesson = bundle.get("lesson") as Lesson?
                } else {
                    throw UnsupportedOperationException(Lesson::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key.
                if (__lesson == null) {
                    throw IllegalArgumentException("Argument \"lesson\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"lesson\" is missing and does not have an android:defaultValue")
            }
            return QuizFragmentArgs(__lesson)
        }
    }
}
