/*
 * Holds one company's scoring result: eligibility, exclusions, criteria, a low-mid-high range,
 * coverage and a pay note.
 */
package app.offers

internal data class Scored(
    val id: String,
    val company: String,
    val eligible: Boolean,
    val provisional: Boolean,
    val exclusions: ArrayList<*>,
    val criteria: Map<*, *>,
    val low: Double,
    val high: Double,
    val mid: Double,
    val coverage: Double,
    val payNote: String?,
)
