/*
 * Holds lookup tables keyed by journey kind strings and pure functions that turn journey data into
 * display values. The style, icon and route maps are read by key, and milestoneStyle falls back
 * from kind to owner to the "milestone" entry. toDateRanges turns studies and jobs into DateRange
 * values, and earliestDate compares their starts with pin keys as plain strings to find where the
 * timeline begins. Nothing is shared but read-only maps, so the functions can be called in any
 * order.
 */
package app.journey.ui2

import com.fenlelix.onecareer.feature.journey.LifeItem
import com.fenlelix.onecareer.feature.journey.Proposal

// Journey kind styles, record routes and date helpers.
object JourneyHelper {
    // Color, emoji and label per journey kind.
    val milestoneStyles = mapOf(
        "education" to KindStyle(0xFF2C86F5, "🎓", "Studies"),
        "job" to KindStyle(0xFF6D4CFF, "💼", "Job"),
        "certificate" to KindStyle(0xFF0E9A80, "🏅", "Certificate"),
        "project" to KindStyle(0xFFE0418A, "🛠️", "Project"),
        "document" to KindStyle(0xFF637089, "📄", "Document"),
        "application" to KindStyle(0xFF2C86F5, "📨", "Offer"),
        "milestone" to KindStyle(0xFFF2604A, "🚩", "Milestone"),
        "win" to KindStyle(0xFFA8730A, "🏆", "Win"),
        "decision" to KindStyle(0xFF6D4CFF, "🧭", "Decision"),
        "appraisal" to KindStyle(0xFF0E9A80, "📈", "Appraisal"),
        "promotion" to KindStyle(0xFFE0418A, "🚀", "Promotion"),
        "salary_change" to KindStyle(0xFF0E9A80, "💰", "Salary change"),
        "joined" to KindStyle(0xFF2C86F5, "🤝", "Joined"),
        "left" to KindStyle(0xFF637089, "👋", "Moved on"),
        "learned" to KindStyle(0xFF2C86F5, "📚", "Learned"),
        "award" to KindStyle(0xFFA8730A, "🌟", "Award / reward"),
        "setback" to KindStyle(0xFF637089, "🌧️", "Tough time"),
        "personal" to KindStyle(0xFFF2604A, "❤️", "Personal"),
        "goal" to KindStyle(0xFF6D4CFF, "🎯", "Goal")
    )

    // List screen for each record source kind.
    val routeByKind = mapOf(
        "education" to "/dashboard/records", "job" to "/dashboard/records",
        "certificate" to "/dashboard/certificates", "project" to "/dashboard/projects",
        "document" to "/dashboard/vault", "application" to "/dashboard/applications"
    )

    /**
     * Emoji per activity kind, separate from milestoneStyles; it shares only a few keys with that
     * map, such as application and certificate.
     */
    val iconByKind = mapOf(
        "interview" to "🎙", "offer" to "📄", "application" to "📨", "certificate" to "🏅",
        "project" to "🛠", "task" to "☑", "meeting" to "📅", "event" to "🎟",
        "course" to "📚", "lesson" to "📚", "skill" to "⭐", "transition" to "🔁",
        "moment" to "✨"
    )

    /**
     * The milestone-type kinds, as opposed to the record sources education, job, certificate,
     * project, document and application; every entry has a style in milestoneStyles.
     */
    val milestoneKeys = listOf(
        "milestone", "win", "award", "learned", "decision", "goal",
        "joined", "promotion", "appraisal", "salary_change", "left",
        "setback", "personal"
    )

    /**
     * Filter id and label pairs in display order, with "all" first; the ids are filter names, not
     * journey kinds.
     */
    val filterOptions = listOf(
        "all" to "Everything",
        "study" to "🎓 Studies",
        "work" to "💼 Work",
        "wins" to "🏆 Wins",
        "decisions" to "🧭 Decisions"
    )

    // Keys of the proposed milestones that neither exist already nor are
    // listed as infeasible.
    fun pendingMilestoneKeys(proposal: Proposal): Set<String> {
        // Infeasible keys go into a set so that each membership test below is a hash lookup.
        val skipped = proposal.infeasible.map { it.key }.toSet()
        // Example: milestones a (new), b (existing) and c (new), with c infeasible, give {a};
        // duplicate keys collapse into one.
        return proposal.milestones
            .filter { it.status != "existing" }
            .filter { it.key !in skipped }
            .map { it.key }
            .toSet()
    }

