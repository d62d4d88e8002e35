/*
 * Stores any object as a Gson JSON string in a private SharedPreferences file named after the
 * package plus "_preferences". put serializes a value under a key, and get turns it back into the
 * requested class. get returns null when the key is missing, empty, or cannot be parsed into that
 * type. Writes use apply, so they are saved asynchronously.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class PreferenceStore(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    private val gson: Gson = GsonBuilder().create()

    fun remove2(key: String?) {
        preferences.edit().remove(key).apply()
    }

    /** Empties the store (the login screen calls it before a new user is set). */
    fun clear() = preferences.edit().clear().apply()

    operator fun <T> get(type: Class<T>, key: String?): T? {
        try {
            val data: String? = preferences.getString(key, null)
            if (data != null && data.isNotEmpty()) {
                val dataModel: Any? = gson.fromJson(data, type)
                return dataModel as? T
            }
        } catch (ignore: Exception) {
        }
        return null
    }

    fun put(o: Any?, key: String?) {
        val data: String = gson.toJson(o)
        preferences.edit().putString(key, data).apply()
    }
}
