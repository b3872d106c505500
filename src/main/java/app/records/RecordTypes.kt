/*
 * Turns record-form input for employment, education, payslip and reward records into JSON bodies,
 * checks those forms, and reads display text back out of stored rows. buildRecordJson picks a
 * branch by the type string and writes most fields through the two JsonObjectBuilder helpers,
 * which trim, cap or turn blanks into JSON null. validationError is a separate check that
 * buildRecordJson does not call. An unmatched type string falls to the reward branch in
 * buildRecordJson, tableNameFor and recordSpecFor, while validationError matches "reward" exactly.
 */
package app.records

import app.account.status.JsonFieldReader
import app.kit.KitRecordSpec
import app.ui.theme.Accent
import java.util.regex.Pattern
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// Helpers for the employment, education, payslip and reward record types.
object RecordTypes {
    // Section keys and their display labels.
    val SECTIONS: List<Pair<String, String>> = listOf(
        "work" to "Work",
        "education" to "Education",
        "rewards" to "Achievements",
        "payslips" to "Payslips",
        "ids" to "IDs",
        "pf" to "PF / UAN",
    )

    // Education levels and their display labels.
    val EDUCATION_LEVELS: List<Pair<String, String>> = listOf(
        "school_10" to "Class 10",
        "school_12" to "Class 12",
        "diploma" to "Diploma",
        "bachelor" to "Bachelor's",
        "master" to "Master's",
        "doctorate" to "Doctorate",
        "certification" to "Certification",
        "course" to "Course",
        "other" to "Other",
    )

    // Parses a non-negative money amount, tolerating grouping separators and blanks.
    fun parseAmount(raw: String?): Double? {
        // All commas are removed before parsing, so " 45,000.50 " gives 45000.5, and a null or
        // unparseable input gives null.
        val cleaned = raw?.replace(",", "")?.trim() ?: return null
        val value = cleaned.toDoubleOrNull() ?: return null
        // A negative amount such as "-5" also gives null, so callers cannot tell it apart from
        // text that is not a number.
        return if (value >= 0) value else null
    }

    // Builds the JSON body for one record, trimming and capping each text field.
    // Employment records carry their achievements as a list.
    fun buildRecordJson(
        type: String,
        fields: Map<String, String>,
        isCurrent: Boolean,
    ): JsonObject =
        buildJsonObject {
            when (type) {
                "employment" -> {
                    putTrimmedField(fields, "title", 200)
                    putTrimmedField(fields, "employer_name", 200)
                    putTrimmedField(fields, "location", 200)
                    putTrimmedField(fields, "description", 3000)
                    putTrimmedField(fields, "employment_type", 40)
                    // Splits the text by line, drops blank lines and keeps at most 20 bullets,
                    // each untrimmed in length; a missing key gives an empty array rather than
                    // null.
                    val bullets = fields["achievements"].orEmpty()
                        .lines()
                        .map { it.trim() }
                        .filter { it.isNotEmpty() }
                        .take(20)
                    put("achievements", JsonArray(bullets.map { JsonPrimitive(it) }))
                }

                "education" -> {
                    putTrimmedField(fields, "institution_name", 200)
                    putTrimmedField(fields, "course", 200)
                    putTrimmedField(fields, "field_of_study", 200)
                    putTrimmedField(fields, "grade", 40)
                    putTrimmedField(fields, "description", 4000)
                    // "other" is used only when the key is absent; an empty string is stored as it
                    // is.
                    put("level", fields["level"] ?: "other")
                }

                "payslip" -> {
                    // Accepts "YYYY-MM" or "YYYY-MM-DD" with no surrounding spaces and stores
                    // "YYYY-MM-01"; the day is always replaced and the month is not range-checked.
                    // A value that does not match is stored as JSON null.
                    val period = fields["period_month"]?.takeIf {
                        Pattern.compile("^\\d{4}-\\d{2}(-\\d{2})?$").matcher(it).matches()
                    }?.let { "${it.take(7)}-01" }
                    put("period_month", period)
                    // A missing or blank currency becomes "INR"; any other text is only trimmed
                    // and uppercased here, and its three-letter form is checked in
                    // validationError.
                    val currency = fields["currency"]?.trim()?.uppercase()
                        ?.takeIf { it.isNotEmpty() } ?: "INR"
                    put("currency", currency)
                    // Unparseable or negative amounts are written as JSON null.
                    put("gross", parseAmount(fields["gross"]))
                    put("net", parseAmount(fields["net"]))
                    putTrimmedField(fields, "employer_name", 200)
                    // A non-blank employment_id is stored untrimmed; a blank one becomes JSON
                    // null.
                    put("employment_id", fields["employment_id"]?.takeIf { it.isNotBlank() })
                }

                else -> { // reward
                    putTrimmedField(fields, "title", 200)
                    putTrimmedField(fields, "issuer", 200)
                    putTrimmedField(fields, "description", 2000)
                    // The date text is stored untrimmed, and a blank value becomes JSON null.
                    putNullableString(fields, "awarded_on")
                    put("category", fields["category"] ?: "award")
                }
            }
            // Only employment and education get dates and is_current. When isCurrent is true,
            // end_date is null whatever the form holds.
            if (type == "employment" || type == "education") {
                putNullableString(fields, "start_date")
                put("is_current", JsonPrimitive(isCurrent))
                if (isCurrent) put("end_date", JsonNull) else putNullableString(fields, "end_date")
            }
        }

    /**
     * Writes an explicit JSON null for a missing or blank value and does not trim, so " x " keeps
     * its spaces.
     */
    fun JsonObjectBuilder.putNullableString(fields: Map<String, String>, key: String) {
        val value = fields[key]?.takeIf { it.isNotBlank() }
        if (value != null) put(key, value) else put(key, JsonNull)
    }

