package app.storage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ai.chat.AuthRepository
import app.ai.chat.SupabaseRestClient
import app.di.LocalAppContainer
import app.feature.Navigator
import app.rating.FormatUtils
import app.rating.pluralize
import app.ui.AppScaffold
import app.ui.TwoArgAction
import app.ui.icons.AppIcons
import app.ui.theme.Accent
import app.ui3.DocumentRow
import app.ui3.SectionHeader
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

/*
 * Written from its callers: the storage screen's load state, the cleanup steps TrashRepository
 * queues, and the host of the Storage & Trash screen that StorageFeature opens (the first commit
 * holds its list and dialog pieces only as R8-merged lambda groups that also carry other screens;
 * app/ui3/StorageScreen.kt is the other version, written against another StorageViewModel). The
 * Clean up tab lists the
 * suggested files by group to pick and move to Trash (MoveToTrashAction, after a confirmation
 * that asks for DELETE when a picked file is linked to records); Add space lists the storage packs,
 * each bought with credits after a confirmation (AddStorageAction, as app/ui/ActionTask.kt's kind
 * 12 runs it; the pack row and dialog texts of CreditListItem and CreditDialogContent).
 */

/** One load of the storage screen: its mapped [data] once there is some, whether it runs, the last error. */
data class ListLoad<T>(val data: Any? = null, val isLoading: Boolean = false, val error: String? = null)

typealias QueryFactory = StorageQueryFactory

/** The steps of a document delete after its id batches ([Ids]): activity links, the row, the stored files. */
sealed interface CleanupAction {
    data class LinkList(val links: List<Link>) : CleanupAction
    data class IdRow(val id: String) : CleanupAction
    data class PathList(val paths: List<String>) : CleanupAction
}

suspend fun TrashRepository.restoreTrash(trash: String): String? = restoreFromTrash(trash)

/** The space the clean-up suggestions would free (StorageSummaryContent's "Free up to"). */
fun StorageUsage.reclaimableBytes(): Long = sumNonLargeGroupBytes()

val StorageUsage.usedPercent: Int get() = percentUsed

@Suppress("UNCHECKED_CAST")
val StorageUsage.expiringRecordings: List<Recording> get() = recordings as List<Recording>

val Recording.bytes: Long get() = size

/** [FormatUtils.formatDate], or null when there is no date. */
fun FormatUtils.formatDateOrNull(value: String?): String? = value?.let { formatDate(it) }

/** The signed-in user's id, which the cleanup checks paths and rows against. */
fun AuthRepository.accessToken(): String? = currentUserId()

/** A read-only RPC; [auth] calls go with the user's token, as every call of this client does. */
suspend fun SupabaseRestClient.get(fn: String, auth: Boolean): JsonElement = rpc(fn, readOnly = auth)

suspend fun SupabaseRestClient.selectRows(path: String, query: String): JsonArray =
    select(path, query) as? JsonArray ?: JsonArray(emptyList())

