/*
 * Runs one refresh cycle: it raises the busy flag, invalidates the references table, syncs,
 * reloads the list whatever the sync outcome, then clears the flag.
 */
package app.contacts2

import androidx.compose.runtime.MutableState
import app.ai.chat.ChatException
import app.ai.chat.NetworkChatException
import com.fenlelix.onecareer.feature.contacts.ContactRow
import com.fenlelix.onecareer.feature.contacts.ContactsRepository

/** Syncs contacts, then reloads the list. A network failure records when it first happened; any
 * other failure is kept as the error. */
suspend fun refreshContacts(
    repository: ContactsRepository,
    contactsState: MutableState<Boolean>,
    lastSyncTime: MutableState<Long?>,
    errorState: MutableState<ChatException?>,
    contacts: MutableState<List<ContactRow>?>
) {
    contactsState.value = true
    repository.referencesTable.invalidate()
    try {
        repository.refreshContacts()
        lastSyncTime.value = null
        errorState.value = null
    } catch (error: Throwable) {
        val mapped = ChatException.toAppException(error)
        if (mapped is NetworkChatException) {
            // The elvis keeps the earliest failure time across repeated offline attempts, and a
            // successful sync resets it to null.
            lastSyncTime.value = lastSyncTime.value ?: System.currentTimeMillis()
        } else {
            errorState.value = mapped
        }
    }
    // If the fetch throws or returns null, the previous list stays instead of being wiped.
    contacts.value = runCatching { repository.fetchReferences() }.getOrNull() ?: contacts.value
    contactsState.value = false
}
