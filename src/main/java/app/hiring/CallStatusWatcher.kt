package app.hiring

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Polls [HiringRepository.fetchCallStatus] every 2 s, up to 20 times. When the recipient accepts,
 * the meeting opens as an audio call; a declined or unanswered call leaves a short notice. If no
 * final status arrives in time, the call is marked `missed`.
 */
internal suspend fun CollegeViewModel.watchCallStatus(
    callId: String,
    onNavigate: (String) -> Unit
) {
    val maxChecks = 20 // 20 × 2 s = 40 s
    repeat(maxChecks) {
        // The delay comes first, so the first check happens 2 s after the call starts.
        delay(2_000)
        // A failed fetch counts as an unknown status and uses up one of the 20 checks.
        val (status, roomId) = try {
            repository.fetchCallStatus(callId)
        } catch (_: Throwable) {
            Pair(null, null)
        }
        // Unrecognised statuses, including null, fall through and keep polling.
        when (status) {
            "accepted" -> {
                uiState.update { it.copy(message = null) }
                // Open the meeting as an audio call, tagged with the call id.
                if (roomId != null) {
                    onNavigate("/meet/$roomId?audio=1&call=$callId")
                }
                return
            }
            "missed", "ended", "cancelled" -> {
                uiState.update {
                    it.copy(message = StatusNotice("No answer. Leave a message or schedule a call."))
                }
                return
            }
            "busy", "declined" -> {
                uiState.update {
                    it.copy(
                        message = StatusNotice("The candidate can't talk right now. Try a message or schedule a time.")
                    )
                }
                return
            }
        }
    }
    // Timed out with no answer.
    try {
        repository.markCallMissed(callId)
    } catch (_: Throwable) {
    }
    // Reached only when all 20 checks passed without a final status.
    uiState.update {
        it.copy(message = StatusNotice("No answer. Leave a message or schedule a call."))
    }
}
