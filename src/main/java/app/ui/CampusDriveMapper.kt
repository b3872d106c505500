/*
 * Holds the campus-drive status tables and turns decoded JSON into Drive2 and RosterRow values.
 * parseDrive reads one drive object, and parseRegistrations reads an envelope with a total and a
 * rows array. Absent fields get fixed defaults, so only a missing drive id makes a result null.
 * The status tables are not used by either parser.
 */
package app.ui

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

object CampusDriveMapper {

    /** Where each campus-drive status may go next. */
    val transitions: Map<String, List<String>> = mapOf(
        "draft" to listOf("open", "cancelled"),
        "requested" to listOf("draft", "open", "cancelled"),
        "open" to listOf("closed", "cancelled"),
        "closed" to listOf("open", "completed"),
        "cancelled" to listOf("draft"),
    )

    /** Registration statuses in order. */
    val registrationStatuses: List<String> = listOf(
        "registered", "shortlisted", "assessment", "interview", "offered", "rejected",
    )
    /**
     * None of these end states appear in the ordered list above.
     */
    val finalStatuses: Set<String> = setOf("withdrawn", "placed", "offer_declined")

    /** One campus drive object -> [Drive2], or null without an id. */
    fun parseDrive(o: JsonObject): Drive2? {
        // A drive with no readable id is dropped, while a missing title or status falls back to a
        // default.
        val id = o.getStringField("id") ?: return null
        val title = o.getStringField("title") ?: "Campus drive"
        // With the draft default, the transitions table lets the drive go only to open or
        // cancelled.
        val status = o.getStringField("status") ?: "draft"
        // The registered and placed counts default to 0, while ctc, currency and the dates stay
        // null when absent.
        return Drive2(
            id = id,
            title = title,
            company = o.getStringField("company_name"),
            institution = o.getFirstStringField("institution_name", "institution"),
            companyStatus = o.getStringField("company_status"),
            status = status,
            ctc = o.getDoubleField("ctc"),
            currency = o.getStringField("currency"),
            driveDate = o.getStringField("drive_date"),
            registrationCloses = o.getStringField("registration_closes"),
            registered = o.getIntField("registered") ?: 0,
            placed = o.getIntField("placed") ?: 0,
        )
    }

    /**
     * Registrations envelope -> (total, roster rows). A row counts as placed when flagged so or when it has
     * a best offer.
     */
    fun parseRegistrations(e: JsonElement): Pair<Int, List<RosterRow>> {
        // c is nullable, as the safe call below shows, and total falls back to 0 when no count is
        // read.
        val c = asJsonObject(e)
        val total = c.getIntField("total") ?: 0
        // Example: {"placed": false, "best_offer": {}} gives placed true, while {"best_offer":
        // null} reads as JsonNull and counts as placed only if the flag is true.
        val rows = jsonObjectList(c?.get("rows")).map { r ->
            RosterRow(
                userId = r.getStringField("user_id"),
                name = r.getStringField("name") ?: "Student",
                emailMasked = r.getStringField("email_masked"),
                branch = r.getStringField("branch"),
                graduationYear = r.getIntField("graduation_year"),
                status = r.getStringField("status") ?: "invited",
                placed = r.getBooleanField("placed") == true || (r["best_offer"] != null && r["best_offer"] !is JsonNull),
            )
        }
        // total comes from the envelope, not rows.size, so it can differ from the rows returned
        // here.
        return total to rows
    }
}
