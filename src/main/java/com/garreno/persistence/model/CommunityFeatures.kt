/*
 * Holds a nullable share flag and flattens it to an Android Parcel and back. Creator must read
 * ints in the same order writeToParcel writes them, so null, true and false all survive the round
 * trip.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class CommunityFeatures(var share_enabled: Boolean? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val shareEnabled = share_enabled
        // A null value is written as a single 0; otherwise a presence flag followed by the value
        if (shareEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (shareEnabled) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CommunityFeatures> {
        override fun createFromParcel(parcel: Parcel): CommunityFeatures {
            return CommunityFeatures(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
            )
        }

        override fun newArray(size: Int): Array<CommunityFeatures?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityFeatures> = Creator()
    }

}
