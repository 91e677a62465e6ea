/*
 * Exposes network reachability as a cold Flow of Booleans. Each collector registers its own
 * NetworkCallback and gets the current state once, right after registration. It then gets a fresh
 * value whenever capabilities change or a network is lost, and cancelling collection unregisters
 * the callback. Every value comes from checkOnline, which looks at the system's active network
 * rather than the network passed to the callback.
 */
package com.lge.support.fifth.application.data

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

class NetConnectService @Inject constructor(
    private val connectivityManager: ConnectivityManager
) {
    /**
     * Holds only the Wi-Fi transport; cellular and Ethernet are added separately when the request
     * is built.
     */
    private val validTransportTypes by lazy {
        NetworkCapabilities.TRANSPORT_WIFI
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    fun requestNetworkState(): Flow<Boolean> = callbackFlow {
        val listener = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                Timber.d("Network $network is now available")
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)

                Timber.d("The default network changed capabilities: $networkCapabilities")
                // trySend does not suspend; a value that cannot be delivered is dropped.
                trySend(checkOnline())
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                // Emits false when the lost network was still the active one; otherwise it
                // rechecks the active network.
                trySend(connectivityManager.activeNetwork != network && checkOnline())
                Timber.d("Network $network is no longer available")
            }
        }
        // With several transport types on one request, a network using any one of them matches.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .apply {
                    addTransportType(validTransportTypes)
                    addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                }.build(),
            listener
        )

        // Sent after registration so that a collector gets a value even if no callback fires.
        trySend(checkOnline())

        awaitClose { connectivityManager.unregisterNetworkCallback(listener) }
    }

    /**
     * Online means the active network reports both the internet and the validated capability; no
     * active network or no capabilities yields false.
     */
    private fun checkOnline(): Boolean {
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        return capabilities?.let {
            it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } ?: false
    }
}
