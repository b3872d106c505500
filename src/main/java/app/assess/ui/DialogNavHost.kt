/*
 * Shows each dialog destination on a navigator's back stack as a platform dialog, and reports to
 * the navigator's state when each dialog's exit has finished. The set of visible entries is
 * rebuilt from the collected back stack, then lifecycle observers keep it current. Composed
 * dialogs are tracked in a shared list, and a launched effect completes transitions only for
 * entries that have left both the back stack and that list.
 */
package app.assess.ui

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

@Composable
fun DialogNavHost(dialogNavigator: DialogNavigator) {
    val saveableStateHolder = rememberSaveableStateHolder()
    val dialogBackStack by dialogNavigator.state.backStack.collectAsState()
    val inspecting = LocalInspectionMode.current
    // Only entries that are at least started are shown, except in inspection mode.
    val visibleBackStack = remember(dialogBackStack) {
        mutableStateListOf<NavBackStackEntry>().apply {
            addAll(dialogBackStack.filter { entry ->
                inspecting || entry.lifecycle.currentState >= Lifecycle.State.STARTED
            })
        }
    }
    // One observer per entry adds an entry when it starts and removes it when it stops, even if
    // the back stack itself has not changed.
    observeLifecycles(visibleBackStack, dialogBackStack)
    val transitionInProgress by dialogNavigator.state.transitionsInProgress.collectAsState()
    val dialogsToDispose = remember { mutableStateListOf<NavBackStackEntry>() }
    for (backStackEntry in visibleBackStack) {
        val destination = backStackEntry.destination as DialogNavigator.Destination
        Dialog(
            onDismissRequest = { dialogNavigator.dismiss(backStackEntry) },
            properties = destination.dialogProperties,
        ) {
            // The entry stays in dialogsToDispose while its dialog is composed. On disposal it is
            // removed and its transition is marked complete, so the navigator learns that the
            // dialog really left the screen.
            DisposableEffect(backStackEntry) {
                dialogsToDispose.add(backStackEntry)
                onDispose {
                    dialogNavigator.state.markTransitionComplete(backStackEntry)
                    dialogsToDispose.remove(backStackEntry)
                }
            }
            backStackEntry.LocalOwnersProvider(saveableStateHolder) {
                destination.content(backStackEntry)
            }
        }
    }
    LaunchedEffect(transitionInProgress, dialogsToDispose) {
        for (entry in transitionInProgress) {
            // This completes transitions for entries that were popped and are no longer composed,
            // which the onDispose above will never reach.
            if (!dialogNavigator.state.backStack.value.contains(entry) && !dialogsToDispose.contains(entry)) {
                dialogNavigator.state.markTransitionComplete(entry)
            }
        }
    }
}

/// Keeps the list of visible entries in step with the lifecycle of each entry on the back stack.
@Composable
fun observeLifecycles(visibleEntries: SnapshotStateList<NavBackStackEntry>, backStack: Collection<NavBackStackEntry>) {
    val inspecting = LocalInspectionMode.current
    for (entry in backStack) {
        DisposableEffect(entry.lifecycle) {
            val observer = LifecycleEventObserver { _, event ->
                if (inspecting && !visibleEntries.contains(entry)) {
                    visibleEntries.add(entry)
                }
                // Adding only when the entry is absent keeps repeated start events from
                // duplicating it, and a stop event hides the dialog.
                if (event == Lifecycle.Event.ON_START && !visibleEntries.contains(entry)) {
                    visibleEntries.add(entry)
                }
                if (event == Lifecycle.Event.ON_STOP) {
                    visibleEntries.remove(entry)
                }
            }
            entry.lifecycle.addObserver(observer)
            onDispose { entry.lifecycle.removeObserver(observer) }
        }
    }
}
