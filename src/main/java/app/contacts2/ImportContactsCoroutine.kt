/*
 * Imports references, refreshes contacts, signals success or error through the helper and reports
 * the result in the snackbar. If either repository call throws, the remaining steps are skipped.
 */
package app.contacts2

import androidx.compose.material3.SnackbarHostState
import com.fenlelix.onecareer.feature.contacts.ContactsRepository
import errors.errorMessage
import app.ai.ui.HapticHelper

/** Imports references into contacts, refreshes them and reports how many were added. */
suspend fun importContacts(
    repository: ContactsRepository,
    syncController: HapticHelper,
    snackbarHost: SnackbarHostState?
) {
    try {
        // The returned count chooses the message: zero means nothing new was added.
        val fetchResult = repository.importReferences()
        repository.refreshContacts()
        syncController.success()
        snackbarHost?.showSnackbar(
            if (fetchResult == 0) "They're all in your contacts already" else "Added $fetchResult to your contacts"
        )
    } catch (thrown: Throwable) {
        syncController.error()
        snackbarHost?.showSnackbar(errorMessage(thrown))
    }
}
