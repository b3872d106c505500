/*
 * Immutable result of a password check: verdict, display label and score.
 */
package app.account2

data class PasswordStrength(val ok: Boolean, val label: String, val score: Float)
