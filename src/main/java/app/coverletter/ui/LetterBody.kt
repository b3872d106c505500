/*
 * Holds a cover letter as a greeting, body paragraphs, a closing and a signature. It can turn the
 * letter into a JSON object with length caps, or into plain text with no caps.
 */
package app.coverletter.ui

import app.analytics.putString
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

data class LetterBody(
    val greeting: String,
    val closing: String,
    val signature: String,
    val paragraphs: List<String>,
) {
    /**
     * Caps each part: greeting 200 chars, closing 60, signature 120, and at most 10 paragraphs of
     * 3000 chars each; for example, 12 paragraphs keep only the first 10.
     */
    fun truncated(): LetterBody =
        LetterBody(
            greeting.take(200),
            closing.take(60),
            signature.take(120),
            paragraphs.take(10).map { it.take(3000) },
        )

    /**
     * Serializes the truncated copy, so the JSON stays within the caps even when this instance
     * does not.
     */
    fun toJson(): JsonObject {
        val t = truncated()
        return buildJsonObject {
            putString("greeting", t.greeting)
            put("paragraphs", JsonArray(t.paragraphs.map { JsonPrimitive(it) }))
            putString("closing", t.closing)
            putString("signature", t.signature)
        }
    }

    /**
     * Blank parts are dropped, so an empty signature leaves no trailing blank-line gap.
     */
    fun toPlainText(): String = listOf(greeting)
            .plus(paragraphs)
            .plus(
                listOf(
                    closing,
                    signature,
                ),
            ).filter { it.isNotBlank() }
            .joinToString("\n\n")
}
