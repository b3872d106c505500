/*
 * Collects an offer's eligibility, next step, whether it can be decided or signed, open mandatory
 * count, blockers and deadline time zone.
 */
package app.offers

data class Readiness(
    val eligibility: String,
    val nextStep: String,
    val canDecide: Boolean,
    val canSign: Boolean,
    val isLatest: Boolean,
    val acknowledged: Boolean,
    val openMandatory: Int,
    val blockers: ArrayList<*>,
    val deadlineTz: String?,
)

/** The offer repository's name for [Readiness]. */
typealias Readiness2 = Readiness
