/*
 * Builds a snapshot of the active network from ConnectivityManager as an h_2 of four flags:
 * connected, validated, metered, and the negated roaming flag, in that order. If reading the
 * network capabilities throws a SecurityException, the exception is logged under TAG and validated
 * stays false. The other flags are still read.
 */
package app.constraints

import android.annotation.TargetApi
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import b3.v_2
import app.work.network.h_2

val TAG: String = v_2.f("NetworkStateTracker")

@TargetApi(Build.VERSION_CODES.M)
fun getActiveNetworkState(connectivityManager: ConnectivityManager): h_2 {
    val info = connectivityManager.activeNetworkInfo
    // A null info counts as not connected.
    val isActiveNetworkConnected = info != null && info.isConnected
    var isValidated = false

    // Reading the network capabilities may throw a SecurityException.
    try {
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // Validated is true only when capabilities exist and include NET_CAPABILITY_VALIDATED.
        isValidated = capabilities != null &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    } catch (e: SecurityException) {
        v_2.d().c(TAG, "Unable to validate active network", e)
    }

    val isActiveNetworkMetered = connectivityManager.isActiveNetworkMetered
    // Without network info the network is not reported as non-roaming.
    val isRoaming = info == null || info.isRoaming

    // Because roaming is negated here, missing info gives false in the fourth argument.
    return h_2(isActiveNetworkConnected, isValidated, isActiveNetworkMetered, !isRoaming)
}
