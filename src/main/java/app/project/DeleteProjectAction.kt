/*
 * Shows the needs-internet snackbar on delete; a null host makes it a no-op.
 */
package app.project

import androidx.compose.material3.SnackbarHostState

internal class DeleteProjectAction(
    private val connectivity: SnackbarHostState?,
) {
    suspend fun run() {
        connectivity?.showSnackbar("Deleting needs internet (it checks what's linked).")
    }
}
