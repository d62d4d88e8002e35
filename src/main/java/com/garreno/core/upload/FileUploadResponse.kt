/*
 * Holds the nullable file and url strings that Gson fills from an upload response.
 */
package com.garreno.core.upload

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FileUploadResponse(
    @SerializedName("file")
    var file: String? = null,
    @SerializedName("url")
    var url: String? = null
)
