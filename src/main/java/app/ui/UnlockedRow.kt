/*
 * One candidate row; only candidate and status are never null.
 */
package app.ui

data class UnlockedRow(
    val candidate: String,
    val name: String?,
    val code: String?,
    val headline: String?,
    val status: String,
    val requestedAt: String?,
    val expiresAt: String?,
)
