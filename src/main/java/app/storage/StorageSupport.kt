package app.storage

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import app.ui.AppScaffold
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

/*
 * Written from its callers: the storage screen's load state, the cleanup steps TrashRepository
 * queues, and the host of the Storage & Trash screen that StorageFeature opens (its list pieces,
 * SharingListContent's storage kind, wait for their item composables; app/ui3/StorageScreen.kt is
 * the other version, written against another StorageViewModel).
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
            } else {
                item { Text(usage?.statusLabel() ?: storage.error ?: "Loading…") }
            }
        }
    }
}
