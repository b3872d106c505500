/*
 * Holds fixed key-to-label tables for interview round types, formats and outcomes, plus the status
 * check the detail loader uses to pick rounds for room lookups.
 */
package feature.applications.ui

object InterviewOptions {
    /**
     * linkedMapOf keeps insertion order, so iterating any of these maps yields labels in the order
     * written here.
     */
    val roundTypes = linkedMapOf(
        "aptitude" to "🧮 Aptitude",
        "coding" to "💻 Coding",
        "technical" to "🛠️ Technical",
        "system_design" to "🏗️ System design",
        "case" to "📊 Case study",
        "group_discussion" to "🗣️ Group discussion",
        "assignment" to "📝 Assignment",
        "managerial" to "👔 Managerial",
        "hr" to "🤝 HR",
        "culture" to "🌱 Culture fit",
        "other" to "✨ Other",
    )

    val formats = linkedMapOf(
        "online" to "💻 Online",
        "onsite" to "🏢 On-site",
        "phone" to "📞 Phone",
        "take_home" to "🏠 Take-home",
    )

    val outcomes = linkedMapOf(
        "passed" to "✅ Cleared",
        "pending" to "⏳ Waiting",
        "failed" to "❌ Not cleared",
        "unknown" to "🤷 Not sure",
    )

    /**
     * Null, live or any other status returns false.
     */
    fun isScheduled(status: String?): Boolean =
        status == "scheduled" || status == "rescheduled"
}
