package createpost

import android.net.Uri
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.garreno.persistence.model.CommunityTag

/** Arguments of the create-post screen: a preselected tag and image, the post type, and edit mode. */
data class CreatePostFragmentArgs(
    val tag: CommunityTag? = null,
    val isEditMode: Boolean = false,
    val type: String = "TEXT",
    val uri: Uri? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CreatePostFragmentArgs(
            BundleCompat.getParcelable(bundle, "tag", CommunityTag::class.java),
            bundle.getBoolean("isEditMode", false),
            bundle.getString("type") ?: "TEXT",
            BundleCompat.getParcelable(bundle, "uri", Uri::class.java)
        )
    }
}
