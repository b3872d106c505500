package app.garvenex

import java.util.regex.Pattern
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object LetterTextParser {
    /**
     * Split a letter into its parts. Prefers the `paragraphs` of the structured [json], with
     * its `greeting`, `closing` and `signature`; else splits the plain [body] into blocks
     * separated by blank lines, taking a leading "Dear ..." block as the greeting and short
     * trailing blocks as the signature and closing.
     */
    fun parseLetter(json: JsonElement?, body: String? = null): LetterBody {
        val obj = json as? JsonObject
        // JsonNull is itself a JsonPrimitive, hence takeUnless; nulls and nested objects or arrays
        // become empty strings so paragraph positions are kept.
        val paragraphs = (obj?.get("paragraphs") as? JsonArray)?.map { el ->
            (el as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content ?: ""
        }
        if (!paragraphs.isNullOrEmpty()) return LetterBody(
            greeting = readField("greeting", obj) ?: "Dear Hiring Manager,",
            paragraphs = paragraphs,
            closing = readField("closing", obj) ?: "Sincerely,",
            signature = readField("signature", obj) ?: ""
        )

        val fieldBlocks = body.orEmpty().split(Regex("\\n\\s*\\n")).map(String::trim).filter(String::isNotEmpty).toMutableList()
        // Named arguments: the body is declared greeting, paragraphs, closing, signature.
        if (fieldBlocks.isEmpty()) return LetterBody(greeting = "Dear Hiring Manager,", closing = "Sincerely,", signature = "", paragraphs = listOf(""))
        var greeting = "Dear Hiring Manager,"
        // The \b keeps "Dearest" from counting as a greeting.
        if (Pattern.compile("^dear\\b", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(fieldBlocks[0]).find()) {
            greeting = fieldBlocks.removeAt(0)
        }
        var signature = ""
        // Signature is taken before closing, and only when another block remains, so a lone short
        // body block is never consumed.
        if (fieldBlocks.size > 1 && countWords(fieldBlocks[fieldBlocks.lastIndex]) <= 4) signature = fieldBlocks.removeAt(fieldBlocks.lastIndex)
        var closing = "Sincerely,"
        if (fieldBlocks.size > 1 && Pattern.compile("^(sincerely|regards|best|warm|kind|thank)", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(fieldBlocks[fieldBlocks.lastIndex]).find()
            && countWords(fieldBlocks[fieldBlocks.lastIndex]) <= 4) closing = fieldBlocks.removeAt(fieldBlocks.lastIndex)
        // A body holding only a greeting still yields one blank paragraph.
        return LetterBody(greeting = greeting, closing = closing, signature = signature, paragraphs = fieldBlocks.ifEmpty { mutableListOf("") })
    }

    fun countWords(text: String) = text.trim().split(Regex("\\s+")).count(String::isNotEmpty)

    /**
     * Null for a missing key, a JSON null or a non-primitive value.
     */
    fun readField(key: String, obj: JsonObject?): String? =
        (obj?.get(key) as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content

    /**
     * Template letter: greets the named hiring manager (else "Dear Hiring Manager,"),
     * names the role and company, leaves two empty paragraphs for the user to fill in,
     * and is signed with [name].
     */
    fun buildTemplateLetter(name: String, company: String?, role: String?, manager: String?) = LetterBody(
        greeting = if (manager.isNullOrBlank()) "Dear Hiring Manager," else "Dear ${manager.trim()},",
        paragraphs = listOf(
            "I'm writing to apply for the ${role?.trim()?.ifBlank { "open" } ?: "open"} role${company?.trim()?.takeIf { it.isNotBlank() }?.let { " at $it" }.orEmpty()}.",
            "",
            "",
            "Thank you for your time. I'd welcome the chance to talk about how I can help${company?.trim()?.takeIf { it.isNotBlank() }?.let { " $it" }.orEmpty()}."
        ),
        closing = "Sincerely,",
        signature = name
    )
}
