package com.garreno.app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.garreno.app.api.Resource
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import retrofit2.Response

/**
 * Runs one Api call and reports it as LiveData: LOADING first, then SUCCESS with the body (its HTTP
 * code in meta under "status_code_key"), or ERROR with the HTTP code and the server's message (its
 * "message" field when the error body is JSON, else the body itself; the exception's message when
 * no reply came).
 */
open class BaseRepository {

    fun <T> fetch(apiCall: suspend () -> Response<T>): LiveData<Resource<T>> =
        fetch(apiCall, { it }, { null to null })

    /**
     * [onSuccess] may change or store the body before it is delivered; [onError] reads the error
     * body, and the second value of its pair, when it is a String, replaces the error message.
     */
    fun <T> fetch(
        apiCall: suspend () -> Response<T>,
        onSuccess: (T) -> T = { it },
        onError: (String?) -> Pair<Any?, Any?>
    ): LiveData<Resource<T>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val result = try {
            val response = apiCall()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Resource(Resource.Status.SUCCESS, onSuccess(body), null, null, mapOf("status_code_key" to response.code()))
            } else {
                val errorBody = response.errorBody()?.string()
                val message = onError(errorBody).second as? String ?: serverMessage(errorBody)
                Resource<T>(Resource.Status.ERROR, null, message, Resource.Error(response.code(), message))
            }
        } catch (e: Exception) {
            Resource<T>(Resource.Status.ERROR, null, e.message, Resource.Error(0, e.message))
        }
        emit(result)
    }

    private fun serverMessage(errorBody: String?): String? = try {
        JsonParser.parseString(errorBody).asJsonObject.get("message")?.asString ?: errorBody
    } catch (e: Exception) {
        errorBody
    }
}
