/*
 * Lets Gson read a boolean written as JSON true/false, as the strings "true"/"false" in any letter
 * case, or as the numbers 0 and 1. Any other value, or a non-primitive or null element, gives null
 * because every failure is swallowed.
 */
package app.core

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

class BooleanJsonDeserializer : JsonDeserializer<Boolean?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Boolean? {
        var bool: Boolean? = null
        try {
            val primitive = json as JsonPrimitive?
            if (primitive!!.isBoolean) {
                bool = primitive.asBoolean
            } else if (primitive.isString) {
                val value = primitive.asString
                if (value.equals("true", ignoreCase = true)) {
                    bool = true
                } else if (value.equals("false", ignoreCase = true)) {
                    bool = false
                }
            } else {
                // Example: 1 gives true, 2 gives null, and 1.5 is truncated by asInt to 1 and so
                // reads as true.
                val value = primitive.asInt
                bool = if (value == 0) false else if (value == 1) true else null
            }
        } catch (ignore: Exception) {
        }
        return bool
    }
}
