package app.ai.chat

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import b3.v_2
import connectivity.DrawContext

/**
 * kind 0 needs a DrawContext target, and any other kind needs i3.g_2. A mismatch throws
 * ClassCastException on the first callback.
 */
class NetworkCallback(
    val kind: Int,
    val target: Any,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> (target as DrawContext)._amoledColors.value = true
            else -> super.onAvailable(network)
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        when (kind) {
            0 -> {
                (target as DrawContext)._amoledColors.value =
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
            else -> {
                v_2.d().a(i3.h_2.a, "Network capabilities changed: $capabilities")
                val tracker = target as i3.g_2
                // From API 28 the state is built from the given capabilities, with metered being
                // the inverse of NOT_METERED. Earlier versions call i3.h_2.a on tracker.f instead.
                val state = if (Build.VERSION.SDK_INT >= 28) {
                    g3.h_2(
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
                        !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED),
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING),
                    )
                } else {
                    i3.h_2.a(tracker.f)
                }
                tracker.b(state)
            }
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                val drawContext = target as DrawContext
                // Recomputed with isConnected rather than set to false, since the lost network may
                // not be the only one.
                drawContext._amoledColors.value = drawContext.isConnected()
            }
            else -> {
                v_2.d().a(i3.h_2.a, "Network connection lost")
                val tracker = target as i3.g_2
                tracker.b(i3.h_2.a(tracker.f))
            }
        }
    }
}
