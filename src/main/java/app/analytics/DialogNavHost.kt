/*
 * Renders the dialog destinations of a DialogNavigator back stack, one Dialog window per entry
 * that is at least STARTED, or every entry in inspection mode. A snapshot list of shown entries is
 * rebuilt whenever the back stack changes, and lifecycle observers from ObserveDialogLifecycle
 * keep it current afterwards. While a dialog's content is composed, its entry sits in a second
 * list. When that content leaves composition, the navigator is told the transition finished, and
 * in-progress transitions for entries with no composed dialog are completed right away.
 */
package app.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.LocalOwnersProvider

/** Shows every visible dialog back-stack entry of [host] in a [Dialog]. */
@Composable
fun DialogNavHost(host: DialogNavigator) {
    val saveableStateHolder = rememberSaveableStateHolder()

    val backStackEntries by host.state.backStack.collectAsState()
    val dialogBackStackEntries = backStackEntries
    val inInspectionMode = LocalInspectionMode.current
    // Despite the name, this holds the entries to show. It is rebuilt only when the back-stack
    // list changes; between rebuilds, ON_START and ON_STOP events add and remove entries in place.
    val backStackEntriesToDispose = remember(dialogBackStackEntries) {
        mutableStateListOf<NavBackStackEntry>().apply {
            addAll(
                dialogBackStackEntries.filter { entry ->
                    // In inspection mode every entry is shown, otherwise only entries that are at least STARTED
                    inInspectionMode || entry.lifecycle.currentState >= Lifecycle.State.STARTED
                },
            )
        }
    }
    backStackEntriesToDispose.ObserveDialogLifecycle(backStackEntries)

    // Holds the entries whose transitions are still in progress, not the back stack itself.
    val currentBackStackEntries by host.state.transitionsInProgress.collectAsState()
    val dialogsToDispose = remember { mutableStateListOf<NavBackStackEntry>() }
    backStackEntriesToDispose.forEach { entry ->
        val dialog = entry.destination as DialogNavigator.Destination
        Dialog(
            onDismissRequest = { host.dismiss(entry) },
            properties = dialog.dialogProperties,
        ) {
            // Keyed on the entry, so a dialog that stays on screen across recompositions does not
            // report completion. Only when the entry leaves the shown list does disposal call
            // onTransitionComplete.
            DisposableEffect(entry) {
                dialogsToDispose.add(entry)
                onDispose {
                    host.onTransitionComplete(entry)
                    dialogsToDispose.remove(entry)
                }
            }
            entry.LocalOwnersProvider(saveableStateHolder) {
                dialog.content(entry)
            }
        }
    }

    // The list key is the same remembered instance every time, so this reruns only when the
    // in-progress set changes. Entries with a composed dialog are skipped because their
    // DisposableEffect completes them.
    LaunchedEffect(currentBackStackEntries, dialogsToDispose) {
        currentBackStackEntries.forEach { entry ->
            if (!dialogsToDispose.contains(entry)) {
                host.onTransitionComplete(entry)
            }
        }
    }
}

/** Keeps this list in step with the lifecycle of each entry: started entries are added, stopped ones removed. */
@Composable
fun SnapshotStateList<NavBackStackEntry>.ObserveDialogLifecycle(
    backStackEntries: Collection<NavBackStackEntry>,
) {
    val inInspectionMode = LocalInspectionMode.current
    backStackEntries.forEach { entry ->
        DisposableEffect(entry.lifecycle) {
            val observer = LifecycleEventObserver { _, event ->
                if (inInspectionMode && !contains(entry)) {
                    add(entry)
                }
                if (event == Lifecycle.Event.ON_START && !contains(entry)) {
                    add(entry)
                }
                if (event == Lifecycle.Event.ON_STOP) {
                    remove(entry)
                }
            }
            // A lifecycle registry replays the events up to its current state to a new observer,
            // so an entry that is already STARTED receives ON_START here. The contains checks keep
            // it from being added twice.
            entry.lifecycle.addObserver(observer)
            onDispose { entry.lifecycle.removeObserver(observer) }
        }
    }
}
