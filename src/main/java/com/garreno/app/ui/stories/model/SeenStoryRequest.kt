/*
 * Request body listing story ids to mark as seen. Gson names the list "stories", and the parcel
 * form is the count followed by each id.
 */
package com.garreno.app.ui.stories.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SeenStoryRequest(
    @SerializedName("stories") val stories: List<Int>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many ints to read; an empty list
        // writes just 0.
        parcel.writeInt(stories.size)
        stories.forEach {
            parcel.writeInt(it)
        }
    }

    override fun describeContents(): Int = 0
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SeenStoryRequest> {
            override fun createFromParcel(parcel: Parcel): SeenStoryRequest {
                // Reads must mirror writeToParcel in order; the result is a new mutable list.
                val count = parcel.readInt()
                val ret = mutableListOf<Int>()
                repeat(count) {
                    ret.add(parcel.readInt())
                }
                return SeenStoryRequest(ret)
            }

            override fun newArray(size: Int): Array<SeenStoryRequest?> = arrayOfNulls(size)
        }
    }
}
