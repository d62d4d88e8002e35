package casttv

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post

/** Arguments of the smart-TV pairing screen: the lesson or the post to play. */
data class CastTVArgs(val lesson: Lesson? = null, val post: Post? = null) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) = bundle.run {
            classLoader = CastTVArgs::class.java.classLoader
            CastTVArgs(getParcelable("lesson"), getParcelable("post"))
        }
    }
}
