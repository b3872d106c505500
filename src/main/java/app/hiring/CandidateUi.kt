package app.hiring

import app.data.AssessOverview2

/**
 * State of the candidate screen.
 */
internal data class CandidateUi(
internal val data: AssessOverview2,
val trust: TrustChip?,
internal val masks: AssessOverview2,
val compare: CompareSummary?,
val assessments: List<Any>,
val phone: String?,
val revealed: Map<String, Any>,
val busy: Boolean,
val message: String?,
val call: CallRequest?,
val refreshing: Boolean,
val revealing: String?,
)
