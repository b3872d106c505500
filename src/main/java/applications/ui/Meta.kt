/*
 * Pairs a status label with the emoji shown beside it.
 */
package applications.ui

data class Meta(val label: String, val emoji: String)
