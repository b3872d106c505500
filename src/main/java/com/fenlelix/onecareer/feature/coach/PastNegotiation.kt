/*
 * Serializable past-negotiation record; the created_at key maps to createdAt and scores stay raw
 * JSON, read through overall.
 */
package com.fenlelix.onecareer.feature.coach

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

@Serializable
data class PastNegotiation(
    val id: String,
    val kind: String = "offer",
    val scores: JsonObject? = null,
    @SerialName("created_at") val createdAt: String? = null,
) {
    /**
     * Null if scores or its overall entry is missing, is not a primitive, or is not an integer
     * such as 7.5.
     */
    val overall: Int? get() = (scores?.get("overall") as? JsonPrimitive)?.let { it.intOrNull }
}
