package app.network

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * What the app tells the backend about itself on each Api request (see AuthInterceptor).
 */
class AppInfo {
    val os: String = "android"
    val osVersion: String = Build.VERSION.RELEASE ?: ""
}

/**
 * The one setting for where the backend is: the system property "app.backend.url" (a base URL
 * ending in "api/v1/", e.g. http://127.0.0.1:8080/api/v1/) replaces the code's default base URLs,
 * which are used while it is unset.
 */
const val BACKEND_URL_PROPERTY = "app.backend.url"

fun backendUrl(defaultUrl: String): String = System.getProperty(BACKEND_URL_PROPERTY) ?: defaultUrl

/**
 * Sends a request made to an absolute URL under [defaultUrl] (TransferApi's upload) to the same
 * path under the set backend URL; with the setting unset, requests pass unchanged.
 */
class BackendUrlInterceptor(private val defaultUrl: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        val backend = System.getProperty(BACKEND_URL_PROPERTY)
        if (backend == null || !url.startsWith(defaultUrl)) return chain.proceed(request)
        return chain.proceed(request.newBuilder().url(backend + url.removePrefix(defaultUrl)).build())
    }
}
