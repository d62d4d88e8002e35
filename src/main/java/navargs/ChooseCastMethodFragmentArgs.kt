package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post

/** Arguments of the cast method chooser: the lesson or the post to play. */
data class ChooseCastMethodFragmentArgs(val lesson: Lesson? = null, val post: Post? = null) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) = bundle.run {
            classLoader = ChooseCastMethodFragmentArgs::class.java.classLoader
            ChooseCastMethodFragmentArgs(getParcelable("lesson"), getParcelable("post"))
        }
    }
}
