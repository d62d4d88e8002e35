/*
 * Holds one story entry that Gson parses from the backend's JSON, and moves it between screens as
 * a hand-written Parcelable. writeToParcel and createFromParcel must list the fields in the same
 * order, so a new field has to go into both at the same place.
 */
package com.garreno.app.ui.stories.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One picture or video of a member's stories.
 */
data class StoryItem(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("type") var type: StoryType? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("hls") var hls: String? = null,
    @SerializedName("ago") var ago: String? = null,
    @SerializedName("views_count") var viewsCount: Int? = null,
    @SerializedName("viewed") var viewed: Boolean? = null
) : Parcelable {

    /**
     * Gson matches "type" by constant name. An unknown value leaves type null, and then isVideo
     * and isImage are both false.
     */
    enum class StoryType { IMAGE, VIDEO }

    val isVideo: Boolean get() = type == StoryType.VIDEO

    val isImage: Boolean get() = type == StoryType.IMAGE

    /**
     * Each nullable field is a 0/1 presence flag followed by its value when present, as in Stories;
     * the type goes as its name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (id == null) 0 else 1)
        id?.let { parcel.writeInt(it) }
        parcel.writeString(type?.name)
        parcel.writeString(image)
        parcel.writeString(hls)
        parcel.writeString(ago)
        parcel.writeInt(if (viewsCount == null) 0 else 1)
        viewsCount?.let { parcel.writeInt(it) }
        parcel.writeInt(if (viewed == null) 0 else 1)
        viewed?.let { parcel.writeInt(if (it) 1 else 0) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StoryItem> {
        /**
         * Fields are read back in write order. A null type was written as a null string and comes
         * back as null. Example: viewed = false is written as 1 then 0, and read back as false.
         */
        override fun createFromParcel(parcel: Parcel): StoryItem = StoryItem(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()?.let { StoryType.valueOf(it) },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        /**
         * Each slot starts as null, as the nullable element type allows.
         */
        override fun newArray(size: Int): Array<StoryItem?> = arrayOfNulls(size)
    }
}
