/*
 * Holds the four text parts of a cover letter and renders them as plain text or as a JSON object.
 * toJson always passes through sanitized first, while toPlainText uses the fields as they are.
 */
package app.garvenex

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Structured cover letter body. */
data class LetterBody(
    val greeting: String,
    val paragraphs: List<String>,
    val closing: String,
    val signature: String,
) {
    /**
     * Blank parts are dropped before joining, so an empty greeting leaves no leading gap, and kept
     * parts are separated by one empty line.
     */
    fun toPlainText(): String = buildList {
        add(greeting)
        addAll(paragraphs)
        add(closing)
        add(signature)
    }.filter { it.isNotBlank() }.joinToString(separator = "\n\n")

    /**
     * Trims to fixed caps; for example, 15 paragraphs become the first 10, each cut to at most
     * 3000 characters.
     */
    fun sanitized(): LetterBody = LetterBody(
        greeting = greeting.take(200),
        paragraphs = paragraphs.map { it.take(3000) }.take(10),
        closing = closing.take(60),
        signature = signature.take(120),
    )

    fun toJson(): JsonObject {
        val body = sanitized()
        return buildJsonObject {
            put("greeting", body.greeting)
            put("paragraphs", JsonArray(body.paragraphs.map { JsonPrimitive(it) }))
            put("closing", body.closing)
            put("signature", body.signature)
        }
    }

    companion object
}
