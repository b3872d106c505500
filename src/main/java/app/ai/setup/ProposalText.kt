/*
 * Turns Proposal values into short readable text. proposalTitle branches on the table name and
 * reads values from the proposal's JsonObject through the str, int, double and bool helpers. Dates
 * go through formatDateRange and formatMonth, and money goes through formatAmount. confidenceLabel
 * sorts confidence into three words. Every lookup table is an immutable constant, so the object
 * keeps no state between calls.
 */
package app.ai.setup

import app.common.bool
import app.common.double
import app.common.int
import app.common.str
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlin.math.abs

object ProposalText {

    // ── lookup tables ─────────────────────────────────────────────────────────

    val tables: Map<String, Table> = mapOf(
        "profiles" to Table("🙂", "About you"),
        "education_records" to Table("🎓", "Studies"),
        "employment_records" to Table("💼", "Work"),
        "user_skills" to Table("⭐", "Skills"),
        "compensation" to Table("💰", "Pay (private)"),
        "life_moments" to Table("✨", "Journey"),
        "projects" to Table("🛠️", "Projects"),
        "job_applications" to Table("📨", "Applications"),
    )

    /**
     * The skill level is the index, so 1 to 4 map to names. proposalTitle shows any other level as
     * the raw number, so level 7 gives " · 7".
     */
    private val levels = listOf("", "Beginner", "Intermediate", "Advanced", "Expert")

    /**
     * Maps level codes to display names. It is consulted only when "course" is missing. An unknown
     * or missing code falls through to "Course".
     */
    private val educationLevels = mapOf(
        "school_10" to "Class 10",
        "school_12" to "Class 12",
        "diploma" to "Diploma",
        "bachelor" to "Bachelor's",
        "master" to "Master's",
        "doctorate" to "PhD",
        "certification" to "Certification",
        "course" to "Course",
        "other" to "Studies",
    )

    /**
     * formatMonth indexes this list by month number minus one.
     */
    private val monthNames = listOf(
        "Jan",
        "Feb",
        "Mar",
        "Apr",
        "May",
        "Jun",
        "Jul",
        "Aug",
        "Sep",
        "Oct",
        "Nov",
        "Dec",
    )

    // ── public helpers ────────────────────────────────────────────────────────

    /** Confidence 0..1 → friendly level ("high" / "check" / "low"). */
    fun confidenceLabel(u: Proposal): String = when {
        // The checks run from the top and both bounds are inclusive. So 0.8 gives "high", 0.79 and
        // 0.6 give "check", and 0.59 gives "low".
        u.confidence >= 0.8 -> "high"
        u.confidence >= 0.6 -> "check"
        else -> "low"
    }

