package app.community.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import com.garreno.persistence.model.CommunityTag

object BundleUtils {
    /** The tag a screen was given under "CommunityTag" (typed read of API 33). */
    fun getCommunityTag(bundle: Bundle): Parcelable? = BundleCompat.getParcelable(bundle, "CommunityTag", CommunityTag::class.java)
}
