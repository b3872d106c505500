/*
 * Holds a started attempt; deadlineAt may be null, and example and hidden JSON entries may be
 * null.
 */
package app.navigation

import kotlinx.serialization.json.JsonElement

data class PowStarted(
    val attemptId: String,
    val deadlineAt: String?,
    val title: String,
    val brief: String,
    val fn: String,
    val signature: String,
    val level: Int,
    val skill: String,
    val examples: List<JsonElement?>,
    val hidden: List<JsonElement?>,
)
