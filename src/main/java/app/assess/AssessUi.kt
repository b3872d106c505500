package app.assess

import app.overview.AssessOverview2

/** Assessment screen state. */
internal data class AssessUi(
    val overview: AssessOverview2,
    val phase: AssessPhase,
    val starting: Boolean,
    val error: String?,
    val requestMsg: Pair<String, String>?,
    val requestBusy: Boolean,
    val rated: Boolean,
    val rating: Boolean,
    val doneNote: String?,
    val scoring: AssessScoring?,
)
