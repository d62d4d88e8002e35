package app.network

import app.session.SessionManager2
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the app's headers to every Api request, and, while a user is logged in, the session's
 * "Authorization: Bearer <api_token>".
 */
class AuthInterceptor(private val session: SessionManager2, private val appInfo: AppInfo) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("os", appInfo.os)
            .header("os_version", appInfo.osVersion)
        if (session.isLoggedIn()) builder.header("Authorization", session.getAuthHeader())
        return chain.proceed(builder.build())
    }
}
