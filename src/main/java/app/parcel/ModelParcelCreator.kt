/*
 * Rebuilds one of four app model types from a Parcel, with the type fixed by the int given at
 * construction. createFromParcel reads fields in the exact order the writer must have used.
 * newArray returns a null-filled array of the same model class, so both methods resolve the type
 * code the same way.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable

import com.garreno.app.ui.main.certificates.model.Certificate
import com.garreno.app.ui.main.community.model.SocialCommunityResponse
import com.garreno.app.ui.main.search.model.SearchResponse
import com.garreno.app.ui.stories.model.Stories
import com.garreno.app.utils.navigation.NavigationResult
import com.garreno.persistence.model.HomeCategory
import com.garreno.persistence.model.Post

/**
 * Parcelable factory for app models, selected by type.
 */
class ModelParcelCreator<T>(@JvmField val type: Int) : Parcelable.Creator<T> {
    /**
     * Any type code other than 0, 1 or 2 is read as a NavigationResult made of two ints and a
     * Bundle.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when (type) {
        // Six strings are read in sequence and passed as the Certificate's constructor arguments
        // in that order.
        MODEL_CERTIFICATE -> Certificate(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )
        MODEL_SOCIAL_COMMUNITY -> SocialCommunityResponse(
            if (source.readInt() == 0) null else ArrayList(List(source.readInt()) {
                source.readParcelable<Post>(SocialCommunityResponse::class.java.classLoader) as Post
            }),
            if (source.readInt() == 0) null else ArrayList(List(source.readInt()) {
                // Each Stories entry carries its own flag, so a 0 gives a null element instead of
                // a Stories.
                if (source.readInt() == 0) null else Stories.CREATOR.createFromParcel(source)
            })
        )
        // The category list has no null flag: the count comes first, and a trailing string is read
        // after the items.
        MODEL_SEARCH -> SearchResponse(ArrayList(List(source.readInt()) {
            source.readParcelable<HomeCategory>(SearchResponse::class.java.classLoader) as HomeCategory
        }), source.readString())
        else -> NavigationResult(
            source.readInt(),
            source.readInt(),
            source.readBundle(NavigationResult::class.java.classLoader)
        )
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (type) {
        MODEL_CERTIFICATE -> arrayOfNulls<Certificate>(size) as Array<T?>
        MODEL_SOCIAL_COMMUNITY -> arrayOfNulls<SocialCommunityResponse>(size) as Array<T?>
        MODEL_SEARCH -> arrayOfNulls<SearchResponse>(size) as Array<T?>
        else -> arrayOfNulls<NavigationResult>(size) as Array<T?>
    }

    companion object {
        const val MODEL_CERTIFICATE = 0
        const val MODEL_SOCIAL_COMMUNITY = 1
        const val MODEL_SEARCH = 2
    }
}
