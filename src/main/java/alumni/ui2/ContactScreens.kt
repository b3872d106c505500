/*
 * Compose UI for a contacts feature: a screen that watches locally stored contact rows and
 * reference rows, starts a refresh once on entry, and hosts a detail sheet and an add/edit sheet.
 * All screen state lives in remembered holders inside ContactsScreen and is handed down to content
 * composables. Setting `selected` opens the detail sheet, and setting `editor` opens the editor
 * sheet. Clearing either one closes its sheet. Choosing edit in the detail sheet always clears the
 * selection first, then opens the editor only when the device is online.
 */
package alumni.ui2

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ai.ui.AppScreen
import app.ui.LocalSnackbarHostState
import app.contacts2.ContactForm
import app.data.remote.LocalAppContainer
import app.feature.Navigator
import app.data.LocalRecord
import app.ui3.AppCard
import app.ui3.AppSheet
import app.ui3.rememberHapticHelper
import com.fenlelix.onecareer.feature.contacts.ContactRow
import com.fenlelix.onecareer.feature.contacts.ContactsRepository
import com.fenlelix.onecareer.feature.contacts.ContactsRoute
import kotlinx.coroutines.launch

@Composable
fun ContactCard(entry: LocalRecord<ContactRow>, onClick: () -> Unit) {
    // Only the wrapped item is shown; the rest of the LocalRecord wrapper is not read here.
    val row = entry.item
    AppCard(onClick = onClick) {
        ContactRowContent(row)
    }
}

@Composable
fun ContactEditorSheet(
    existingId: String?,
    initial: ContactForm,
    onDismiss: () -> Unit,
    onSave: suspend (ContactForm) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Remembered without a key, so the form is seeded from `initial` only when the sheet enters
    // composition. Later changes to `initial` are ignored until the sheet closes and reopens.
    val form = remember { mutableStateOf(initial) }
    val error = remember { mutableStateOf<String?>(null) }
    val saving = remember { mutableStateOf(false) }
    // A null id means a new contact, so the title reads "Add contact"; any id gives "Edit
    // contact".
    AppSheet(if (existingId == null) "Add contact" else "Edit contact", onDismiss, false) {
        ContactEditorContent(existingId, scope, onSave, form, error, saving)
    }
}

@Composable
fun ContactDetailSheet(
    contact: ContactRow,
    repository: ContactsRepository,
    context: Context,
    onEdit: () -> Unit,
    onClose: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // This action, busy and error state belongs to one opening of the sheet and is discarded when
    // the sheet leaves composition.
    val pendingAction = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    AppSheet(contact.name, onClose, false) {
        ContactDetailContent(contact, scope, repository, pendingAction, error, busy, onEdit, context)
    }
}

/**
 * Contacts screen: the contact list, a detail sheet for the selected contact and an add/edit sheet.
 */
@Composable
fun ContactsScreen(route: ContactsRoute, nav: Navigator) {
    val container = LocalAppContainer.current
    // Keyed on the container, so the repository and the store observation built from it below are
    // recreated only when the container changes.
    val repository = remember(container) { ContactsRepository(container) }
    val contactsFlow = remember(repository) {
        repository.container.localStore.observe("contacts", ContactRow.serializer())
    }
    // Stays null until the local store emits its first list, which lets content tell "not loaded
    // yet" apart from an empty list.
    val contacts = contactsFlow.collectAsStateWithLifecycle(null)
    val references = repository.referencesTable.rows.collectAsStateWithLifecycle()
    // Read as a plain Boolean, so callbacks created below capture the online state from the
    // composition that built them.
    val isOnline = LocalAppContainer.current.network.online.collectAsState().value
    val scope = rememberCoroutineScope()
    val snackbarHostState = LocalSnackbarHostState.current
    val haptics = rememberHapticHelper()
    val context = LocalContext.current
    // Seeded from the route once; a later route with a different tab does not reset it.
    val selectedTab = remember { mutableStateOf(route.tab) }
    val message = remember { mutableStateOf<String?>(null) }
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val syncedAt = remember { mutableStateOf<String?>(null) }
    // Non-null while the add/edit sheet is open: the edited contact's id (null when adding) and its form.
    val editor = remember { mutableStateOf<Pair<String?, ContactForm>?>(null) }
    val selected = remember { mutableStateOf<ContactRow?>(null) }
    val query = remember { mutableStateOf("") }
    // The Unit key runs the refresh once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        refreshContacts(scope, repository, loading, error, syncedAt, message)
    }
    AppScreen(
        title = "Contacts",
        subtitle = "People who can vouch for you",
        navigationIcon = { NavigationBackButton(nav) },
        floatingActionButton = { AddContactButton(editor, scope, snackbarHostState, isOnline) },
    ) {
        ContactsContent(
            scope, repository, loading, error, syncedAt, message, references, isOnline,
            snackbarHostState, nav, haptics, contacts, query, selectedTab, editor, selected,
        )
    }
    // A local copy enables the null check and fixes which contact the callbacks below act on.
    val current = selected.value
    if (current != null) {
        ContactDetailSheet(
            contact = current,
            repository = repository,
            context = context,
            onEdit = {
                selected.value = null
                if (isOnline) {
                    // Pairing the contact's id with its form makes the editor treat the save as an
                    // update. For example, a contact with id "c1" opens as "Edit contact".
                    editor.value = current.id to ContactForm.from(current)
                } else {
                    scope.launch { snackbarHostState.showSnackbar("Contacts can only be edited online") }
                }
            },
            onClose = { selected.value = null },
        )
    }
    // The id and form are read once here, so both onSave and the sheet title use the same
    // existingId.
    val draft = editor.value
    if (draft != null) {
        val existingId = draft.first
        val form = draft.second
        // Inside onSave the steps run in order: save, haptic, close, snackbar. If repository.saveContact
        // throws, editor is never cleared and the sheet stays open with its form.
        ContactEditorSheet(
            existingId = existingId,
            initial = form,
            onDismiss = { editor.value = null },
            onSave = { saved ->
                repository.saveContact(existingId, saved)
                haptics.confirm()
                editor.value = null
                snackbarHostState.showSnackbar(if (existingId == null) "Contact added" else "Contact saved")
            },
        )
    }
}

/** Best-effort intent launch in a new task; any failure is swallowed. */
fun startActivitySafely(context: Context, intent: Intent) {
    // NEW_TASK lets the launch work from a context that is not an Activity; addFlags changes the
    // given intent and returns that same intent.
    runCatching { context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
}
