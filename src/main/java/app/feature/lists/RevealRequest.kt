/*
 * Plain value for one request on a field, with an optional note, time and role.
 */
package app.feature.lists

import java.time.Instant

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
