/*
 * Holds one question's scored result as decoded by kotlinx.serialization, mapping the snake_case
 * keys question_id and my_answer.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every field except questionId has a default, so missing keys still decode; breakdown, myAnswer
 * and key stay untyped JsonElement trees for callers to inspect.
 */
@Serializable
data class ResultItem(
    @SerialName("question_id") val questionId: String,
    val ord: Int = 0,
    val qtype: String = "single_choice",
    val topic: String? = null,
    val competency: String? = null,
    val max: Double = 0.0,
    val earned: Double = 0.0,
    val penalty: Double = 0.0,
    val outcome: String = "pending",
    val source: String? = null,
    val breakdown: JsonElement? = null,
    val reason: String? = null,
    val stem: String? = null,
    val explanation: String? = null,
    @SerialName("my_answer") val myAnswer: JsonElement? = null,
    val key: JsonElement? = null,
)
