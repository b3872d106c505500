package com.fenlelix.onecareer.feature.assess

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * One assessment item. Everything except [itemId] is optional and falls back
 * to a default when missing from the payload.
 *
 * The wire key for [itemId] is snake_case (`item_id`), so it is mapped explicitly.
 */
@Serializable
data class AssessQuestion(
    val ord: Int = 0,
    val section: String = "",
    @SerialName("item_id") val itemId: String,
    val kind: String = "short_text",
    val prompt: String = "",
    val points: Double = 1.0,
    val language: String? = null,
    val options: List<AssessOption> = emptyList(),
    val answer: JsonObject? = null,
    val flagged: Boolean = false,
    val starter: JsonObject? = null,
)
