/*
 * Exports contacts, refreshes the repository and notifies the handler. It then clears the busy
 * flag and shows a snackbar with a count or the described error.
 */
package app.contacts

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.errors.describeError
import com.fenlelix.onecareer.feature.contacts.ContactsRepository

// Copies the contacts to the device, reports the outcome and clears the busy flag.
internal class SyncContactsCoroutine(
  private val `$repo`: ContactsRepository,
  private val `$useCases`: ActionHandler,
  private val `$snackbarHost`: SnackbarHostState?,
  private val `$syncing`: MutableState<Boolean>,
) {
  suspend operator fun invoke() {
    var message: String
    try {
      val n = `$repo`.exportToDevice()
      `$repo`.refresh()
      `$useCases`.onSuccess()
      // For example, n = 3 gives "Added 3 to your contacts".
      message = if ((n == 0)) "They're all in your contacts already" else "Added $n to your contacts"
    } catch (t: Throwable) {
      try {
        `$useCases`.onFailure()
        message = describeError(t)
      } catch (e: Throwable) {
        // If the failure callback itself throws, the busy flag is cleared before rethrowing, and
        // no snackbar is shown.
        `$syncing`.value = false
        throw e
      }
    }
    `$syncing`.value = (false)
    `$snackbarHost`?.showSnackbar(message)
  }
}
