/*
 * Reports whether any network on the device has the internet capability. The constructor registers
 * networkCallback for networks with that capability, and shutdown unregisters the same instance,
 * so shutdown is needed once the monitor is no longer used. onNetworkChanged recomputes the answer
 * over all networks and pushes it to the listener, while hasInternet answers on demand.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.connectivity.NetworkListener

internal class ConnectivityMonitor : NetworkMonitor {

    private val connectivityManager: ConnectivityManager
    private val listener: NetworkStateListener
    private val networkCallback: ConnectivityCallback

    constructor(connectivityManager: ConnectivityManager, listener: NetworkStateListener) {
        this.connectivityManager = connectivityManager
        this.listener = listener
        // The callback is kept in a field so that shutdown can unregister the exact instance
        // registered here.
        networkCallback = ConnectivityCallback(this)
        // 12 = NetworkCapabilities.NET_CAPABILITY_INTERNET
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(12).build(),
            networkCallback
        )
    }

    companion object {
        /**
         * The network passed in is judged by the supplied isConnected flag, not by its
         * capabilities, and every other network by its capability. Example: Wi-Fi reported
         * disconnected while mobile data has the capability still gives true.
         */
        @JvmStatic
        fun onNetworkChanged(connectivityMonitor: ConnectivityMonitor, network: Network, isConnected: Boolean) {
            var hasInternet = false
            for (next in connectivityMonitor.connectivityManager.allNetworks) {
                if (if (next == network) {
                        isConnected
                    } else {
                        val networkCapabilities =
                            connectivityMonitor.connectivityManager.getNetworkCapabilities(next)
                        networkCapabilities != null && networkCapabilities.hasCapability(
                            12
                        )
                    }) {
                    hasInternet = true
                    break
                }
            }
            (connectivityMonitor.listener as NetworkListener).setHasInternet(hasInternet)
        }
    }

    /**
     * Stops at the first network with the capability; false when none has it or no networks exist.
     */
    override fun hasInternet(): Boolean {
        var hasInternet = false
        for (network in connectivityManager.allNetworks) {
            val networkCapabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
                hasInternet = true
                break
            }
        }
        return hasInternet
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
