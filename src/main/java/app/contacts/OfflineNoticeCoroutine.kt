package app.contacts

import androidx.compose.material3.SnackbarHostState

// Tells the user that the action needs a connection.
internal class OfflineNoticeCoroutine(
  private val snackbarHost: SnackbarHostState?,
) {
  suspend operator fun invoke() {
    // With no host nothing is shown. showSnackbar suspends until the message is dismissed.
    snackbarHost?.showSnackbar("Needs internet — try again when you're back online.")
  }
}
