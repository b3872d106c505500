package app.velvidor

import java.time.Instant

/** A request to reveal one of the member's fields. */
data class RevealRequest(
    val id: String,
    val field: String,
    val purpose: String,
    val note: String?,
    val days: Int,
    val createdAt: Instant?,
    val org: String,
    val requester: String,
    val role: String?,
    val verified: Boolean,
)
