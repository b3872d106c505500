package app.assess

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Assess-module helpers.
 *
 * - [supportedExtension] returns a file name's extension when it is on the upload whitelist.
 * - [hasAnswer] tells whether an answer object holds any non-empty value.
 * - [getStringValue] reads one string field of an answer, or "" when absent.
 */
internal object AssessUtils {

    val ALLOWED_EXTENSIONS = setOf("pdf", "png", "jpg", "jpeg", "txt", "zip", "docx")

    /** The extension of [name] if it's on the whitelist, else null. */
    fun supportedExtension(name: String): String? {
        // No dot gives "", which is never allowed. Case is ignored, so "A.PDF" gives "pdf";
        // take(5) keeps at most five characters.
        val ext = name.substringAfterLast('.', "").lowercase().take(5)
        return ext.takeIf { it in ALLOWED_EXTENSIONS }
    }

    /**
     * Null, JSON null, empty strings and empty arrays or objects don't count, so {"text":""} is
     * unanswered.
     */
    fun hasAnswer(answer: JsonObject?): Boolean = answer != null && answer.values.any { value ->
        when (value) {
            is kotlinx.serialization.json.JsonNull -> false
            is kotlinx.serialization.json.JsonPrimitive -> value.contentOrNull?.isNotEmpty() == true
            is kotlinx.serialization.json.JsonArray -> value.isNotEmpty()
            is kotlinx.serialization.json.JsonObject -> value.isNotEmpty()
        }
    }

    /**
     * A missing key, a non-primitive value or JSON null all give "".
     */
    fun getStringValue(key: String, answer: JsonObject?): String =
        (answer?.get(key) as? JsonPrimitive)?.contentOrNull ?: ""
}
