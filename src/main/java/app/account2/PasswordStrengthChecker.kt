/*
 * Counts four checks on a password: at least 8 characters, a letter, a digit, and either 12+
 * characters or a symbol.
 */
package app.account2

/** Cheap client-side policy check + strength estimate. */
object PasswordStrengthChecker {
    fun evaluate(pw: String): PasswordStrength {
        val len = pw.length >= 8
        val letter = pw.any { it.isLetter() }
        val digit = pw.any { it.isDigit() }
        val varied = pw.length >= 12 || pw.any { !it.isLetterOrDigit() }
        val score = listOf(len, letter, digit, varied).count { it }
        // The fourth check is not needed to pass; for example "abcdefg1" meets three checks, so it
        // passes as "Good" with score 0.75.
        return PasswordStrength(ok = len && letter && digit, label = when {
            score <= 2 -> "Weak"; score == 3 -> "Good"; else -> "Strong"
        }, score = score / 4f)
    }
}
