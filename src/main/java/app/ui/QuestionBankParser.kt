/*
 * Holds the fixed choice lists for the question bank and parses one page of results into a QbPage.
 * parseQuestionPage keeps each item that has an id, along with the page's continuation cursor.
 */
package app.ui

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

/** Option lists for the question bank, and the parser for one page of it. */
object QuestionBankParser {

    /**
     * Several values here, such as technical, coding and case, also appear in COMPETENCIES.
     */
    val ROUND_TYPES = listOf(
        "open", "behavioral", "situational", "technical",
        "system_design", "coding", "case", "mcq", "other",
    )

    val COMPETENCIES = listOf(
        "phone_screen", "technical", "coding", "system_design", "case",
        "panel", "hiring_manager", "managerial", "culture", "hr",
        "bar_raiser", "aptitude", "group_discussion", "other",
    )

    /** Source scope, as the bank values and what a recruiter reads off them. */
    val scopeOptions = listOf("all" to "All", "org" to "Ours", "global" to "Shared")

    /** Review order, best first. */
    val sortOptions = listOf("quality" to "Best", "least_exposed" to "Least used", "new" to "Newest")

    fun parseQuestionPage(e: JsonElement): QbPage {
        val obj = asJsonObject(e)
        // An explicit JSON null next_cursor becomes a Kotlin null, the same as a missing key.
        val cursor = obj?.get("next_cursor")?.takeIf { it !is JsonNull }
        // Rows without an id are dropped, so a page can hold fewer items than the response sent.
        val items = jsonObjectList(obj?.get("items")).mapNotNull { r ->
            val id = r.getStringField("id") ?: return@mapNotNull null
            // A missing question becomes an empty string, and source is read from scope or source.
            QbItem(
                id = id,
                question = r.getStringField("question").orEmpty(),
                competency = r.getStringField("competency"),
                skill = r.getStringField("skill"),
                roundType = r.getStringField("round_type"),
                qtype = r.getStringField("qtype"),
                difficulty = r.getIntField("difficulty"),
                source = r.getFirstStringField("scope", "source"),
                quality = r.getDoubleField("quality"),
                flagged = r.getBooleanField("flagged"),
            )
        }
        return QbPage(items, cursor)
    }
}
