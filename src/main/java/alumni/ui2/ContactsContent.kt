/*
 * Provides the contacts screen's Compose pieces and the refresh that feeds them. The screen holds
 * the state (loading, error, syncedAt, message, query, the selected tab, the open editor and the
 * selected contact) and passes MutableState handles in; these functions write to them and the
 * screen redraws. Data comes from ContactsRepository. refreshContacts syncs contacts and then
 * loads references, the people list reads cached LocalRecord rows, and an import runs a full
 * refresh afterwards. Save and reveal run their repository calls in the given scope and put any
 * failure in error.
 */
package alumni.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.AssistChip
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ai.ui.HapticHelper
import app.contacts2.AssessApi
import app.contacts2.ContactForm
import app.contacts2.ContactNameComparator
import app.contacts2.ContactRoles
import app.contacts2.offlineNotice
import app.data.LocalRecord
import app.data.OfflineRepository
import app.feature.Navigator
import app.ui3.AppCard
import app.ui3.PrimaryButton
import app.ui3.SkeletonList
import com.fenlelix.onecareer.feature.contacts.ContactRow
import com.fenlelix.onecareer.feature.contacts.ContactsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer

/** The cached rows of [collection], decoded with [serializer]. */
@Suppress("UNCHECKED_CAST")
fun <T> OfflineRepository.observe(collection: String, serializer: KSerializer<T>): Flow<List<LocalRecord<T>>> =
    observeCollection(collection, serializer).map { it as List<LocalRecord<T>> }

/** Syncs the contacts and loads the references; a failure is kept as [error], the sync time as [syncedAt]. */
suspend fun refreshContacts(
    scope: CoroutineScope,
    repository: ContactsRepository,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    syncedAt: MutableState<String?>,
    message: MutableState<String?>,
) {
    // loading is raised and the old error cleared before the calls, and loading is lowered after
    // them whatever the outcome.
    loading.value = true
    error.value = null
    // runCatching catches every throwable, cancellation included, so the reset of loading is
    // always reached. On success syncedAt holds the local time to the second, such as "14:05:09",
    // or "14:05" when the seconds are zero, since LocalTime prints no zero seconds.
    runCatching {
        // References load only after the contact sync succeeds; a failed sync skips them and sets
        // the error.
        repository.refreshContacts()
        repository.referencesTable.load()
    }.onSuccess { syncedAt.value = java.time.LocalTime.now().withNano(0).toString() }
        .onFailure { error.value = it.message ?: "Couldn't load your contacts" }
    loading.value = false
}

/** The contact's name, with its open requests. */
@Composable
fun ContactRowContent(row: ContactRow) {
    Text(row.name, style = MaterialTheme.typography.titleMedium)
    // A missing kind is labelled as "other". Blank parts are dropped, so the detail line appears
    // only when something is left, joined with middle dots.
    val detail = listOfNotNull(ContactRoles.labelForRole(row.kind ?: "other"), row.title, row.organisation, row.relationship).filter { it.isNotBlank() }
    if (detail.isNotEmpty()) Text(detail.joinToString(" · "), style = MaterialTheme.typography.bodySmall)
    // The chip appears only for a positive count, and a null count is treated as zero.
    if ((row.openRequests ?: 0) > 0) AssistChip(onClick = {}, label = { Text("${row.openRequests} request") })
}

@Composable
fun NavigationBackButton(nav: Navigator) {
    // A back arrow that calls nav.back.
    IconButton(onClick = nav::back) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "Back") }
}

/** Opens the editor for a new contact; offline, says why it can't. */
@Composable
fun AddContactButton(
    editor: MutableState<Pair<String?, ContactForm>?>,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    isOnline: Boolean,
) {
    // Online, the editor state becomes a null id with a blank form, which ContactEditorContent
    // labels "Add". Offline, a snackbar notice is launched instead.
    FloatingActionButton(onClick = {
        if (isOnline) editor.value = null to ContactForm()
        else scope.launch { offlineNotice(snackbarHostState) }
    }) { Icon(Icons.Outlined.Add, contentDescription = "Add contact") }
}

