/*
 * Builds a connection-quality verdict by combining the active network's transport and advertised
 * downstream bandwidth with the round-trip time of one repository state fetch. The verdict is
 * written into the view model's state as a NetCheck, and checkingNet is cleared in the same
 * update. Offline is decided only by whether the active network reports internet capability, and
 * latency is measured only when a transport was found.
 */
package app.meet

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.update

/** Coroutine that measures network latency + reads ConnectivityManager capabilities to produce
 *  a [NetCheck] verdict, then atomically updates the supplied viewModel's state. */
internal class MeasureLatencyCoroutine(private val viewModel: MeetViewModel) {
    suspend fun run() {
        val cm = viewModel.container.context.getSystemService(ConnectivityManager::class.java)
        // caps is null when there is no system service, no active network, or a network without
        // internet capability; a null here later yields the OFFLINE verdict.
        val caps = cm?.getNetworkCapabilities(cm.activeNetwork)
            ?.takeIf { it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        // Transports are checked in order, so a network with both Wi-Fi and cellular is labelled
        // "Wi-Fi"; any other internet-capable network becomes "internet".
        val transport = caps?.let {
            when {
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "Wi-Fi"
                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile data"
                it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                else -> "internet"
            }
        }
        // Unknown bandwidth becomes 0, which lies outside the bwLow range, so it never marks the
        // link POOR by itself.
        val downKbps = caps?.linkDownstreamBandwidthKbps ?: 0
        // Times one getState round trip in whole milliseconds; any exception gives null, which
        // later maps to POOR.
        val latencyMs: Long? = transport?.let {
            runCatching {
                val t0 = System.nanoTime()
                viewModel.meetRepository.getState(viewModel.sessionId)
                (System.nanoTime() - t0) / 1_000_000
            }.getOrNull()
        }
        // The update lambda may run more than once, so it reads only s and values captured above.
        viewModel.state.update { s ->
            val needKbps = if (s.audioOnly) 300 else 1_500
            // Example: audio-only needs 300 kbps, so 250 kbps is low and 0 is not; video needs
            // 1,500, so 1,200 is low.
            val bwLow = downKbps in 1..(needKbps - 1)
            val check = when {
                transport == null -> NetCheck(
                    ConnectionQuality.OFFLINE,
                    "You're offline",
                    "Connect to Wi-Fi or mobile data to join.",
                )
                else -> {
                    val ms = latencyMs
                    // Example: 700 ms at 2,000 kbps for video gives OK, and 400 ms at 800 kbps for
                    // video gives POOR.
                    val quality = when {
                        ms == null -> ConnectionQuality.POOR
                        ms > 1_500 || bwLow -> ConnectionQuality.POOR
                        ms > 600 -> ConnectionQuality.OK
                        else -> ConnectionQuality.GOOD
                    }
                    val label = when (quality) {
                        ConnectionQuality.GOOD -> "Good connection"
                        ConnectionQuality.OK -> "Okay connection"
                        else -> "Weak connection"
                    }
                    val advice = when {
                        quality == ConnectionQuality.POOR && s.audioOnly ->
                            "You may sound choppy. Move closer to Wi-Fi if you can."
                        quality == ConnectionQuality.POOR ->
                            "Video may freeze. Move closer to Wi-Fi, or turn your camera off once you're in."
                        quality == ConnectionQuality.OK ->
                            "Should be fine. Close other apps that use the internet."
                        else -> "You're ready."
                    }
                    // Capitalises only the first letter, for example "mobile data" becomes "Mobile
                    // data".
                    val transportLabel = transport.replaceFirstChar { it.uppercase() }
                    // The detail reads like "Wi-Fi · 420 ms. You're ready."; with no latency it
                    // becomes "Mobile data. Video may freeze…".
                    NetCheck(
                        quality,
                        label,
                        "${listOfNotNull(transportLabel, ms?.let { "${it} ms" }).joinToString(" · ")}. $advice",
                    )
                }
            }
            s.copy(net = check, checkingNet = false)
        }
    }
}
