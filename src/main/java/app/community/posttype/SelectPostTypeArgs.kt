package app.community.posttype

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.garreno.persistence.model.CommunityTag

/** Arguments of the post-type choice: the tag the post goes to, and whether it is edited. */
data class SelectPostTypeArgs(val tag: CommunityTag? = null, val isEditable: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SelectPostTypeArgs(
            BundleCompat.getParcelable(bundle, "selectedTag", CommunityTag::class.java),
            bundle.getBoolean("isEditable", false)
        )
    }
}
