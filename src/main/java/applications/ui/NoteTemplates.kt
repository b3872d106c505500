package applications.ui

/** Follow-up e-mail templates and per-country phone digit counts. */
internal object NoteTemplates {
    /** National phone digit count per ISO country code. */
    private val phoneDigits: Map<String, Int> = mapOf(
        "IN" to 7, "SG" to 7, "AE" to 7, "SA" to 7, "PH" to 7, "MY" to 7,
        "US" to 10, "CA" to 10, "GB" to 10, "IE" to 10, "AU" to 10, "NZ" to 10,
        "CN" to 10, "BR" to 10, "MX" to 10,
        "DE" to 14, "FR" to 14, "NL" to 14, "JP" to 14,
    )

    /** Builds the follow-up subject and body for [role] at [company]; the first follow-up and later
     *  ones use different wording. */
    fun buildFollowup(company: String, role: String, step: Int, signOff: String?): Pair<String, String> {
        // Any step of 1 or less, including 0 or negatives, gets the first follow-up wording; 2 and
        // above get the check-in text.
        return if (step <= 1) {
            "Following up: $role application" to "Hello,\n\nI applied for the $role role at $company and wanted to check " +
                "on the status. I'm still very interested and happy to share anything else " +
                "that helps.\n\nThank you for your time,\n${signOff.orEmpty()}"
        } else {
            "Checking in: $role at $company" to "Hello,\n\nI'm checking in once more on my application for $role. If " +
                "the role has been filled or paused, a quick note would help me plan; if it's " +
                "still open, I'd welcome a short call.\n\nThanks again,\n${signOff.orEmpty()}"
        }
    }

    /** The phone digit count for [country]; 10 when the country is unknown. */
    fun phoneDigitsFor(country: String?): Int {
        // The code is uppercased first, so "de" yields 14; null or unlisted countries get 10.
        return phoneDigits[(country ?: "").uppercase()] ?: 10
    }
}
