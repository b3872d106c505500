package app.certify.ui2

import app.certify.ui2.AnswerKind.CHOICE
import app.certify.ui2.AnswerKind.CODE
import app.certify.ui2.AnswerKind.LINES
import app.certify.ui2.AnswerKind.LONG
import app.certify.ui2.AnswerKind.MATCH
import app.certify.ui2.AnswerKind.MULTI
import app.certify.ui2.AnswerKind.NUMERIC
import app.certify.ui2.AnswerKind.ORDER
import app.certify.ui2.AnswerKind.PARENT
import app.certify.ui2.AnswerKind.TEXT
import app.json.textOrNull
import com.fenlelix.onecareer.feature.certify.AttemptQuestion
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** The code languages on offer. */
val languages = listOf("javascript", "typescript", "python", "java", "sql")

/** A JSON array's items as plain strings; anything else gives an empty list. */
fun toStringList(element: JsonElement?): List<String> =
    (element as? JsonArray)?.map { it.asString() } ?: emptyList()

/** A code answer object as (language, code); null when it is not an object or has no code. */
fun parseCodeBlock(element: JsonElement?): Pair<String?, String>? {
    val obj = element as? JsonObject ?: return null
    // Only the key's presence is checked, so a JSON null code still passes and becomes an empty
    // string.
    if ("code" !in obj) return null
    // A missing or non-primitive language gives null.
    val language = (obj["language"] as? JsonPrimitive)?.textOrNull()
    return language to obj["code"].asString()
}

/** A primitive's content; JSON null and anything else give an empty string. */
fun JsonElement?.asString(): String = if (this is JsonPrimitive && this !is JsonNull) content else ""

/**
 * Whether the saved answer carries anything. JSON null, a blank string, an empty array or
 * object and a code answer with no code are not answers; a non-string primitive always is.
 * A combined parent never has an answer of its own.
 */
fun hasAnswer(qtype: String, el: JsonElement?): Boolean {
    // This is checked before the element, so a combined parent counts as unanswered even if
    // something was saved for it.
    if (qtype == "combined") return false
    // A saved 0 or false counts as an answer. An object is judged as a code answer only when it
    // has both "code" and "language".
    return when (el) {
        null, is JsonNull -> false
        is JsonPrimitive -> !(el.isString && el.content.isBlank())
        is JsonArray -> el.isNotEmpty()
        is JsonObject -> if ("code" in el && "language" in el) el["code"].asString().isNotBlank() else el.isNotEmpty()
    }
}

/**
 * One question's answer format, decided by question type with the content as tiebreak.
 * Unknown types fall back to LONG.
 */
fun answerType(q: AttemptQuestion): AnswerKind {
    // Null options and an empty options list both mean no choices.
    val hasChoices = !q.content.options.isNullOrEmpty()
    return when (q.qtype) {
        "single_choice", "true_false" -> CHOICE
        "predict_output" -> if (hasChoices) CHOICE else TEXT
        "multi_choice" -> MULTI
        "fill_blank" -> TEXT
        "numeric" -> NUMERIC
        "sql" -> if (hasChoices) CHOICE else LONG
        "write_code", "fix_code" -> CODE
        "logical_reasoning" -> if (hasChoices) CHOICE else LONG
        "match" -> MATCH
        "order" -> ORDER
        "find_error" -> when {
            // Options take precedence, so a find_error item with options is a choice question even
            // when selectLines is set.
            hasChoices -> CHOICE
            // Anything but true falls through to LONG.
            q.content.selectLines == true -> LINES
            else -> LONG
        }
        "combined" -> PARENT
        else -> LONG
    }
}

/**
 * Moves the item at [from] to [to], returning a new list.
 * Out-of-range or no-op moves return [order] unchanged.
 */
fun moveItem(order: List<String>, from: Int, to: Int): List<String> {
    // These cases return the same list, not a copy.
    if (to !in order.indices || from !in order.indices || from == to) return order
    val next = order.toMutableList()
    // Removal comes first, so [to] indexes the shortened list. For example, moving 0 to 2 in [a,
    // b, c] gives [b, c, a].
    next.add(to, next.removeAt(from))
    return next
}

/** A saved answer as one display line, whatever shape it was saved in. */
fun displayAnswer(el: JsonElement?): String = when (el) {
    // Only an empty primitive becomes a dash, so whitespace prints as it is. Nested arrays or
    // objects inside an array or object show as empty text.
    null, is JsonNull -> "—"
    is JsonPrimitive -> el.content.ifEmpty { "—" }
    is JsonArray -> if (el.isEmpty()) "—" else el.joinToString(", ") { it.asString() }
    is JsonObject -> el.entries.joinToString("; ") { "${it.key}: ${it.value.asString()}" }.ifEmpty { "—" }
}
