/*
 * Trust result for one candidate; only shared and reasons are non-null.
 */
package app.hiring

data class TrustChip(val shared: Boolean, val band: String?, val label: String?, val score: Double?, val confidence: String?, val reasons: ArrayList<String>)
