/*
 * Abstract Parcelable base for playable songs: mutable metadata with empty-string or zero
 * defaults, plus a position kept outside the constructor.
 */
package com.garreno.persistence.model

import android.os.Parcelable

abstract class ASong(var songId: Int = 0,
                     var title: String? = "",
                     var artist: String? = "",
                     var source: String? = "",
                     var songType: Int = 0,
                     var length: String? = "",
                     var seen_URL: String? = "",
                     var auth: String? = "",
                     var last_time_seconds: Int? = 0) : Parcelable {
    @Transient
    var currentPosition: Long = 0
}
