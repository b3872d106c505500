/*
 * Immutable state for a candidate view: two load states, optional trust and compare data, revealed
 * values by key, busy flag, message and call event.
 */
package app.ui

import app.data.load.LoadState

internal data class CandidateUi(
    val data: LoadState,
    val trust: TrustChip?,
    val masks: LoadState,
    val compare: CompareSummary?,
    val assessments: List<StudentCompareResponse>,
    val phone: String?,
    val revealed: Map<String, String>,
    val busy: Boolean,
    val message: String?,
    val call: OrgEvent?,
)
