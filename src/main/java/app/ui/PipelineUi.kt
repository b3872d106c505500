/*
 * Immutable screen state for the pipeline: loaded data, trust map, tab, selection, busy flag and
 * message.
 */
package app.ui

import app.data.load.LoadState

data class PipelineUi(
    val data: LoadState,
    val trust: Map<String, Any>,
    val tab: String?,
    val selected: Set<String>,
    val busy: Boolean,
    val message: String?,
)
