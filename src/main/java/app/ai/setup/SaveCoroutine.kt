package app.ai.setup

import kotlinx.coroutines.flow.update

// Apply the selected proposals, then report a short summary through [onSaved].
public suspend fun ReviewViewModel.save(
    extraction: IntakeResult,
    selected: List<Int>,
    onSaved: (String) -> Unit,
) {
    val result =
        try {
            repository.applyIntake(extraction.intakeId, selected, stateFlow.value.ratings)
        } catch (error: Throwable) {
            reportError(error)
            return
        }
    // Read before the update so justReady compares with the percentage before this save: 90 then
    // 100 gives true, 100 then 100 gives false.
    val previous = stateFlow.value.percent ?: 0
    stateFlow.update { current ->
        val next = result.completeness
        current.copy(
            status = ImportStatus.ASK,
            intake = null,
            message = null,
            // Keep the previous percentage when the result carries none.
            percent = next ?: current.percent,
            // Set only when this save took the account to 100 %.
            justReady = (next ?: 0) >= 100 && previous < 100,
        )
    }
    stateHost.addListener { repository.loadSummary() }
    val applied = result.applied
    val tail =
        result.completeness?.let { completeness ->
            " · account $completeness% complete"
        }
            .orEmpty()
    val skipped = result.skipped
    val skippedTail = if (skipped > 0) " · $skipped skipped (fix and try again)" else ""
    // For example, 1 applied, 80 % and 2 skipped gives "Saved 1 thing · account 80% complete · 2
    // skipped (fix and try again)".
    val savedSummary = "Saved $applied thing${if (applied == 1) "" else "s"}$tail$skippedTail"
    onSaved.invoke(savedSummary)
}
