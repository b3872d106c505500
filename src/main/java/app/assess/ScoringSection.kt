/*
 * Holds one scoring section's key, title, count, optional passPct and markMix.
 */
package app.assess

data class ScoringSection(val key: String, val title: String, val count: Int, val passPct: Double?, val markMix: ArrayList<*>?)
