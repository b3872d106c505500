/*
 * Bundles a nullable letter and confidence with hidden and responsive flags.
 */
package app.evrevan

data class Grade(
 val letter: String?,
 val confidence: String?,
 val hidden: Boolean,
 val responsive: Boolean,
)
