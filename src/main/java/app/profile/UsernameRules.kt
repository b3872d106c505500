package app.profile

/** Username normalisation and validation, checked before saving. */
object UsernameRules {
    /** Browsable portfolio templates as (slug, name, description). */
    val templates: List<Triple<String, String, String>> = listOf(
        Triple("classic", "Classic", "Clean, two columns, photo on top"),
        Triple("minimal", "Minimal", "Lots of white space, text first"),
        Triple("bold", "Bold", "Big type and colour blocks"),
    )

    /**
     * The pattern is anchored and lowercase-only, so validate relies on normalize lowering the
     * text first.
     */
    val usernamePattern = Regex("^[a-z0-9_.]{3,30}$")

    /**
     * This truncates rather than rejects, so a valid 35-character name saves as its first 30
     * characters.
     */
    fun normalize(raw: String): String = raw.trim().lowercase().take(30)

    /** Reason it is invalid, or null when it looks fine. */
    fun validate(raw: String): String? =
        if (normalize(raw).matches(usernamePattern)) null else "3–30 letters, numbers, dots or underscores"
}
