/*
 * Serializable record that keeps the answer as a raw JsonElement, so an answer of any JSON shape
 * decodes without a fixed type; every field defaults to null when absent.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class SavedAnswer(
    val a: JsonElement? = null,
    val flag: Boolean? = null,
    @SerialName("saved_at") val savedAt: String? = null,
    @SerialName("time_ms") val timeMs: Int? = null,
)
