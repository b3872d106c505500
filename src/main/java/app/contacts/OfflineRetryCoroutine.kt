package app.contacts

import androidx.compose.material3.SnackbarHostState

// Tells the user that the action needs a connection.
internal class OfflineRetryCoroutine(
  private val snackbarHost: SnackbarHostState?,
) {
  suspend operator fun invoke() {
    // A null host skips the notice. The call returns only once the snackbar is gone.
    snackbarHost?.showSnackbar("Needs internet — try again when you're back online.")
  }
}
