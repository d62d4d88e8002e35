package com.garreno.app.repository

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

/** The empty home the repository falls back to when the timeline can't be loaded. */
class HomeResponse(
    val success: Boolean,
    val columnsPerRow: Int,
    val sections: ArrayList<Any?>,
    val favoriteSections: ArrayList<Any?>
)

/** What a failed login tells: the e-mail and password errors of a 422, or a message. */
class LoginResponse(val email: List<String>?, val password: List<String>?, val message: String? = null) {
    constructor(message: String?) : this(null, null, message)
    constructor() : this(null, null, null)
}

/** An error body: its code and its data, the data itself JSON text. */
class ResponseStringData(val error: String?, val data: String?)

/** The validation errors of a 422, each a JSON list of texts. */
class UserError(val email: JsonElement?, val password: JsonElement?)

object Utils {
    /** Reads JSON text into the type asked for. */
    object json {
        val gson = Gson()

        inline fun <reified T> decodeFromString(text: String): T =
            gson.fromJson(text, object : TypeToken<T>() {}.type)
    }
}
