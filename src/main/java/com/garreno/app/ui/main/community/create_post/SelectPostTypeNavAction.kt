/*
 * Describes navigation from the create-post screen to post-type selection, carrying an optional
 * image uri, an optional tag and a privacy flag. The arguments getter writes them under the keys
 * uri, selectedTag and isPrivate, and equals and hashCode compare all three fields.
 */
package com.garreno.app.ui.main.community.create_post

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.CommunityTag
import java.io.Serializable

class SelectPostTypeNavAction(
    private val uri: Uri?,
    private val selectedTag: CommunityTag?,
    private val isPrivate: Boolean
): NavDirections {

    override val actionId: Int = R.id.action_createPostFragment_to_selectPostTypeFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()

            // The storage kind is chosen from the class, and a null uri or tag is still written as
            // a null entry under its key. If a class implements neither interface, its key is
            // skipped rather than throwing.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("uri", this.uri as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("uri", this.uri as Serializable?)
            }

            if (Parcelable::class.java.isAssignableFrom(CommunityTag::class.java)) {
                result.putParcelable("selectedTag", this.selectedTag as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(CommunityTag::class.java)) {
                result.putSerializable("selectedTag", this.selectedTag as Serializable?)
            }
            result.putBoolean("isPrivate", this.isPrivate)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectPostTypeNavAction) return false
        if (uri != other.uri) return false
        if (selectedTag != other.selectedTag) return false
        if (isPrivate != other.isPrivate) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash combines the fields with the factor 31, counting nulls as 0 and isPrivate as 1
        // or 0. For example, a null uri and null tag with isPrivate true give 31*(31*0+0)+1 = 1.
        var result = uri?.hashCode() ?: 0
        result = 31 * result + (selectedTag?.hashCode() ?: 0)
        result = 31 * result + if (isPrivate) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ActionCreatePostFragmentToSelectPostTypeFragment(uri=$uri, selectedTag=$selectedTag," +
                " isPrivate=$isPrivate)"
    }
}
