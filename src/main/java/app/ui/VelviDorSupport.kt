package app.ui

/*
 * CONTACT-REVEAL SUPPORT
 * Contact types, request reasons, reveal states and friendly server-error mapping.
 */
internal object VelviDorSupport {

    val CONTACT_TYPES = listOf("phone", "email", "address")
    val CONTACT_LABELS = mapOf(
        "phone" to "phone number",
        "email" to "email address",
        "address" to "address",
    )

    val REQUEST_REASONS = listOf(
        "interview_scheduling" to "Interview scheduling",
        "offer_discussion" to "Offer discussion",
        "reference_check" to "Reference check",
        "background_verification" to "Background verification",
        "other" to "Other (explain)",
    )

    public val DURATION_DAYS: List<Int> = listOf(7, 30, 90)

    // Map server error messages to friendlier copy.
    public fun friendlyError(raw: String): String {
        var m = raw
        // Only the first matching branch applies. A message containing both "declined recently"
        // and "limit" therefore gets the declined copy.
        when {
            "declined recently".toRegex(RegexOption.IGNORE_CASE).containsMatchIn(m) -> m = "The candidate declined recently. Send them an in-app message instead."
            "limit".toRegex(RegexOption.IGNORE_CASE).containsMatchIn(m) -> {} // limit messages are shown as the server sent them
            "hasn.?t shared".toRegex(RegexOption.IGNORE_CASE).containsMatchIn(m) -> m = "The candidate hasn't shared this with you."
            "hasn.?t added".toRegex(RegexOption.IGNORE_CASE).containsMatchIn(m) -> m = "The candidate hasn't added this detail."
            "verified members".toRegex(RegexOption.IGNORE_CASE).containsMatchIn(m) -> m = "Only verified members of an approved organisation can do this."
            // Blank is tested last, so whitespace-only input gets the retry text. Unmatched text
            // is returned unchanged.
            m.isBlank() -> m = "That didn't work. Please try again."
        }
        return m
    }

    // Maps a request status to what the reveal control shows.
    public fun revealState(status: String?, canRequest: Boolean): RevealState = when (status) {
        "granted" -> RevealState.REVEAL
        "pending" -> RevealState.WAIT
        "call_offered" -> RevealState.CALL
        else -> if (canRequest) RevealState.REQUEST else RevealState.NONE
    }
}
