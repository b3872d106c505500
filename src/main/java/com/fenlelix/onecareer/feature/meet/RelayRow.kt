/*
 * Row pairing a required numeric id with an optional JSON object payload.
 */
package com.fenlelix.onecareer.feature.meet

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class RelayRow(
    val id: Long,
    val payload: JsonObject? = null,
)
