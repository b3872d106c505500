/*
 * Turns a long-running violation into an escalating warning. It filters by a per-kind delay and a
 * shared rate limit, then shows a local warning at once. It then replaces that warning with the
 * server's version and may alert the interviewer over the call.
 */
package app.meet

import app.analytics.putString
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.buildJsonObject

/** Escalation + alerting for a still-active violation, timed by the session's monitoring level. */
private suspend fun MeetViewModel.MeetWarningAlert(kind: String, elapsedMs: Long) {
    val s = currentMeetState() ?: return
    val strict = s.session.monitoringLevel == "strict"
    // Each pair holds the normal delay first and the strict delay second; kinds missing from the
    // table return without any warning.
    val delay = VIOLATION_FAIR_MS[kind]?.let { if (strict) it.second else it.first } ?: return
    if (elapsedMs < delay) return

    val now = System.currentTimeMillis()
    val lock = timeouts
    // timeouts is shared, so all kinds share one interval and one escalation count.
    if (now - lock.lastAtMs < lock.intervalMs) return
    lock.count += 1
    lock.lastAtMs = now
    val level = minOf(3, lock.count)
    val label = VIOLATION_LABEL[kind] ?: kind
    val text = when (level) {
        1 -> "Please stay with the interview: $label. This is a friendly reminder."
        2 -> "Final warning: $label. The interviewer will be alerted next time."
        else -> "The interviewer has been alerted: $label."
    }
    val pending = Warning(kind, level, text, now, null)
    _state.update { it.copy(warning = pending) }

    // Any exception in this block is caught by runCatching, and the local warning stays in place
    // without an id.
    runCatching {
        val r = meetRepository.recordWarning(sessionId, kind)
        _state.update {
            it.copy(warning = Warning(pending.kind, r.level, r.message, pending.at, r.id))
        }
        val synced = r.count
        if (synced != null) {
            // Keeps the larger count so the local count never drops below the server's.
            lock.count = maxOf(lock.count, synced.toInt())
        }
        if (r.level == 3 && !r.cooldown) {
            val cs = callSession
            if (cs != null) {
                cs.sendAlert(
                    "integrity_alert",
                    buildJsonObject {
                        putString("who", s.me.displayName ?: "Candidate", this)
                        putString("message", r.message, this)
                    },
                )
            }
        }
    }
}
