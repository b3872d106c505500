/*
 * Feeds connectivity events into a ConnectivityMonitor's _online flag when kind is 0, and leaves
 * every other kind to the base callback.
 */
package app.ai.chat

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import connectivity.ConnectivityMonitor

/**
 * kind 0 needs a ConnectivityMonitor target; other kinds keep the platform's behaviour. A
 * mismatch throws ClassCastException on the first callback.
 */
class NetworkCallback(
    val kind: Int,
    val target: Any,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> (target as ConnectivityMonitor)._online.value = true
            else -> super.onAvailable(network)
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        when (kind) {
            0 -> {
                (target as ConnectivityMonitor)._online.value =
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
            else -> super.onCapabilitiesChanged(network, capabilities)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                val monitor = target as ConnectivityMonitor
                // Losing one network does not force offline: the flag is recomputed from
                // isConnected(), so it stays true while another connection remains.
                monitor._online.value = monitor.isConnected()
            }
            else -> super.onLost(network)
        }
    }
}
