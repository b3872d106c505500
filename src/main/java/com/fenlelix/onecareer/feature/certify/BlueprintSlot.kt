/*
 * Describes one serializable slot; a JSON object missing any key still decodes, using that field's
 * default.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Difficulty is kept as a raw JsonElement, so any JSON shape is accepted.
 */
@Serializable
data class BlueprintSlot(
    val key: String = "",
    val count: Int = 0,
    val marks: Double = 0.0,
    val types: List<String> = emptyList(),
    val difficulty: JsonElement? = null,
)