    /** The document's studies and jobs as calendar ranges. */
    fun toDateRanges(items: List<LifeItem>): List<DateRange> = items
        .filter { it.src == "education" || it.src == "job" }
        .mapNotNull { c ->
            val from = c.d ?: return@mapNotNull null
            // Items without a start date d were dropped above. A current item gets a null end;
            // otherwise the end is dEnd, or the start when dEnd is null, so a job from "2020-03"
            // with no dEnd becomes the range 2020-03 to 2020-03.
            DateRange(
                if (c.src == "education") MonthSummary.STUDY else MonthSummary.WORK,
                from,
                if (c.current) null else c.dEnd ?: c.d
            )
        }

    /**
     * The earliest date among the non-plan pins and the range starts (first
     * seven characters), or [fallback] when there is none. "9999" sorts
     * undated ranges after real dates.
     */
    fun earliestDate(pins: List<LifePin>, ranges: List<DateRange>, fallback: String?): String? {
        // Plan pins are left out so planned entries never set the start; pin keys are used whole,
        // not cut to seven characters.
        val pinBest = pins.filter { !it.plan }.map { it.key }
        // "2019-09-01" becomes "2019-09"; a null start becomes "9999".
        val rangeBest = ranges.map { it.from?.take(7) ?: "9999" }
        // Plain string order matches date order for zero-padded year-month values, so "2019-09"
        // beats "2020-01". Only an empty list returns fallback; if every range lacks a start, the
        // result is "9999".
        return (pinBest + rangeBest).minOrNull() ?: fallback
    }

    /**
     * Deep-link route for a record of [kind] with [id]; null when the id is
     * blank or the kind has no screen.
     */
    fun routeFor(kind: String?, id: String?): String? {
        // A null or blank id returns null before the kind is checked, even for kinds whose route
        // ignores the id, such as "event".
        val target = id?.takeUnless { it.isBlank() } ?: return null
        // Some kinds put the id in the path or query, and others only open a list screen. For
        // example, routeFor("skill", "kotlin") gives "/dashboard/learn?term=kotlin".
        return when (kind) {
            "application" -> "/dashboard/applications/$target"
            "offer" -> "/dashboard/offers/$target"
            "interview" -> "/dashboard/applications"
            "certificate" -> "/dashboard/certificates"
            "pow_badge" -> "/dashboard/proof"
            "project" -> "/dashboard/projects"
            "skill" -> "/dashboard/learn?term=$target"
            "lesson" -> "/dashboard/learn/$target"
            "transition" -> "/dashboard/transitions/$target"
            "activity" -> "/dashboard/activities?open=$target"
            "event" -> "/dashboard/events"
            "document" -> "/dashboard/vault"
            "journey_item" -> "/dashboard/journey?tab=plan&item=$target"
            "moment" -> "/dashboard/journey?tab=story"
            "employment", "job" -> "/dashboard/records?tab=work"
            "education" -> "/dashboard/records?tab=education"
            "resume" -> "/dashboard/resumes/$target"
            "cover_letter" -> "/dashboard/cover-letters/$target"
            "guard_finding" -> "/dashboard/guard"
            "path_scenario" -> "/dashboard/tortevan"
            "target_role" -> "/dashboard/skills/readiness"
            "gov_id" -> "/dashboard/records/ids"
            "alumni_request" -> "/dashboard/alumni"
            "mentor_booking" -> "/dashboard/mentors?tab=sessions"
            "referral" -> "/dashboard/referrals"
            else -> null
        }
    }

    /**
     * A null or unknown kind falls through, so kind "interview" with owner "job" gets the Job
     * style. getValue cannot throw because "milestone" is a key of the map.
     */
    fun milestoneStyle(kind: String?, owner: String?): KindStyle =
        milestoneStyles[kind] ?: milestoneStyles[owner] ?: milestoneStyles.getValue("milestone")
}