/** The two tabs (contacts, references), the search field and the list of the selected tab. */
@Composable
fun ContactsContent(
    scope: CoroutineScope,
    repository: ContactsRepository,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    syncedAt: MutableState<String?>,
    message: MutableState<String?>,
    references: State<List<AssessApi>>,
    isOnline: Boolean,
    snackbarHostState: SnackbarHostState,
    nav: Navigator,
    haptics: HapticHelper,
    contacts: State<List<LocalRecord<ContactRow>>?>,
    query: MutableState<String>,
    selectedTab: MutableState<String>,
    editor: MutableState<Pair<String?, ContactForm>?>,
    selected: MutableState<ContactRow?>,
) {
    Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            FilterChip(selectedTab.value == "contacts", { selectedTab.value = "contacts" }, { Text("People") })
            FilterChip(selectedTab.value == "references", { selectedTab.value = "references" }, { Text("References") })
        }
        // The error and message lines sit above both tabs, so either tab shows them.
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        message.value?.let { Text(it) }
        if (!isOnline) Text("Offline — showing saved contacts", style = MaterialTheme.typography.bodySmall)
        if (selectedTab.value == "references") {
            // Import is disabled while offline. Its count goes into the snackbar, and then a full
            // refresh runs so the imported people reach the cached list.
            TextButton(enabled = isOnline, onClick = {
                scope.launch {
                    // A failed import sets the error and returns before the haptic, the snackbar
                    // and the refresh.
                    val n = runCatching { repository.importReferences() }.getOrElse { error.value = it.message; return@launch }
                    haptics.confirm()
                    snackbarHostState.showSnackbar("$n references imported")
                    refreshContacts(scope, repository, loading, error, syncedAt, message)
                }
            }) { Text("Import into contacts") }
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // References are keyed by id, so ids must be unique within the list.
                items(references.value, key = { it.id }) { ref ->
                    AppCard {
                        Text(ref.name, style = MaterialTheme.typography.titleMedium)
                        Text(listOfNotNull(ref.relationship, ref.title, ref.company).joinToString(" · "), style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        } else {
            OutlinedTextField(query.value, { query.value = it }, Modifier.fillMaxWidth(), label = { Text("Search") }, singleLine = true)
            val rows = contacts.value
            when {
                // The skeleton shows before the cache has emitted anything (null) and while an
                // empty cache is still loading. An empty list after loading gives the empty
                // message.
                rows == null || (rows.isEmpty() && loading.value) -> SkeletonList(3, showHeader = false)
                rows.isEmpty() -> Text("No contacts yet — add the people who can vouch for you.")
                else -> LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The filter is a case-insensitive substring match on the name, using the
                    // trimmed query; an empty query keeps every row. The result is sorted with
                    // ContactNameComparator each time the list is built.
                    val q = query.value.trim()
                    val shown = rows.filter { q.isEmpty() || it.item.name.contains(q, ignoreCase = true) }.sortedWith(ContactNameComparator())
                    // Rows are keyed by record id, and a tap sets selected to that record's item.
                    items(shown, key = { it.id }) { entry ->
                        ContactCard(entry) { selected.value = entry.item }
                    }
                }
            }
        }
    }
}

/** The editable fields of [form] and the save button; a failed save shows its message. */
@Composable
fun ContactEditorContent(
    existingId: String?,
    scope: CoroutineScope,
    onSave: suspend (ContactForm) -> Unit,
    form: MutableState<ContactForm>,
    error: MutableState<String?>,
    saving: MutableState<Boolean>,
) {
    // Each edit writes a copy of the form read at composition with one property changed, so the
    // state gets a new object and the fields redraw.
    val f = form.value
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(f.name, { form.value = f.copy(name = it) }, Modifier.fillMaxWidth(), label = { Text("Name") })
        OutlinedTextField(f.title, { form.value = f.copy(title = it) }, Modifier.fillMaxWidth(), label = { Text("Title") })
        OutlinedTextField(f.organisation, { form.value = f.copy(organisation = it) }, Modifier.fillMaxWidth(), label = { Text("Organisation") })
        OutlinedTextField(f.relationship, { form.value = f.copy(relationship = it) }, Modifier.fillMaxWidth(), label = { Text("Relationship") })
        OutlinedTextField(f.email, { form.value = f.copy(email = it) }, Modifier.fillMaxWidth(), label = { Text("E-mail") })
        OutlinedTextField(f.phone, { form.value = f.copy(phone = it) }, Modifier.fillMaxWidth(), label = { Text("Phone") })
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // The button reads "Add" without an existingId and "Save" otherwise, and it stays disabled
        // while the name is blank.
        PrimaryButton(if (existingId == null) "Add" else "Save", {
            saving.value = true
            error.value = null
            scope.launch {
                // A failure keeps the editor's content and shows the message, or "Couldn't save"
                // when the exception has none. Nothing here closes the editor.
                runCatching { onSave(form.value) }.onFailure { error.value = it.message ?: "Couldn't save" }
                // runCatching catches everything, so saving is always reset.
                saving.value = false
            }
        }, loading = saving.value, enabled = f.name.isNotBlank())
    }
}

/** The contact's details; e-mail and phone stay masked until revealed. */
@Composable
fun ContactDetailContent(
    contact: ContactRow,
    scope: CoroutineScope,
    repository: ContactsRepository,
    pendingAction: MutableState<String?>,
    error: MutableState<String?>,
    busy: MutableState<Boolean>,
    onEdit: () -> Unit,
    context: Context,
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        ContactRowContent(contact)
        // The revealed text is remembered per contact id, so another contact starts masked again.
        // It is not kept across recreation.
        val revealed = remember(contact.id) { mutableStateOf<String?>(null) }
        // Until revealed, the masked e-mail and phone are joined with a middle dot, and a missing
        // one is left out.
        Text(revealed.value ?: listOfNotNull(contact.emailMasked, contact.phoneMasked).joinToString(" · "))
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            if (revealed.value == null) {
                // The button disappears once details are revealed. busy and pendingAction mark the
                // reveal while it runs and are reset after it ends, whether it succeeds or fails.
                PrimaryButton("Show details", {
                    busy.value = true
                    pendingAction.value = "reveal"
                    scope.launch {
                        // The result is destructured into e-mail and phone. Either may be null,
                        // and only the non-null ones are joined for display.
                        runCatching { repository.revealContact(contact.id) }
                            .onSuccess { (email, phone) -> revealed.value = listOfNotNull(email, phone).joinToString(" · ") }
                            .onFailure { error.value = it.message }
                        busy.value = false
                        pendingAction.value = null
                    }
                }, loading = busy.value)
            }
            TextButton(onClick = onEdit) { Text("Edit") }
        }
    }
}
