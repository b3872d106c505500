/*
 * Holds one exam question decoded from JSON, with defaults for absent fields, and derives its time
 * limit and question type from the raw fields.
 */
package com.fenlelix.onecareer.feature.assess

import assess.QuestionType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ExamQuestion(
    val id: String,
    val qtype: String? = null,
    val question: String = "",
    val options: List<String> = emptyList(),
    val code: String? = null,
    @SerialName("code_lang") val codeLang: String? = null,
    val seconds: Int? = null,
    val answer: JsonElement? = null,
    val accepted: List<String>? = null,
    @SerialName("order_answer") val orderAnswer: List<Int>? = null,
    val explanation: String? = null,
) {
    /**
     * A missing seconds value falls back to 60, and values below 5 (for example 2 or -10) become
     * 5.
     */
    val limitSec: Int get() = (seconds ?: 60).coerceAtLeast(5)
    /**
     * A null or unmatched qtype maps to MCQ.
     */
    val type: QuestionType get() = QuestionType.entries.firstOrNull { it.value == qtype } ?: QuestionType.MCQ
}
