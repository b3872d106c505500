package com.fenlelix.onecareer.feature.meet

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject as b_2

/**
 * Id has no default and must be present; payload may be absent.
 */
@Serializable
data class RelayRow(
    val id: Long,
    val payload: b_2? = null,
)
