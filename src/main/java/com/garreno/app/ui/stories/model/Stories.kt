/*
 * Holds one user's story group, mapped from JSON by the Gson names, with helpers to pick a
 * starting story and collect video sources. It also has a hand-written Parcelable form. Each
 * nullable int or boolean is parcelled as a presence flag followed by its value, and the StoryItem
 * list as a count followed by each item. writeToParcel and createFromParcel must therefore list
 * the fields in the same order.
 */
package com.garreno.app.ui.stories.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Stories(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("verified") var verified: Boolean? = null,
    @SerializedName("is_producer") var isProducer: Boolean? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("viewed") var viewed: Boolean? = null,
    @SerializedName("stories_last_72h") var lastStories: ArrayList<StoryItem> = ArrayList()
) :  Parcelable {
    /**
     * Returns the index of the first item whose viewed is exactly false; null does not count as
     * unseen. For viewed [true, null, false] it returns 2, and it returns 0 when every item is
     * seen or the list is empty.
     */
    fun getFirstUnseenStoriesOrFirst(): Int {
        lastStories.forEachIndexed { index, it ->
            if (it.viewed == false) {
                return index
            }
        }
        return 0
    }

    fun getGroupStoriesUris(): List<Uri> {
        // Keeps only VIDEO items that carry an hls address and parses each into a Uri, preserving
        // lastStories order.
        val groupMetaExoPlayer = lastStories.filter {
            it.type == StoryItem.StoryType.VIDEO &&  it.hls != null
        }
        return groupMetaExoPlayer.mapNotNull {
            it.hls?.let { hls -> Uri.parse(hls) }
        }
    }

    /**
     * The index counts only isVideo items, not all of lastStories; -1 when no item has that id.
     */
    fun getRelativeStoriesVideoIndex(targetStoryId: Int): Int {
        val storiesOfStory = lastStories
        val videoStoriesOfStory = storiesOfStory.filter {
            it.isVideo
        }
        // For items [photo, video id 7, video id 9] and target 9 the result is 1.
        return videoStoriesOfStory.indexOfFirst {
            it.id == targetStoryId
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag first: 0 means null and no value follows, 1 is followed by the int.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        // writeString handles null itself, so strings need no flag.
        parcel.writeString(name)
        parcel.writeString(image)

        if (verified == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans travel as 1 or 0 after their presence flag.
            parcel.writeInt(if(verified!!) 1 else 0)
        }

        if (isProducer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if(isProducer!!) 1 else 0)
        }

        parcel.writeString(email)

        if (viewed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if(viewed!!) 1 else 0)
        }

        // The count comes before the items so the reader knows how many StoryItems to rebuild.
        parcel.writeInt(lastStories.size)
        lastStories.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Stories> {
        override fun createFromParcel(parcel: Parcel): Stories {
            // Kotlin evaluates constructor arguments left to right, which is what lets these
            // inline reads consume the parcel in the write order; each flag read decides whether a
            // value read follows.
            return Stories(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                arrayListOf<StoryItem>().apply {
                    repeat(parcel.readInt()) {
                        add(StoryItem.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Stories?> {
            return arrayOfNulls(size)
        }
    }
}