    /** One-line, human title for a proposal (never raw JSON). */
    fun proposalTitle(u: Proposal): String {
        // Any op other than "update" reads as "New".
        val verb = if (u.op == "update") "Update" else "New"
        val d = u.data
        return when (u.table) {
            "user_skills" -> {
                val name = str("name", d) ?: "?"
                // A level of 3 gives " · Advanced". A missing level gives no suffix.
                val lvl = int("level", d)?.let { " · ${levels.getOrNull(it) ?: it}" } ?: ""
                "Skill: $name$lvl"
            }

            "employment_records" -> {
                val title = str("title", d) ?: "?"
                val org = str("employer_name", d) ?: "?"
                "$verb job: $title at $org${formatDateRange(d)}"
            }

            "education_records" -> {
                // Explicit course text wins. Otherwise the level code is mapped, so "master" gives
                // "Master's".
                val course = str("course", d) ?: educationLevels[str("level", d)] ?: "Course"
                val inst = str("institution_name", d) ?: "?"
                val grade = str("grade", d)?.let { " · $it" } ?: ""
                "$verb studies: $course at $inst${formatDateRange(d)}$grade"
            }

            "projects" -> {
                val t = str("title", d) ?: "?"
                val role = str("role", d)?.let { " · $it" } ?: ""
                "$verb project: $t$role"
            }

            "life_moments" -> {
                val title = str("title", d) ?: "?"
                // A happened_on of "2021-06-15" gives " · Jun 2021".
                val it = str("happened_on", d)?.let { " · ${formatMonth(it)}" } ?: ""
                "Journey moment: $title$it"
            }

            "compensation" -> {
                // A missing currency shows "INR". A missing annual_total formats as 0.
                val ccy = str("currency", d) ?: "INR"
                val amt = formatAmount(double("annual_total", d))
                val fixed = double("fixed", d)?.let { " (fixed ${formatAmount(it)})" } ?: ""
                "Pay: $ccy $amt a year$fixed"
            }

            "profiles" -> {
                // Reads "Your" unless op is "update", because verb is "New" for every other op.
                val who = if (verb == "New") "Your" else "Update your"
                // Keeps only primitives whose content is non-blank and not the text "null", with
                // underscores in the key turned into spaces. So "home_city":"Pune" gives "home
                // city Pune". Objects, arrays and JSON null are dropped.
                val parts = d.entries.mapNotNull { (k, v) ->
                    (v as? JsonPrimitive)?.contentOrNull?.takeUnless { s -> s.isBlank() || s == "null" }
                        ?.let { "${k.replace('_', ' ')} $it" }
                }
                "$who profile: ${parts.joinToString(", ")}"
            }

            "job_applications" -> {
                val r = str("role", d) ?: "?"
                val c = str("company", d) ?: "?"
                "Application: $r at $c"
            }

            else -> "$verb: ${u.table}"
        }
    }

    // ── formatters ────────────────────────────────────────────────────────────

    /** "Jan 2023" from ISO; "" → "" and unknown → the raw string. */
    fun formatMonth(iso: String?): String {
        // Null or blank input gives "".
        if (iso.isNullOrBlank()) return ""
        // Only the leading year-month is read, so "2023-01-15" gives "Jan 2023". Input without
        // that prefix comes back unchanged.
        val m = Regex("""^(\d{4})-(\d{2})""").find(iso) ?: return iso
        val mi = m.groupValues[2].toInt()
        // An out-of-range month such as "2023-13" also comes back unchanged.
        if (mi !in 1..12) return iso
        return "${monthNames[mi - 1]} ${m.groupValues[1]}"
    }

    /** " · start – end" (or "now" when current) — empty when neither date is present. */
    fun formatDateRange(d: JsonObject): String {
        val start = str("start_date", d)
        val end = str("end_date", d)
        // Returns "" only when both dates are absent. If just one is missing, its side shows "?".
        if (start == null && end == null) return ""
        // When is_current is true, "now" replaces any end date. So a start of "2020-03" gives " ·
        // Mar 2020 – now".
        val current = bool("is_current", d) == true
        val f = if (current) "now" else formatMonth(end).ifBlank { "?" }
        return " · ${formatMonth(start).ifBlank { "?" }} – $f"
    }

    // Groups digits Indian-style: last three, then pairs (e.g. 12,34,567).
    private fun formatAmount(n: Double?): String {
        // Null counts as 0, and toLong truncates any fraction toward zero.
        val v = (n ?: 0.0).toLong()
        val neg = v < 0
        val s = abs(v).toString()
        // Values up to 999 need no commas.
        if (s.length <= 3) return (if (neg) "-" else "") + s
        val last3 = s.takeLast(3)
        var rest = s.dropLast(3)
        val groups = mutableListOf<String>()
        // Tracing 1234567: last3 is "567" and rest is "1234". The loop moves "34" and leaves "12",
        // which is then prepended, giving "12,34,567".
        while (rest.length > 2) {
            groups.add(0, rest.takeLast(2)); rest = rest.dropLast(2)
        }
        if (rest.isNotEmpty()) groups.add(0, rest)
        return (if (neg) "-" else "") + groups.joinToString(",") + "," + last3
    }
}
