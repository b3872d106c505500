package com.fenlelix.onecareer.feature.calls

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.time.OffsetDateTime

/** One row of the back end's calls table. */
@Serializable
data class CallRow(
    val id: String,
    val status: String,
    @SerialName("callee_id") val calleeId: String = "",
    @SerialName("caller_id") val callerId: String = "",
    @SerialName("session_id") val sessionId: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
) {
    /** What is left of the call's 60 s ring window, counted from created_at; 0 once it is over. */
    fun ringRemainingMs(): Long {
        val start = createdAt?.let { runCatching { OffsetDateTime.parse(it).toInstant().toEpochMilli() }.getOrNull() }
            ?: return 60_000L
        return (start + 60_000L - System.currentTimeMillis()).coerceAtLeast(0L)
    }

    /** A call that is still ringing within its ring window. */
    fun ringingFresh(): Boolean = status == "ringing" && ringRemainingMs() > 0
}
