/*
 * Holds an action's access flag, type string and URL, and parcels them by hand. The companion's
 * TYPE_ constants are the type values compared elsewhere, for example TYPE_SOUND in
 * DownloadManager2.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class Action(
    var can_access: Boolean? = null,
    var type: String? = null,
    var url: String? = null
) : Parcelable {

     /**
      * A presence int comes before can_access so that null survives the round trip: null writes 0,
      * true writes 1,1 and false writes 1,0. The write order must match createFromParcel.
      */
     override fun writeToParcel(out: Parcel, flags: Int) {
        if (can_access == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (can_access == true) 1 else 0)
        }

        out.writeString(type)
        out.writeString(url)
    }

     override fun describeContents(): Int {
        return 0
    }

     class Creator : Parcelable.Creator<Action> {
        /**
         * The first readInt is the presence flag, and the value int is read only when the flag is
         * nonzero. The named arguments are evaluated in source order, so type and url are read
         * after the flag.
         */
        override fun createFromParcel(parcel: Parcel): Action {
            return Action(
                can_access = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                type = parcel.readString(),
                url = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Action?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val TYPE_INTERNAL_URL: String = "INTERNAL_URL"
        const val TYPE_EXTERNAL_URL: String = "EXTERNAL_URL"
        const val TYPE_PAYWALL: String = "PAYWALL"
        const val TYPE_REGISTER: String = "REGISTER"
        const val TYPE_CONFIRM_EMAIL: String = "EMAIL_CONFIRMATION"
        const val TYPE_FILE: String = "FILE"
        const val TYPE_IMAGE: String = "IMAGE"
        const val TYPE_VIDEO: String = "VIDEO"
        const val TYPE_SOUND: String = "SOUND"
        const val TYPE_HTML: String = "HTML"
        const val TYPE_QUIZ: String = "QUIZ"
        const val TYPE_WAITING: String = "WAITING"
        @JvmField
        val CREATOR: Parcelable.Creator<Action> = Creator()
    }
}
