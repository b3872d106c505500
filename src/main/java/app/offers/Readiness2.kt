/*
 * Holds one readiness snapshot: status texts, decision and signing flags, open mandatory count,
 * blockers and deadline timezone.
 */
package app.offers

internal data class Readiness(
    val eligibility: String,
    val nextStep: String,
    val canDecide: Boolean,
    val canSign: Boolean,
    val isLatest: Boolean,
    val acknowledged: Boolean,
    val openMandatory: Int,
    val blockers: ArrayList<String>,
    val deadlineTz: String?
)
