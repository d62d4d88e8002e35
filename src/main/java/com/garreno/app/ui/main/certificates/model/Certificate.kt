/*
 * Holds one certificate record that Gson fills from the JSON keys in the annotations, and that
 * Android can pass between components as a Parcelable. writeToParcel writes the six nullable
 * strings in declaration order. CREATOR rebuilds the object by reading the same number of strings
 * back, so any added field needs the same change in both places.
 */
package com.garreno.app.ui.main.certificates.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Certificate(
    @SerializedName("uuid") val uuid: String?,
    @SerializedName("product_name") val productName: String?,
    @SerializedName("product_image") val productImage: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("conclusion_at") val conclusionAt: String?,
    @SerializedName("url") val url: String?,
) : Parcelable {

    override fun toString(): String {
        return "Certificate(UUID=$uuid, productName=$productName, productImage=$productImage, date=$date, conclusion_at=$conclusionAt, url=$url)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // let is called without a safe call, so it also runs for null. That null is written and
        // read back as null, which keeps every later field in its position.
        uuid.let { dest.writeString(it) }
        productName.let { dest.writeString(it) }
        productImage.let { dest.writeString(it) }
        date.let { dest.writeString(it) }
        conclusionAt.let { dest.writeString(it) }
        url.let { dest.writeString(it) }
    }

    companion object CREATOR : Parcelable.Creator<Certificate> {
        override fun newArray(size: Int): Array<Certificate?> {
            return arrayOfNulls(size)
        }

        // Reads the fields back in the order writeToParcel wrote them
        override fun createFromParcel(parcel: Parcel): Certificate {
            return Certificate(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }
    }
}
