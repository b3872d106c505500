package app.profile2

import java.net.URI

object LinkValidator {
    /**
     * Each entry is the kind key matched against parseLink's kind, the label used in its error
     * text, and the allowed hosts separated by '|'. Null means any host.
     */
    val linkHosts: List<Triple<String, String, String?>> =
        listOf(
            Triple("linkedin", "LinkedIn", "linkedin.com"),
            Triple("github", "GitHub", "github.com"),
            Triple("website", "Website", null),
            Triple("portfolio", "Portfolio", null),
            Triple("x", "X (Twitter)", "x.com|twitter.com"),
            Triple("behance", "Behance", "behance.net"),
            Triple("dribbble", "Dribbble", "dribbble.com"),
            Triple("leetcode", "LeetCode", "leetcode.com"),
            Triple("kaggle", "Kaggle", "kaggle.com"),
            Triple("medium", "Medium", "medium.com"),
        )

    val writingTones: List<Pair<String, String>> =
        listOf(
            Pair("basic", "Basic"),
            Pair("conversational", "Conversational"),
            Pair("professional", "Professional"),
            Pair("native", "Native"),
        )

    /**
     * Normalise + validate one link. Returns (normalised, error) — exactly one is
     * non-null when the field is non-blank; both null for a blank field. Kinds
     * without a host list accept any host; the others must match one of theirs.
     * Normalised links use https and are cut to 300 characters.
     */
    fun parseLink(kind: String, raw: String): Pair<String?, String?> {
        var value = raw.trim()
        if (value.isEmpty()) return Pair(null, null)
        if (!value.startsWith("http://") && !value.startsWith("https://")) value = "https://$value"
        // URI throws on characters such as spaces. runCatching turns that into the user-facing
        // error instead of a crash.
        val parsed = runCatching { URI(value) }.getOrNull()
            ?: return Pair(null, "That doesn't look like a link")
        val host = parsed.host?.lowercase()
            ?: return Pair(null, "That doesn't look like a link")
        // A kind with no entry also gives null, so an unknown kind accepts any host, just like
        // website.
        val allowed = linkHosts.firstOrNull { it.first == kind }?.third
        if (allowed != null) {
            // With "x.com|twitter.com", both "x.com" and "mobile.twitter.com" pass. The leading
            // dot makes "notx.com" fail.
            val ok = allowed.split('|').any { host == it || host.endsWith(".$it") }
            if (!ok) {
                // first cannot throw here, because a non-null allowed means this kind's entry
                // exists.
                val label = linkHosts.first { it.first == kind }.second
                return Pair(null, "This should be a $label link")
            }
        }
        return Pair((if (value.startsWith("http://")) "https://" + value.removePrefix("http://") else value).take(300), null)
    }
}
