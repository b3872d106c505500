/*
 * Builds a LetterBody from stored JSON when that JSON holds a non-empty paragraphs array.
 * Otherwise it splits the plain letter text into blank-line separated blocks and takes a greeting,
 * signature and closing off the ends. Parts that are missing get a default greeting and closing. A
 * separate helper builds a template letter from a name and an optional company, role and manager.
 */
package app.coverletter.ui

import java.util.regex.Pattern
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

fun parseLetterBody(
    content: JsonElement?,
    letterText: String? = null,
): LetterBody {
    val obj = content as? JsonObject
    // Array elements that are null or not primitives become empty strings, so the paragraph count
    // matches the array size.
    val paragraphs =
        (obj?.get("paragraphs") as? JsonArray)?.map {
            (it as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content ?: ""
        }
    // An empty array falls through to the text path, the same as a missing one.
    if (paragraphs != null && paragraphs.isNotEmpty()) {
        return LetterBody(
            getStringField("greeting", obj) ?: "Dear Hiring Manager,",
            getStringField("closing", obj) ?: "Sincerely,",
            getStringField("signature", obj) ?: "",
            paragraphs,
        )
    }
    // No structured content: split the plain text into blank-line separated blocks.
    val lines =
        Pattern
            .compile("\\n\\s*\\n")
            .split(
                letterText ?: "",
            ).map { it.trim() }
            .filter { it.isNotEmpty() }
            .toMutableList()
    if (lines.isEmpty()) {
        return LetterBody("Dear Hiring Manager,", "Sincerely,", "", listOf(""))
    }
    var greeting = "Dear Hiring Manager,"
    val flags = Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
    // Only a first block that starts with the word "dear", in any case, counts as the greeting;
    // "Dearest" does not match because of the word boundary.
    if (Pattern
            .compile(
                "^dear\\b",
                flags,
            ).matcher(lines[0])
            .find()
    ) {
        greeting = lines.removeAt(0)
    }
    // A short last block is taken as the signature, a short closing phrase before it as the closing.
    var signature = ""
    // This needs more than one block, so a one-block letter keeps its text as a paragraph. For
    // example, the blocks [paragraph, "Best regards,", two-word name] lose the name here, and
    // "Best regards," is then taken as the closing.
    if (lines.size > 1 && lines.last().countWords() <= 4) {
        signature = lines.removeAt(lines.lastIndex)
    }
    var closing = "Sincerely,"
    if (lines.size > 1 &&
        Pattern
            .compile(
                "^(sincerely|regards|best|warm|kind|thank)",
                flags,
            ).matcher(lines.last())
            .find() &&
        lines.last().countWords() <= 4
    ) {
        closing = lines.removeAt(lines.lastIndex)
    }
    // This keeps at least one paragraph, which may be empty.
    return LetterBody(greeting, closing, signature, if (lines.isEmpty()) mutableListOf("") else lines)
}

/**
 * Counts whitespace-separated tokens; a blank string counts as 0.
 */
fun String.countWords(): Int = trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }.size

fun getStringField(
    key: String,
    obj: JsonObject?,
): String? = ((obj?.get(key) as? JsonPrimitive)?.takeUnless { it is JsonNull })?.content

fun buildFallbackBody(
    name: String,
    company: String?,
    role: String?,
    manager: String?,
): LetterBody {
    val greeting = if (manager.isNullOrBlank()) "Dear Hiring Manager," else "Dear ${manager.trim()},"
    // A blank role becomes "open" and a blank company is dropped; for example, a role of " " with
    // the company "Acme" gives "the open role at Acme".
    val rr = role?.trim()?.takeUnless { it.isBlank() } ?: "open"
    val cc = company?.trim()?.takeUnless { it.isBlank() }
    val ca = cc?.let { " at $it" } ?: ""
    return LetterBody(
        greeting,
        "Sincerely,",
        name,
        listOf(
            "I'm writing to apply for the $rr role$ca.",
            "",
            "",
            "Thank you for your time. I'd welcome the chance to talk about how I can help${cc?.let { " $it" } ?: ""}.",
        ),
    )
}
