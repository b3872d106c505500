/*
 * Probes the device's connection and stores the result as a NetQuality in the meeting's UI state.
 * run reads the active network type and downlink, times one session-state load as a round trip,
 * then rates the link and picks a title and hint. The hint depends on whether the call is
 * audio-only. With no usable network, the timing is skipped and the result is offline.
 */
package app.meet

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.update
import java.util.Locale

private class NetworkQualityJob(
  private val meeting: MeetViewModel2,
) {
  suspend fun run() {
    val context = meeting.dependencies.context

    val (type, kbps) = context.currentNetwork()
    // Round-trip time of one server call, in milliseconds; null when offline or the call failed.
    val rtt = if (type != null) {
      kotlin.runCatching {
        val start = System.nanoTime()
        meeting.meetRepository.loadSessionState(meeting.sessionId)
        (System.nanoTime() - start) / 1_000_000
      }.getOrNull()
    } else {
      null
    }

    meeting.uiState.update { state ->
      val netQuality =
        if (type == null) {
          NetQuality(NetLevel.OFFLINE, "You're offline", "Connect to Wi-Fi or mobile data to join.")
        } else {
          // A reported but narrow downlink counts as poor; audio-only calls need less of it.
          val slowLink = kbps >= 1 && kbps < (if (state.audioOnly) 300 else 1500)
          val level =
            when {
              rtt == null -> NetLevel.POOR
              // Example: 400 ms on a fast link is GOOD, 900 ms is OK, and 1600 ms, or any time on
              // a slow link, is POOR.
              rtt <= 1500L && !slowLink -> if (rtt > 600L) NetLevel.OK else NetLevel.GOOD
              else -> NetLevel.POOR
            }
          val title =
            when (level.ordinal) {
              0 -> "Good connection"
              1 -> "Okay connection"
              else -> "Weak connection"
            }
          val hint =
            when {
              level == NetLevel.POOR && !state.audioOnly ->
                "Video may freeze. Move closer to Wi-Fi, or turn your camera off once you're in."
              level == NetLevel.POOR -> "You may sound choppy. Move closer to Wi-Fi if you can."
              level == NetLevel.OK -> "Should be fine. Close other apps that use the internet."
              else -> "You're ready."
            }
          val label =
            if (type.isNotEmpty()) type.substring(0, 1).uppercase(Locale.ROOT) + type.substring(1) else type
          // Joins the capitalised type and the timing with a middle dot, as in "Wi-Fi · 420 ms";
          // the timing is left out when the call failed.
          val summary = listOfNotNull(label, rtt?.let { "$it ms" }).joinToString(" \u00b7 ")
          NetQuality(level, title, "$summary. $hint")
        }
      state.copy(netQuality = netQuality)
    }
  }
}

private fun Context.currentNetwork(): Pair<String?, Int> {
  val manager = getSystemService(ConnectivityManager::class.java) ?: return null to 0
  val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
  // A missing manager, no capabilities for the active network, or a network without internet
  // capability all count as offline with zero bandwidth.
  if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return null to 0
  val kind =
    when {
      capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "Wi-Fi"
      capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile data"
      capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
      else -> "internet"
    }
  return kind to capabilities.linkDownstreamBandwidthKbps
}
