/*
 * Holds one search's categories and its optional id. Gson reads them from JSON through the
 * SerializedName keys, and the class can be written to an Android Parcel.
 */
package com.garreno.app.ui.main.search.model

import android.os.Parcel
import android.os.Parcelable
import com.garreno.persistence.model.HomeCategory
import com.google.gson.annotations.SerializedName
import app.parcel.ModelParcelCreator

data class SearchResponse(
    @SerializedName("searchResult")
    val searchResult: ArrayList<HomeCategory>,
    /** The search's id, which the search update sends back. */
    @SerializedName("search_id")
    val searchId: String? = null
) : Parcelable {

    // True when no category holds any product or lesson
    fun isEmpty(): Boolean {
        // An empty list returns true at once. Null product or lesson lists count the same as empty
        // ones.
        if (searchResult.isNotEmpty()) {
            return searchResult.none {
                it.products?.isNotEmpty() == true || it.lessons?.isNotEmpty() == true
            }
        }
        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count is written before the categories and the id after them, so anything reading
        // this Parcel must take the values in that order.
        out.writeInt(searchResult.size)
        searchResult.forEach {
            out.writeParcelable(it, flags)
        }
        out.writeString(searchId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResponse> = ModelParcelCreator(2)
    }
}
