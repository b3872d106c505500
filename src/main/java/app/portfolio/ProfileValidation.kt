/*
 * Holds the built-in themes as id, label and description triples, plus the username rule and its
 * normalization.
 */
package app.portfolio

internal object ProfileValidation {
    val themes = listOf(
        Triple("classic", "Classic", "Clean, two columns, photo on top"),
        Triple("minimal", "Minimal", "Lots of white space, text first"),
        Triple("bold", "Bold", "Big type and colour blocks"),
    )
    val usernamePattern = Regex("^[a-z0-9_.]{3,30}$")

    fun normalize(raw: String): String = raw.trim().lowercase().take(30)

    /**
     * Normalizes first, so "  Ana_B " becomes "ana_b" and passes, while "ab" or "a-b" fails with
     * the message.
     */
    fun validateUsername(raw: String): String? {
        val v = normalize(raw)
        return if (usernamePattern.matches(v)) {
            null
        } else {
            "3–30 letters, numbers, dots or underscores"
        }
    }
}
