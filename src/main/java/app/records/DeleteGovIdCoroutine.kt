/*
 * Shows an undo snackbar for a removed ID and passes it three callbacks: one adds govId to
 * refreshState, one removes it again, and one runs countGovIds to delete the row.
 */
package app.records

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.learn.showUndoSnackbar

public suspend fun deleteGovId(
    snackbarHost: SnackbarHostState,
    govId: String,
    refreshState: MutableState<Set<String>>,
    repository: IdentityRepository,
    countState: MutableState<Int>
) {
    snackbarHost.showUndoSnackbar(
        "ID removed",
        { refreshState.value = refreshState.value + govId },
        { refreshState.value = refreshState.value - govId },
        { countGovIds(repository, govId, countState) }
    )
}
