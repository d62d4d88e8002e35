package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A file attached to a lesson; filePath is set once it is downloaded.
 */
@Parcelize
data class Attachment(
    var id: Int? = null,
    var file: String? = null,
    var filePath: String? = null,
    var title: String? = null,
    var order: Int? = null,
    var share: Boolean? = null
) : Parcelable
