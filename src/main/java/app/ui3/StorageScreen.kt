/*
 * Renders the storage screen from a view model that exposes the usage summary, the stored entries
 * and the running task as collected state. Boolean and nullable states, passed to StorageContent,
 * decide which of four dialogs appears: cleanup, delete, clear all or item detail. Each dialog
 * closes by resetting its own state to false or null. The cleanup plan is rebuilt from the summary
 * categories and the current selection on each recomposition.
 */
package app.ui3

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.common.Formatters
import app.common.rememberIsOnline
import app.data.remote.LocalStore
import app.feature.Navigator
import app.storage.CleanupPlanner
import app.storage.StorageItem
import app.storage.StorageViewModel
import app.ui.LocalSnackbarHostState
import app.ui.ScreenScaffold
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun StorageScreen(nav: Navigator, route: String) {
    val store = LocalStore.current
    // The view model outlives recompositions, so the store is captured only when the view model is
    // first created.
    val usage: StorageViewModel = viewModel { StorageViewModel(store) }
    val summary = usage.summary.collectAsState()
    val entries = usage.entries.collectAsState()
    val task = usage.task.collectAsState()
    val online = rememberIsOnline()
    val snackbar = LocalSnackbarHostState.current
    val scope = rememberCoroutineScope()
    val haptic = rememberHapticHelper()
    // This is saveable, so the chosen section survives configuration changes; route only sets the
    // first value.
    val section = rememberSaveable { mutableStateOf(route) }
    val selected = remember { mutableStateOf(emptySet<String>()) }
    val showCleanup = remember { mutableStateOf(false) }
    val pendingDelete = remember { mutableStateOf<List<String>?>(null) }
    val showClearAll = remember { mutableStateOf(false) }
    val detail = remember { mutableStateOf<StorageItem?>(null) }

    ScreenScaffold(
        title = "Storage",
        onBack = nav::back,
        subtitle = summary.value.data?.let {
            // The subtitle stays null until the summary has loaded.
            Formatters.fileSize(it.used) + " of " + Formatters.fileSize(it.total) + " used"
        },
    ) {
        StorageContent(
            summary, entries, section, task, selected, showCleanup, pendingDelete,
            showClearAll, detail, nav, usage, haptic, scope, snackbar, online,
        )
    }

    // With no summary, the category list is empty and the cleanup plan has nothing to work on.
    val categories = summary.value.data?.categories ?: emptyList()
    if (showCleanup.value) {
        val plan = CleanupPlanner.plan(categories, selected.value)
        // Large or risky cleanups need an extra typed confirmation.
        val needsConfirm = plan.itemCount > 20 || plan.lockedCount > 0
        // This is remembered inside the if, so the typed text is cleared each time the cleanup
        // dialog opens again.
        val confirmText = remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { showCleanup.value = false },
            confirmButton = {
                CleanupConfirmButton(
                    needsConfirm, categories, usage, haptic, scope, snackbar, confirmText, showCleanup, selected,
                )
            },
            dismissButton = { CancelButton(onClick = { showCleanup.value = false }) },
            title = { CleanupTitle(plan) },
            text = { CleanupText(plan, needsConfirm, confirmText) },
        )
    }
    // Copied to a local so the button lambda captures a non-null list.
    val toDelete = pendingDelete.value
    if (toDelete != null) {
        AlertDialog(
            onDismissRequest = { pendingDelete.value = null },
            confirmButton = { DeleteConfirmButton(pendingDelete, usage, toDelete, scope, snackbar) },
            dismissButton = { CancelButton(onClick = { pendingDelete.value = null }) },
            title = { DeleteTitle() },
            text = { DeleteText() },
        )
    }
    if (showClearAll.value) {
        // Falls back to 0 when the entries have not loaded.
        val count = entries.value.data?.size ?: 0
        AlertDialog(
            onDismissRequest = { showClearAll.value = false },
            confirmButton = { ClearAllConfirmButton(usage, scope, snackbar, showClearAll) },
            dismissButton = { CancelButton(onClick = { showClearAll.value = false }) },
            title = { ClearAllTitle() },
            text = { ClearAllText(count, entries) },
        )
    }
    val item = detail.value
    if (item != null) {
        AlertDialog(
            onDismissRequest = { detail.value = null },
            confirmButton = { ItemDetailConfirmButton(usage, item, scope, snackbar, nav, detail) },
            dismissButton = { CancelButton(onClick = { detail.value = null }) },
            title = { ItemDetailTitle(item) },
            text = { ItemDetailText(item) },
        )
    }
}

/**
 * Only shows path as a snackbar message, and the call returns before the message appears.
 */
fun parseStorageLauncher(
    scope: CoroutineScope,
    snackbar: SnackbarHostState,
    path: String
) {
    scope.launch { snackbar.showSnackbar(path) }
}
