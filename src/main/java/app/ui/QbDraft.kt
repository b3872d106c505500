/*
 * Immutable draft of one question; difficulty is its only Int.
 */
package app.ui

data class QbDraft(
    val question: String,
    val competency: String,
    val skill: String,
    val roundType: String,
    val difficulty: Int,
    val qtype: String,
    val followUps: String,
)
