package app.resume.ui

object ReferralCodes {

    /** Canonical referral code: `OC-` followed by six upper-case letters or digits. */
    val CODE_PATTERN = Regex("^OC-[A-Z0-9]{6}$")

    /**
     * Turns a typed code, a bare six-character code or a pasted join link into the
     * canonical `OC-XXXXXX` form; anything else gives null.
     */
    fun normalizeCode(input: String?): String? {
        // Upper-casing first lets lower-case input pass CODE_PATTERN, e.g. "join/ab12cd?x=1"
        // becomes "AB12CD" and then "OC-AB12CD".
        val s = input.orEmpty().trim().uppercase()
        // Null or blank input ends here. Only a six-character segment gains the OC- prefix, so
        // "OC-AB1" or a seven-character code fails the pattern and gives null.
        if (s.isEmpty()) return null
        // Strip a pasted link down to its last path segment, without the query.
        return s.substringAfterLast('/').substringBefore('?')
            .let { if (it.startsWith("OC-") || it.length != 6) it else "OC-$it" }
            .takeIf { CODE_PATTERN.matches(it) }
    }

    /** Returns `org` or `person` (trimmed, lower-case), or null for anything else. */
    fun normalizeRole(input: String?): String? {
        val s = input?.trim()?.lowercase()
        return s.takeIf { s == "org" || s == "person" }
    }

    /** The link to share; the organisation variant carries `?for=org`. */
    fun joinLink(code: String, asOrg: Boolean): String =
        "https://lumen.example/join/$code" + if (asOrg) "?for=org" else ""

    /** Message shown after trying to apply a code; the bonus is mentioned only when positive. */
    fun applyResultMessage(accepted: Boolean, bonus: Int?): String =
        if (accepted)
            "Code applied" + (bonus?.takeIf { it > 0 }?.let { " \u2014 $it welcome credits are on their way." } ?: ".")
        else
            "That code couldn't be applied. Codes work within 7 days of creating your account, once per account, and not on your own code."

    /** The user's referrals as `my_referrals` answers them; null when the answer has no code. */
    fun decode(element: kotlinx.serialization.json.JsonElement): ReferralsView? = decodeReferrals(element)
}