    /**
     * Trims, cuts the text to max characters, then maps an empty result to null, which put writes
     * as JSON null, so the key is always present; for example, "  Engineer " with max 3 gives
     * "Eng".
     */
    fun JsonObjectBuilder.putTrimmedField(
        fields: Map<String, String>,
        key: String,
        max: Int,
    ): JsonElement? {
        val value =
            fields[key]?.trim()?.take(max)?.takeIf { it.isNotEmpty() }
        // Returns whatever element the key held before, which is null unless the key was already
        // written.
        return put(key, value)
    }

    // The table that holds records of this type.
    fun tableNameFor(type: String): String = when (type) {
        "employment" -> "employment_records"
        "education" -> "education_records"
        "payslip" -> "payslips"
        else -> "rewards"
    }

    // The spec for a record type: the key of its title and the key of its date.
    fun recordSpecFor(type: String): KitRecordSpec = when (type) {
        "employment" -> KitRecordSpec(titleKey = "title", dateKey = "start_date")
        "education" -> KitRecordSpec(titleKey = "institution_name", dateKey = "start_date")
        "payslip" -> KitRecordSpec(titleKey = "period_month", dateKey = "period_month")
        else -> KitRecordSpec(titleKey = "title", dateKey = "awarded_on")
    }

    // The organisation or issuer of a record, or an empty string.
    fun organisationNameOf(type: String, row: JsonObject): String {
        // Every type other than employment and education, payslip included, reads "issuer".
        val key = when (type) {
            "employment" -> "employer_name"
            "education" -> "institution_name"
            else -> "issuer"
        }
        // A missing key, a non-primitive value, JSON null and the literal text "null" all give an
        // empty string.
        val content = (row[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
        return content?.takeIf { it.isNotEmpty() && it != "null" } ?: ""
    }

    // The title line for a record, with a fallback for each type.
    fun headlineOf(type: String, row: JsonObject): String? {
        // Joins the non-null course and field of study with " · ". If that is blank, the level's
        // label is used, and an unknown or missing level gives "Studies".
        if (type == "education") {
            val parts = listOfNotNull(
                JsonFieldReader.getString("course", row),
                JsonFieldReader.getString("field_of_study", row),
            )
            val joined = parts.joinToString(" · ")
            if (joined.isNotBlank()) return joined
            val level = JsonFieldReader.getString("level", row)
            return EDUCATION_LEVELS.firstOrNull { it.first == level }?.second ?: "Studies"
        }
        // Any type other than employment, payslip included, falls back to "Achievement".
        val fallback = if (type == "employment") "Job" else "Achievement"
        val title = (row["title"] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
        return title?.takeIf { it.isNotEmpty() && it != "null" } ?: fallback
    }

    // The badge for a record's verification state, or null when there is none or it is self-reported.
    fun verificationBadgeFor(item: String?): Pair<String, Accent>? = when (item) {
        // Matching is exact and case-sensitive, so "Email" is title-cased under the neutral accent
        // rather than mapped. An empty string or "self_reported" gives no badge.
        null -> null
        "employer_verified", "employer", "org_verified" -> "Employer verified" to Accent.PRIMARY
        "email", "email_verified" -> "Email verified" to Accent.SECONDARY
        "document_verified", "document" -> "Document verified" to Accent.PRIMARY
        "", "self_reported" -> null
        else -> JsonFieldReader.toTitleCase(item) to Accent.NEUTRAL
    }

    // The validation message for a record form, or null when it is valid.
    fun validationError(
        type: String,
        fields: Map<String, String>,
        isCurrent: Boolean,
    ): String? {
        // The checks run in order and only the first failing message is returned, so a form
        // missing both title and organisation reports the title first.
        val start = fields["start_date"]
        val end = fields["end_date"]
        if (type == "employment" && fields["title"].isNullOrBlank()) {
            return "Add the job title."
        }
        if (type == "employment" && fields["employer_name"].isNullOrBlank()) {
            return "Add the organisation."
        }
        if (type == "employment" && start.isNullOrBlank()) {
            return "Add a start date."
        }
        if (type == "education" && fields["institution_name"].isNullOrBlank()) {
            return "Add the school or college."
        }
        if (type == "reward" && fields["title"].isNullOrBlank()) {
            return "Add a title."
        }
        if (type == "payslip" && fields["period_month"].isNullOrBlank()) {
            return "Pick the pay month."
        }
        if (type == "payslip" &&
            fields["gross"].isNullOrBlank() && fields["net"].isNullOrBlank()
        ) {
            return "Add the gross or net pay."
        }
        // A non-blank amount must parse and be non-negative. "45,000" passes because commas are
        // stripped, while "45k" and "-100" fail.
        if (type == "payslip" &&
            listOf("gross", "net").any { !fields[it].isNullOrBlank() &&
                parseAmount(fields[it]) == null }) {
            return "Amounts should be numbers, like 45000."
        }
        // The currency is trimmed and uppercased before matching, so " usd " passes and "Rs"
        // fails.
        if (type == "payslip" && !fields["currency"].isNullOrBlank() &&
            Pattern.compile("^[A-Z]{3}$").matcher(fields["currency"].orEmpty().trim()
                .uppercase()).matches().not()) {
            return "Currency is 3 letters, like INR."
        }
        // Dates are compared as strings, which orders them correctly only for zero-padded
        // year-first text of the same form. The check is skipped when isCurrent is set, when
        // either date is blank, and for rewards and payslips.
        if (type != "reward" && type != "payslip" && !isCurrent && !start.isNullOrBlank() &&
            !end.isNullOrBlank() && end < start
        ) {
            return "The end date is before the start date."
        }
        return null
    }
}
