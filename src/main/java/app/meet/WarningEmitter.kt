package app.meet

import app.jobs.ui.JsonBuilderUtils
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.buildJsonObject

/**
 * Fires a proctoring warning for [kind] once [iAtMs] reaches the kind's threshold (the strict
 * or the normal one, by the session's monitoring level). Warnings are rate-limited locally and
 * escalate up to level 3. The warning is shown at once, then replaced by the server's record
 * (level, message, id); the server's count can raise the local one. A level-3 warning outside
 * cooldown is also sent to the room as an `integrity_alert`.
 */
class WarningEmitter(private val owner: MeetViewModel, private val kind: String, private val iAtMs: Long) {
    suspend operator fun invoke() {
        val meet = owner.getMeetState() ?: return
        val thr = WarningPolicy.thresholds[kind] ?: return
        val ceilingMs = if (meet.session.monitoringLevel == "strict") thr.second else thr.first
        // A kind with no ceiling for the current monitoring level never produces a warning.
        val t = ceilingMs ?: return
        if (iAtMs < t) return                                // under the threshold
        val now = System.currentTimeMillis()
        // The cooldown is checked before counting, so suppressed events neither escalate nor move
        // lastAtMs.
        if (now - owner.connectionConfig.lastAtMs < owner.connectionConfig.cooldownMs) return // rate-limit
        owner.connectionConfig.count += 1
        owner.connectionConfig.lastAtMs = now
        // Count 1 gives level 1 and count 2 gives level 2; counts of 3 and above stay at level 3.
        val level = minOf(3, owner.connectionConfig.count)

        val label = WarningPolicy.labels[kind] ?: kind
        val local = when (level) {
            1 -> "Please stay with the interview: $label. This is a friendly reminder."
            2 -> "Final warning: $label. The interviewer will be alerted next time."
            else -> "The interviewer has been alerted: $label."
        }
        // The warning is shown before the network call, with a null id until the server replies.
        owner.uiState.update { it.copy(staffAlert = CallWarning(kind, level, local, now, null)) }
        try {
            // Count / message / id / cooldown from the server.
            val srv = owner.repo.recordWarning(owner.sessionId, kind)
            // The original `now` is kept, so the replacement keeps the first display time.
            owner.uiState.update { it.copy(staffAlert = CallWarning(kind, srv.level, srv.message, now, srv.id)) }
            // maxOf never lowers the count; for example, local 2 with server 4 gives 4.
            srv.count?.let { owner.connectionConfig.count = maxOf(owner.connectionConfig.count, it.toInt()) }

            // Only a level-3 warning outside cooldown is broadcast to the room.
            if (srv.level == 3 && !srv.cooldown) owner.room?.sendRealtime("integrity_alert", buildJsonObject { JsonBuilderUtils.putJsonString("who", meet.me.displayName ?: "Candidate", this); JsonBuilderUtils.putJsonString("message", srv.message, this) })
        } catch (e: Throwable) {
            // A failed report leaves the local warning in place.
        }
    }
}
