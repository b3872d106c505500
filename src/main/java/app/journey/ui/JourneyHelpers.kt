/*
 * Holds lookup tables and small pure helpers for a journey timeline: styles, routes and icons
 * keyed by kind, the milestone kinds, and filter labels. The functions turn proposals, pins, life
 * items and type/id pairs into pending keys, date ranges, an anchor key and navigation paths.
 * findStyle and itemStyles work together, and findStyle's last fallback reads the "milestone"
 * entry.
 */
package app.journey.ui

import com.fenlelix.onecareer.feature.journey.LifeItem
import com.fenlelix.onecareer.feature.journey.Proposal

/**
 * findStyle reads these entries by occurrence kind first, then by field.
 */
internal val itemStyles: Map<String, KindStyle> = mapOf(
    "education"  to KindStyle(0xFF2C86F5, "🎓", "Studies"),
    "job"        to KindStyle(0xFF6D4CFF, "💼", "Job"),
    "certificate" to KindStyle(0xFF0E9A80, "🏅", "Certificate"),
    "project"    to KindStyle(0xFFE0418A, "🛠️", "Project"),
    "document"   to KindStyle(0xFF637089, "📄", "Document"),
    "application" to KindStyle(0xFF2C86F5, "📨", "Offer"),
    "milestone"  to KindStyle(0xFFF2604A, "🚩", "Milestone"),
    "win"        to KindStyle(0xFFA8730A, "🏆", "Win"),
    "decision"   to KindStyle(0xFF6D4CFF, "🧭", "Decision"),
    "appraisal"  to KindStyle(0xFF0E9A80, "📈", "Appraisal"),
    "promotion"  to KindStyle(0xFFE0418A, "🚀", "Promotion"),
    "salary_change" to KindStyle(0xFF0E9A80, "💰", "Salary change"),
    "joined"     to KindStyle(0xFF2C86F5, "🤝", "Joined"),
    "left"       to KindStyle(0xFF637089, "👋", "Moved on"),
    "learned"    to KindStyle(0xFF2C86F5, "📚", "Learned"),
    "award"      to KindStyle(0xFFA8730A, "🌟", "Award / reward"),
    "setback"    to KindStyle(0xFF637089, "🌧️", "Tough time"),
    "personal"   to KindStyle(0xFFF2604A, "❤️", "Personal"),
    "goal"       to KindStyle(0xFF6D4CFF, "🎯", "Goal"),
)

internal val routes: Map<String, String> = mapOf(
    "education" to "/dashboard/records",
    "job" to "/dashboard/records",
    "certificate" to "/dashboard/certificates",
    "project" to "/dashboard/projects",
    "document" to "/dashboard/vault",
    "application" to "/dashboard/applications",
)

internal val icons: Map<String, String> = mapOf(
    "interview" to "🎙", "offer" to "📄", "application" to "📨",
    "certificate" to "🏅", "project" to "🛠", "task" to "☑",
    "meeting" to "📅", "event" to "🎟", "course" to "📚",
    "lesson" to "📚", "skill" to "⭐",
    "transition" to "🔁", "moment" to "✨",
)

internal val milestoneKeys: List<String> = listOf(
    "milestone", "win", "award", "learned", "decision", "goal",
    "joined", "promotion", "appraisal", "salary_change", "left",
    "setback", "personal",
)

internal val filters: List<Pair<String, String>> = listOf(
    "all" to "Everything", "study" to "🎓 Studies", "work" to "💼 Work",
    "wins" to "🏆 Wins", "decisions" to "🧭 Decisions",
)

/** Keys of the proposal's milestones that are neither existing nor infeasible. */
internal fun pendingMilestoneKeys(proposal: Proposal): Set<String> {
    // Infeasible keys go into a set so each milestone check below is one membership test.
    val blocked = proposal.infeasible.map { it.key }.toSet()
    // Returning a set collapses milestones that share a key.
    return proposal.milestones
        .filter { it.status != "existing" && it.key !in blocked }
        .map { it.key }.toSet()
}

/**
 * The smallest of the non-plan pin keys and the ranges' start months
 * ("9999" for a range without a start), or [fallback] when there is none.
 */
internal fun resolveAnchor(
    pins: List<LifePin>,
    ranges: List<DateRange>,
    fallback: String?,
): String? {
    val present = pins.filter { !it.plan }.map { it.key }
    // A range keeps only the first seven characters of its start, and "9999" stands in when there
    // is no start. With a pin "2021-03" and a range starting "2019-09-01", the minimum of
    // "2021-03" and "2019-09" is "2019-09".
    val firsts = ranges.map { it.from?.take(7) ?: "9999" }
    // Strings compare lexically, and with no pins or ranges minOrNull is null, so fallback is
    // returned.
    return (present + firsts).minOrNull() ?: fallback
}

internal fun toDateRanges(items: List<LifeItem>): List<DateRange> {
    // A current item gets an open end (null), and otherwise the end falls back to the start,
    // giving a single-point range.
    return items
        .filter { (it.src == "education" || it.src == "job") && it.d != null }
        .map { DateRange(
            source = if (it.src == "education") MonthSummary.STUDY else MonthSummary.WORK,
            from = it.d,
            to = if (it.current) null else (it.dEnd ?: it.d),
        ) }
}

internal fun routeFor(type: String?, id: String?): String? {
    // A blank or null id returns null even for types whose route does not use the id.
    if (id == null || id.isBlank() || type == null) return null
    return when (type) {
        "activity" -> "/dashboard/activities?open=$id"
        "transition" -> "/dashboard/transitions/$id"
        "application" -> "/dashboard/applications/$id"
        "offer" -> "/dashboard/offers/$id"
        "event" -> "/dashboard/events"
        "project" -> "/dashboard/projects"
        "certificate" -> "/dashboard/certificates"
        else -> null
    }
}

internal fun findStyle(occ: String?, field: String?): KindStyle {
    // If occ is "meeting" (not a key) and field is "job", the Job style wins. getValue throws if
    // "milestone" is ever removed from itemStyles.
    return itemStyles[occ] ?: itemStyles[field] ?: itemStyles.getValue("milestone")
}
