/*
 * Holds fixed lookup tables and two label functions that turn stored keys into display text for
 * the viewer feed, the visibility preference and reporting. The tables are read-only values. Both
 * functions fall back to a default string instead of failing on unknown or missing input.
 */
package app.profile.share

/** Shared labelling for the viewer feed + visibility preference. */
object ViewerLabels {

    /** Viewer action key -> description of what the viewer did. */
    val actionDescriptions: Map<String, String> = mapOf(
        "unlock" to "opened your profile",
        "unlock_request" to "asked to see your profile",
        "view" to "viewed your profile",
        "contact_request" to "asked to contact you",
        "contact_reveal" to "received your contact details",
        "student_view" to "viewed your profile (your institute)",
    )

    /** Visibility value -> label, in display order. */
    val visibilityOptions: List<Pair<String, String>> = listOf(
        "hidden" to "Hidden",
        "chosen" to "Only organisations I choose",
        "institutes" to "Verified institutes only",
        "all" to "All verified institutes & companies",
    )

    /**
     * Looks the value up in visibilityOptions by key: "institutes" gives "Verified institutes
     * only", while null or an unknown key such as "public" gives "Hidden".
     */
    fun visibilityLabel(value: String?): String =
        visibilityOptions.firstOrNull { it.first == value }?.second ?: "Hidden"

    /** Reasons offered when reporting. */
    val reportReasons: List<String> = listOf(
        "Not a genuine opportunity",
        "Asked me for money",
        "Harassment or discrimination",
        "Shared my data",
        "Other",
    )

    /**
     * The exact "verified_plus" match is checked first, then null or empty; any other key gets
     * spaces for underscores and a capital first letter, e.g. "top_employer" gives "Top employer".
     */
    fun badgeLabel(badge: String?): String =
        when {
            badge == "verified_plus" -> "Verified+"
            badge.isNullOrEmpty() -> "Verified"
            else -> badge.replace('_', ' ').replaceFirstChar { it.uppercase() }
        }
}
