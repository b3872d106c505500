package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

/**
 * Integrity replay destination, addressed by a `(kind, id)` pair.
 */
@Serializable
data class OrgIntegrityReplayRoute(
    val kind: String,
    val id: String,
)
