/*
 * Holds an enabled flag and a hint string, parceled by hand with the same nullable-Boolean
 * encoding that Action uses.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class ActivationCouponConfig(
    var enabled: Boolean? = null,
    var hint: String? = null
) : Parcelable {

     /**
      * null enabled writes 0, true writes 1,1 and false writes 1,0, and hint follows.
      * createFromParcel must read in exactly this order.
      */
     override fun writeToParcel(out: Parcel, flags: Int) {
        if (enabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (enabled == true) 1 else 0)
        }
        out.writeString(hint)
    }

     override fun describeContents(): Int {
        return 0
    }

     class Creator : Parcelable.Creator<ActivationCouponConfig> {
        /**
         * The value int is read only after a nonzero presence flag, so a 0 flag restores enabled
         * as null.
         */
        override fun createFromParcel(parcel: Parcel): ActivationCouponConfig {
            return ActivationCouponConfig(
                enabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                hint = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ActivationCouponConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivationCouponConfig> = Creator()
    }
}
