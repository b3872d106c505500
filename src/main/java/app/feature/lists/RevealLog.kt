/*
 * Plain value holding a field, action, viewer, and an optional time and org.
 */
package app.feature.lists

import java.time.Instant

data class RevealLog(
    val field: String,
    val action: String,
    val at: Instant?,
    val org: String?,
    val viewer: String,
)
