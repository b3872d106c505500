/*
 * Holds an assessment overview with the progress and error state of appeal and grading.
 */
package app.certify.ui2

import assessment.AssessOverview2

data class ResultUi(
    val data: AssessOverview2,
    val appealBusy: Boolean,
    val appealError: String?,
    val appealDone: Boolean,
    val gradingBusy: Boolean,
    val gradingMessage: String?,
)
