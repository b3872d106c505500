/*
 * Supports proof tasks with a table from level number to name, a call signature built as fn(...)
 * from the inputs, and a parser from raw strings to JSON elements.
 */
package app.navigation

import app.profile2.RouteResolver
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

object PowExamples {
    val levelNames: Map<Int, String> = mapOf(1 to "Basic", 2 to "Working", 3 to "Strong", 4 to "Expert")

    fun formatSignature(fn: String, input: List<String>): String =
        fn + "(" + input.joinToString(", ", transform = RouteResolver(23)) + ")"

    /**
     * Positions are kept: blank or invalid text gives null, so ["1", " ", "{"] yields [1, null,
     * null].
     */
    fun parseExamples(raw: List<String>): List<JsonElement?> = raw.map { text ->
        text.trim().toString().ifEmpty { null }?.let { runCatching { Json.parseToJsonElement(it) }.getOrNull() }
    }
}
