package args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Lesson

/** Arguments of RatingDialogFragment: the lesson rated and whether the rating was asked for by force. */
data class RatingDialogArgs(val lesson: Lesson? = null, val isForceRating: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) =
            RatingDialogArgs(bundle.get("lesson") as Lesson?, bundle.getBoolean("isForceRating"))
    }
}
