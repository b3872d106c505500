/*
 * Maps interview type, format and outcome keys to emoji-prefixed chip labels and decides which
 * status keys count as scheduled. Looking up a key missing from a map returns null, so callers
 * need their own fallback label.
 */
package applications.ui

/** Interview vocabulary → friendly chip labels. */
object InterviewLabels {
    val types = mapOf(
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
    val formats = mapOf(
        "online" to "💻 Online",
        "onsite" to "🏢 On-site",
        "phone" to "📞 Phone",
        "take_home" to "🏠 Take-home",
    )
    val outcomes = mapOf(
        "passed" to "✅ Cleared",
        "pending" to "⏳ Waiting",
        "failed" to "❌ Not cleared",
        "unknown" to "🤷 Not sure",
    )

    /**
     * Only the exact, case-sensitive strings "scheduled" and "rescheduled" match; null and any
     * other value give false.
     */
    fun isScheduled(t: String?): Boolean = t == "scheduled" || t == "rescheduled"
}
