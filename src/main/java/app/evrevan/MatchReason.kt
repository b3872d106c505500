/*
 * Pairs a kind with its text; JobDetail holds a list of these.
 */
package app.evrevan

data class MatchReason(
    val kind: String,
    val text: String,
)
