/*
 * Rewrites each outgoing OkHttp request's Cache-Control header from a live connectivity check:
 * ConnectivityManager, reached through the Koin scope's Android context, decides online or
 * offline, and the request is copied with the matching header before the chain continues.
 */
package com.garreno.app.di

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

// ---------------------------------------------------------------------------
// Interceptor that adds proper Cache-Control headers based on network status
// ---------------------------------------------------------------------------
class ConnectivityCacheInterceptor(private val scope: Scope) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Resolved from the Koin scope on each request rather than stored, so the scope must still
        // hold an Android context whenever a call runs.
        val context = scope.androidContext()
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // API 23 and up read network capabilities; older releases fall back to the deprecated
        // NetworkInfo connected flag.
        val isConnected = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = if (network != null) connectivityManager.getNetworkCapabilities(network) else null
            capabilities?.let {
                when {
                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    // Only Wi-Fi, cellular and Ethernet count as online; any other transport, or
                    // no active network at all, is treated as offline.
                    it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> false
                }
            } ?: false
        } else {
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }

        // These are request directives: 604800 is 7 days × 86400 seconds, and with only-if-cached
        // OkHttp never goes to the network, answering a cache miss with a 504 response.
        val cacheControl = if (isConnected) {
            // Online: cache responses for 30 seconds
            "public, max-age=30"
        } else {
            // Offline: Use cache aggressively (7 days)
            "public, only-if-cached, max-stale=604800"
        }

        val request2 = request.newBuilder()
            .header("Cache-Control", cacheControl)
            .build()

        return chain.proceed(request2)
    }
}
