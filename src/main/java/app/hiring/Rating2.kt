/*
 * Pairs one competency with an integer rating and the evidence text for it.
 */
package app.hiring

data class Rating(val competency: String, val rating: Int, val evidence: String)
