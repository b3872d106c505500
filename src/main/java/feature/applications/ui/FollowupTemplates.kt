/*
 * Gives follow-up wait days per two-letter country code, and builds the subject and body of the
 * default follow-up emails.
 */
package feature.applications.ui

/** Follow-up wait days by the employer's country, and the default follow-up email texts. */
object FollowupTemplates {

    private val waitDaysByCountry = mapOf(
        "IN" to 7, "SG" to 7, "AE" to 7, "SA" to 7, "PH" to 7, "MY" to 7,
        "US" to 10, "CA" to 10, "GB" to 10, "IE" to 10, "AU" to 10, "NZ" to 10,
        "CN" to 10, "BR" to 10, "MX" to 10,
        "DE" to 14, "FR" to 14, "NL" to 14, "JP" to 14
    )

    /**
     * The code is uppercased before lookup, so "de" gives 14; a null, blank or unlisted code gives
     * 10.
     */
    fun waitDaysForCountry(code: String?): Int = waitDaysByCountry[code.orEmpty().uppercase()] ?: 10

    /** A default follow-up email for a company/role; first mail vs a later one, senderName signs it. */
    fun buildFollowupEmail(company: String, role: String, attempt: Int, senderName: String?): Pair<String, String> =
        if (attempt <= 1) {
            // An attempt of 1 or below, including 0 or a negative value, gets the first-contact
            // text; any later attempt gets the check-in text.
            val subject = "Following up: $role application"
            val body = buildString {
                append("Hello,\n\n")
                append("I applied for the $role role at $company and wanted to check on the status. ")
                append("I'm still very interested and happy to share anything else that helps.\n\n")
                // A null senderName leaves the sign-off line empty after the comma.
                append("Thank you for your time,\n${senderName.orEmpty()}")
            }
            // The first element is the subject and the second is the body.
            subject to body
        } else {
            val subject = "Checking in: $role at $company"
            val body = buildString {
                append("Hello,\n\n")
                append("I'm checking in once more on my application for $role. ")
                append("If the role has been filled or paused, a quick note would help me plan; if it's still open, ")
                append("I'd welcome a short call.\n\nThanks again,\n${senderName.orEmpty()}")
            }
            subject to body
        }
}