/** The Storage & Trash screen on [tab] (overview when none): the trash lists each item with Restore and Delete forever. */
@Composable
fun StorageScreen(nav: Navigator, tab: String?) {
    val container = LocalAppContainer.current
    val viewModel: StorageViewModel = viewModel { StorageViewModel(container) }
    val trash by viewModel.trashItems.collectAsState()
    val storage by viewModel.storageItems.collectAsState()
    val status by viewModel.stateFlow.collectAsState()
    val section = rememberSaveable { mutableStateOf(tab ?: "overview") }
    val snackbar = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val toast = ShowToastAction(scope, snackbar)
    val usage = storage.data as StorageUsage?
    val picked = remember { mutableStateOf(emptySet<String>()) }
    val confirmCleanup = remember { mutableStateOf(false) }
    val buying = remember { mutableStateOf<StoragePack?>(null) }
    AppScaffold(
        title = "Storage & Trash",
        onBack = nav::back,
        subtitle = usage?.let { FormatUtils.formatBytes(it.usedBytes) + " of " + FormatUtils.formatBytes(it.quotaBytes) + " used" },
        snackbarHostState = snackbar,
        scrollable = false,
    ) {
        val tabs = StorageFeature.storageTabs
        TabRow(selectedTabIndex = tabs.indexOfFirst { it.first == section.value }.coerceAtLeast(0)) {
            tabs.forEach { (key, label) ->
                Tab(selected = section.value == key, onClick = { section.value = key }, text = { Text(label) })
            }
        }
        status?.let { Text(it, Modifier.padding(16.dp)) }
        LazyColumn(Modifier.padding(horizontal = 16.dp)) {
            if (section.value == "trash") {
                @Suppress("UNCHECKED_CAST")
                val entries = trash.data as List<TrashItem>?
                when {
                    entries == null -> item { Text(trash.error ?: "Loading…") }
                    entries.isEmpty() -> item { Text("Trash is empty") }
                    else -> items(entries, key = { it.id }) { entry ->
                        StorageContent(
                            entry,
                            onRestore = { scope.launch { RestoreAction(viewModel, listOf(it.id), toast)() } },
                            enabled = true,
                            idle = status == null,
                            onPurge = { scope.launch { DeleteForeverAction(viewModel, listOf(it.id), toast)() } },
                        )
                    }
                }
            } else if (usage == null) {
                item { Text(storage.error ?: "Loading…") }
            } else if (section.value == "cleanup") {
                cleanupSection(usage, picked, status == null) { confirmCleanup.value = true }
            } else if (section.value == "add") {
                // The add-ons still running, in the Extra space panel.
                if (usage.addons.isNotEmpty()) item { StorageSummaryContent(usage, 3)(this) }
                addSpaceSection(usage, status == null) { buying.value = it }
            } else {
                item { StorageSummaryContent(usage, 1)(this) }
                item { Text(usage.statusLabel()) }
                if (usage.recordings.isNotEmpty()) item { StorageSummaryContent(usage, 5)(this) }
            }
        }
    }
    if (confirmCleanup.value && usage != null) {
        @Suppress("UNCHECKED_CAST")
        val selection = StorageCategories.summarizeSelection(usage.groups as List<GroupItems>, picked.value)
        // Files linked to records, or more than 20 of them, are moved only once DELETE is typed.
        val needsTyped = selection.count > 20 || selection.linked > 0
        val typed = remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { confirmCleanup.value = false },
            title = { Text("Move ${selection.count.pluralize("file")} to Trash?") },
            text = {
                Column {
                    Text(FormatUtils.formatBytes(selection.bytes) + ". Deleted files wait in Trash for 30 days, so you can change your mind.")
                    if (needsTyped) OutlinedTextField(typed.value, { typed.value = it }, label = { Text("Type DELETE to confirm") })
                }
            },
            confirmButton = {
                TextButton(
                    enabled = !needsTyped || typed.value.trim().uppercase() == "DELETE",
                    onClick = {
                        confirmCleanup.value = false
                        val ids = picked.value.toList()
                        scope.launch {
                            MoveToTrashAction(ids, viewModel, { summary, _ -> picked.value = emptySet(); toast(summary) }, typed.value)()
                        }
                    },
                ) { Text("Move to Trash") }
            },
            dismissButton = { TextButton(onClick = { confirmCleanup.value = false }) { Text("Cancel") } },
        )
    }
    buying.value?.let { pack ->
        AlertDialog(
            onDismissRequest = { buying.value = null },
            title = { Text("Add ${FormatUtils.formatBytes(pack.bytes)}?") },
            text = { Text("${pack.name} for ${pack.months} months costs ${pack.credits.pluralize("credit")}. Monthly credits are used first, then bought credits.") },
            confirmButton = {
                TextButton(onClick = {
                    buying.value = null
                    val onDone = TwoArgAction(scope, snackbar, nav)
                    // In viewModelScope, so the purchase is cancelled only with the view model.
                    viewModel.viewModelScope.launch { AddStorageAction(viewModel, pack, onDone).invoke() }
                }) { Text("Add") }
            },
            dismissButton = { TextButton(onClick = { buying.value = null }) { Text("Cancel") } },
        )
    }
}

/** The Clean up tab: the suggested files by group, each to pick, and the button that moves the picked ones to Trash. */
private fun LazyListScope.cleanupSection(usage: StorageUsage, picked: MutableState<Set<String>>, idle: Boolean, onMove: () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    val groups = usage.groups as List<GroupItems>
    item { Text("Signed or accepted offers, ID documents and verification evidence are never suggested here.") }
    if (groups.isEmpty()) {
        item { Text("Nothing to clean up right now.") }
        return
    }
    for (g in groups) {
        item(key = "g:" + g.group.key) { SectionHeader(g.group.label, subtitle = g.group.hint) }
        items(g.items, key = { it.key }) { file ->
            val on = file.key in picked.value
            val toggle = { picked.value = if (on) picked.value - file.key else picked.value + file.key }
            DocumentRow(
                title = file.name,
                subtitle = listOf(FormatUtils.formatBytes(file.bytes), file.danger).filter { it.isNotEmpty() }.joinToString(" · "),
                icon = AppIcons.Document,
                iconColor = if (file.irreversible) Accent.Secondary else Accent.Neutral,
                trailing = { Checkbox(on, { toggle() }) },
                status = file.name,
                onClick = toggle,
            )
        }
    }
    item {
        val selection = StorageCategories.summarizeSelection(groups, picked.value)
        Button(onClick = onMove, enabled = selection.count > 0 && idle, modifier = Modifier.fillMaxWidth()) {
            Text(
                if (selection.count == 0) "Choose files to remove"
                else "Move ${selection.count.pluralize("file")} to Trash · ${FormatUtils.formatBytes(selection.bytes)}",
            )
        }
    }
}

/** The Add space tab: the storage packs on sale, each with its Add button. */
private fun LazyListScope.addSpaceSection(usage: StorageUsage, idle: Boolean, onBuy: (StoragePack) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    val packs = usage.packs as List<StoragePack>
    if (packs.isEmpty()) {
        item { Text("No storage packs right now") }
        item { Text("Clean up instead, or check back later.") }
    }
    items(packs, key = { it.code }) { p ->
        DocumentRow(
            title = p.name,
            subtitle = "+${FormatUtils.formatBytes(p.bytes)} · ${p.months} months · ${p.credits.pluralize("credit")}",
            icon = AppIcons.Storage,
            iconColor = Accent.Positive,
            trailing = { Button(onClick = { onBuy(p) }, enabled = idle) { Text("Add") } },
            status = p.name,
            onClick = { if (idle) onBuy(p) },
        )
    }
    item {
        Text("Credits are taken from your monthly credits first, then bought credits. Files above your space are never deleted; you just can't add new ones until there's room.")
    }
}
