/*
 * Shows the removal snackbar, passing two callbacks that each reset route to an empty map and a
 * trailing block that saves entryData.value back through search.
 */
package app.feature.payslips

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import common.showUndoSnackbar

/**
 * Shows the undo snackbar after the PF details were removed.
 */
suspend fun showRemovedEntrySnackbar(
    snackbarHostState: SnackbarHostState,
    route: MutableState<Map<String, String>>,
    search: DocumentRepository,
    entryData: MutableState<Map<String, String>>
) {
    showUndoSnackbar(
        snackbarHostState,
        "PF details removed",
        { route.value = emptyMap() },
        { route.value = emptyMap() }
    ) {
        search.save(entryData.value)
    }
}
