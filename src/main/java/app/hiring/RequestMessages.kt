/*
 * Holds fixed option lists and two pure mappings for the consent request composers. Reasons pair a
 * wire code with its display label, durations are in days, and the contact field keys match the
 * labels used in copy.
 */
package app.hiring

/** Options and error copy for the consent request composers. */
internal object RequestMessages {
    val reasons = listOf(
        "interview_scheduling" to "Interview scheduling",
        "offer_discussion" to "Offer discussion",
        "reference_check" to "Reference check",
        "background_verification" to "Background verification",
        "other" to "Other (explain)",
    )
    val durationOptionsDays = listOf(7, 30, 90)
    val contactFields = listOf("phone", "email", "address")
    val fieldLabels = mapOf(
        "phone" to "phone number",
        "email" to "email address",
        "address" to "address",
    )

    /**
     * Maps known server error reasons to friendly copy; limit messages and
     * unknown reasons are returned unchanged, a blank message gets a generic retry text.
     */
    fun friendlyErrorMessage(message: String): String = when {
        // The checks run in order and the first match wins, so "Weekly limit; declined recently"
        // gets the declined copy, not the raw message.
        message.contains("declined recently".toRegex(RegexOption.IGNORE_CASE)) ->
            "The candidate declined recently. Send them an in-app message instead."
        message.contains("limit".toRegex(RegexOption.IGNORE_CASE)) -> message
        // ".?" lets "hasn't", "hasnt" or a curly apostrophe all match, ignoring case.
        message.contains("hasn.?t shared".toRegex(RegexOption.IGNORE_CASE)) ->
            "The candidate hasn't shared this with you."
        message.contains("hasn.?t added".toRegex(RegexOption.IGNORE_CASE)) ->
            "The candidate hasn't added this detail."
        message.contains("verified members".toRegex(RegexOption.IGNORE_CASE)) ->
            "Only verified members of an approved organisation can do this."
        message.isBlank() -> "That didn't work. Please try again."
        else -> message
    }

    /**
     * A null or unrecognised status gives REQUEST in explore mode and NONE otherwise.
     */
    fun toConsentState(status: String?, isExplore: Boolean): ConsentState = when (status) {
        "granted" -> ConsentState.REVEAL
        "call_offered" -> ConsentState.CALL
        "pending" -> ConsentState.WAIT
        else -> if (isExplore) ConsentState.REQUEST else ConsentState.NONE
    }
}
