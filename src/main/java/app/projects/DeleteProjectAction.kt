package app.projects

import androidx.compose.material3.SnackbarHostState

// "Delete" — tells the user that deleting needs a connection
internal class DeleteProjectAction(private val snackbarHostState: SnackbarHostState?) {
    /**
     * Without a snackbar host this does nothing; it never deletes anything itself.
     */
    suspend operator fun invoke() {
        snackbarHostState?.showSnackbar("Deleting needs internet (it checks what's linked).")
    }
}
