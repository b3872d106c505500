package app.hiring

/**
 * Runs [block]; on success shows [label] and, when [openInvalidEditor] is set, opens the invalid-entry editor; on
 * failure shows the error. The busy flag is cleared either way.
 */
private class RosterRequestJob(
    private val block: suspend () -> Unit,
    private val model: RosterImportModel,
    private val label: String,
    private val openInvalidEditor: Boolean,
) {
    suspend fun run() {
        try {
            block()
            // The label is set only when block returns without throwing, so the invalid-entry
            // editor never opens after a failure.
            model.message.value = label
            if (openInvalidEditor) {
                model.showInvalidEditor(true)
            }
        } catch (t: Throwable) {
            model.message.value = errorMessage(t)
        } finally {
            model.busy.value = false
        }
    }
}
