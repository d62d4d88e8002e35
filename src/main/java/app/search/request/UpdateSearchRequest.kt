/*
 * Gson request body that pairs a search type with its search_id.
 */
package app.search.request

import com.google.gson.annotations.SerializedName

data class UpdateSearchRequest(
    @SerializedName("type")
    val type: String,
    @SerializedName("search_id")
    val searchId: String
)
