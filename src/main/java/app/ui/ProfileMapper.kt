/*
 * Turns loosely shaped JSON objects into TalentCard, PeriodLine and TalentProfile values through
 * the app.json helpers. parseProfile walks from the root to profile and then to summary, and it
 * reuses parseExperience for each dated list; parseCandidate works on its own. Each parser tries
 * several alternative keys, and a record is dropped as null only when its identifier or title is
 * missing, so list callers can skip it. roleOptions is a fixed key-to-label table, and badgeLabels
 * drives badge parsing.
 */
package app.ui

import app.json.arrayOrEmpty
import app.json.firstString
import app.json.flag
import app.json.intOrNull
import app.json.objectList
import app.json.objectOrNull
import app.json.stringList
import app.json.stringOrNull
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Mappers from the platform JSON to UI models (defensive — unknown shapes degrade). */
internal object ProfileMapper {
    /**
     * Ordered pairs of role key and display label; listOf keeps them in this order.
     */
    val roleOptions = listOf("" to "Any", "college" to "Students", "early" to "Early career",
        "experienced" to "Experienced", "switcher" to "Switching careers")

    /**
     * A LinkedHashMap keeps insertion order, so badge labels come out in this order whatever order
     * the JSON uses.
     */
    val badgeLabels = linkedMapOf("identity" to "ID checked", "verified_profile" to "Verified profile",
        "id_card" to "One-Career ID", "education" to "Education verified", "employment" to "Employment verified",
        "certificates" to "Certificates verified")

    fun parseCandidate(o: JsonObject): TalentCard? {
        // Returns null unless ref, id or candidate yields a string.
        val id = o.firstString("ref", "id", "candidate") ?: return null
        val badges = o["badges"].objectOrNull(); val readiness = o["readiness"].objectOrNull()
        // Example: badges {"education": true, "identity": true} gives ["ID checked", "Education
        // verified"], in the order of badgeLabels.
        val badgeSet = badgeLabels.filterKeys { badges.flag(it) }.values.toList()
        // letter, score and why come from the nested readiness object; every other field comes
        // from the top level.
        return TalentCard(id = id, code = o.stringOrNull("code"), headline = o.stringOrNull("headline"), city = o.stringOrNull("city"),
            country = o.stringOrNull("country"), stage = o.stringOrNull("stage"), years = o.intOrNull("years"), skills = o.stringList("skills"),
            strength = o.intOrNull("strength"), openToWork = o.flag("open_to_work"), mode = o.stringOrNull("mode"),
            unlocked = o.flag("unlocked"), pending = o.flag("pending"), ownStudent = o.flag("own_student"), badges = badgeSet,
            name = o.stringOrNull("name"), course = o.stringOrNull("course"), year = o.stringOrNull("year"),
            letter = readiness.stringOrNull("letter"), score = readiness.intOrNull("score"), why = readiness.stringOrNull("why"))
    }

    fun parseExperience(o: JsonObject): PeriodLine? {
        // The title falls back through role, degree and similar keys, so one parser serves jobs,
        // schooling, projects and certificates; with none of them present, the line is dropped.
        val title = o.firstString("title", "role", "position", "degree", "name", "qualification") ?: return null
        val company = o.firstString("company", "organization", "organisation", "org", "institution", "school", "issuer", "field", "description")
        val start = o.firstString("start", "start_date", "from")
        val end = o.firstString("end", "end_date", "to")
        val dates = when {
            // Dates are cut to year and month. Start "2019-03-15" with no end gives "2019-03 –
            // now", while only an end of "2021-06-30" gives just "2021-06", because a missing
            // start is left out.
            start != null || end != null -> listOfNotNull(start?.take(7), (end?.take(7) ?: "now")).joinToString(" – ")
            else -> o.firstString("year", "graduation_year", "issued_on")?.take(10)
        }
        return PeriodLine(title = title, company = company, dates = dates)
    }

    fun parseProfile(e: JsonElement): TalentProfile {
        val root = e.objectOrNull()
        val p = root?.get("profile").objectOrNull()
        val c = p?.get("summary").objectOrNull()
        // Each entry may be a bare primitive, handled by I9.l_2.f, or an object whose name or
        // skill key is used; entries that yield null are dropped.
        val skills = p?.get("skills").arrayOrEmpty().mapNotNull {
            (it as? JsonPrimitive)?.let { pr -> I9.l_2.f(pr) } ?: it.objectOrNull().firstString("name", "skill") }
        val langs = p?.get("languages").arrayOrEmpty().mapNotNull {
            (it as? JsonPrimitive)?.let { pr -> I9.l_2.f(pr) } ?: it.objectOrNull().firstString("name", "language") }
        // Shared by the four dated sections; entries without a title disappear through mapNotNull.
        fun lines(key: String) = p?.get(key).objectList().mapNotNull { parseExperience(it) }
        // The name defaults to Candidate. The location joins the non-blank city and country, so
        // "Lyon" with a blank country gives "Lyon" and two blanks give null. The mode is taken
        // from contact_policy as a string, or else from that object's mode key. hasHiringPath is
        // true only when contact_requests is a non-empty array.
        return TalentProfile(name = c.stringOrNull("full_name") ?: "Candidate", headline = c.stringOrNull("headline"),
            location = listOfNotNull(c.stringOrNull("city"), c.stringOrNull("country")).filter { it.isNotBlank() }.joinToString(", ").ifBlank { null },
            summary = c.stringOrNull("bio"), experience = lines("experience"), education = lines("education"),
            projects = lines("projects"), certificates = lines("certificates"), skills = skills, languages = langs,
            strength = p.intOrNull("career_strength"), expiresAt = root.stringOrNull("expires_at"), watermark = root.stringOrNull("watermark"),
            mode = root.stringOrNull("contact_policy") ?: root?.get("contact_policy").objectOrNull().stringOrNull("mode"),
            hasHiringPath = root?.get("contact_requests").arrayOrEmpty().isNotEmpty())
    }
}
