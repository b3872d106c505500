package app.ui

import kotlinx.coroutines.flow.update

/**
 * Apply [upstream] to [input]'s eligible entries, then roll the outcome into a single message —
 * "N updated", optionally " · M skipped (<first failure>)", and " · K skipped (<first name>)" when
 * anything was skipped or failed — then reload the candidates.
 */
internal suspend fun applyResultJob(holder: PipelineViewModel, input: BulkPlan, upstream: suspend (Any?) -> Any?) {
    val outcome: BulkOutcome = holder.repository.mapWithErrors(input.eligible, upstream)
    val skipped = input.skipped
    // Failures from the mapping and entries skipped beforehand are counted together in this total.
    val skippedTotal = outcome.failed.size + skipped.size
    val builder = StringBuilder()
    val done = outcome.done
    builder.append(if (done == 1) "1 updated" else "$done updated")
    val failed = outcome.failed
    if (failed.isNotEmpty()) builder.append(" · " + failed.size + " skipped (" + failed.first().second + ")")
    val summary = g9.o_2.X(builder.toString(), " · ")
    var skippedNote = ""
    if (skippedTotal > 0) {
        val skippedNames = skipped.map { it.second }
        val failedNames = failed.map { it.second }
        // Names of entries skipped beforehand come before failure names, so a pre-skipped entry is
        // named first when both exist.
        val firstName = (skippedNames + failedNames).firstOrNull() as String?
        if (firstName != null) skippedNote = " ($firstName)"
        skippedNote = " · $skippedTotal skipped$skippedNote"
    }
    // Busy is cleared and the message set in one update, before the candidates reload.
    holder.mutableState.update { it.copy(busy = false, message = summary + skippedNote) }
    holder.loadCandidates()
}
