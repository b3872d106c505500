package app.account

import kotlinx.serialization.json.JsonObject

/**
 * Masked contact details and access counts.
 *
 * @property masked masked contact data, or null
 * @property pending pending count
 * @property activeGrants active grant count
 * @property recentViews recent view count
 */
data class ContactAccess(
    val masked: JsonObject?,
    val pending: Int,
    val activeGrants: Int,
    val recentViews: Int,
)
