/*
 * Holds one application's assessment card, stages, notes, rounds and event lists; isFull holds
 * only when access equals "full" exactly, case included.
 */
package app.hiring

data class Candidate internal constructor(
    val appId: String,
    val access: String,
    val card: AssessmentRef,
    val stages: ArrayList<Any>,
    val competencies: ArrayList<Any>,
    val reasons: ArrayList<Any>,
    val matchNote: String?,
    val candidateNote: String?,
    val rounds: ArrayList<Any>,
    val offerStatus: String?,
    val closedReason: String?,
    val jobId: String?,
    val events: ArrayList<Any>,
) {
    val isFull: Boolean get() = access == "full"
}
