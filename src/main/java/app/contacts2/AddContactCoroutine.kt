package app.contacts2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.contacts.ContactsRepository
import errors.errorMessage
import app.ai.ui.HapticHelper

/** Add or save a contact. On success the editor closes and a snackbar confirms; on failure the
 * error message is returned. */
suspend fun addContact(
    repository: ContactsRepository,
    form: ContactForm,
    editingId: String?,
    editingState: MutableState<String?>,
    syncController: HapticHelper,
    snackbarHost: SnackbarHostState?
): String? {
    try {
        // A null editingId means a new contact, which also picks the snackbar text below.
        repository.saveContact(editingId, form)
        syncController.success()
        // The editor closes before the snackbar, which suspends until it is dismissed.
        editingState.value = null
        snackbarHost?.showSnackbar(if (editingId == null) "Contact added" else "Saved")
    } catch (thrown: Throwable) {
        syncController.error()
        return errorMessage(thrown)
    }
    // Null tells the caller the save succeeded.
    return null
}
