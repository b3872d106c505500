/*
 * Builds composable lambdas for the profile and share menus: one wraps an icon button and a
 * dropdown around a shared expanded flag, and two return text buttons whose click handlers are
 * remembered action objects. Each function returns the lambda instead of drawing, so the caller
 * decides where it is placed. The state holders passed in go straight into those action objects
 * and menu items, so they and the caller share the same values.
 */
package app.share2

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.actions2.ActionHandler
import app.menu.ProfileMenuIcon
import app.menu.ProfileMenuItems
import app.profile.ProfileLabels
import app.profile.ProfileRepository
import app.screens.ItemActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/** Icon button that opens a dropdown menu holding the profile actions. */
fun profileMenu(
    expanded: MutableState<Boolean>,
    json: JsonObject?,
    enabled: Boolean,
    scope: CoroutineScope,
    snackbar: SnackbarHostState,
    navigator: ActionHandler,
    viewModel: ShareViewModel,
    status: MutableState<String>,
    shownCount: MutableIntState,
    message: MutableState<String>
): @Composable () -> Unit = {
    Box {
        // The click and the dropdown's dismissal both build ExpandedStateAction over the same
        // expanded holder, with 0 here and 1 below; remember has no keys, so each is built once
        // and keeps the first holder it got.
        IconButton(onClick = remember { ExpandedStateAction(expanded, 0) }) {
            ProfileMenuIcon(json)
        }
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = remember { ExpandedStateAction(expanded, 1) }
        ) {
            // The menu items get the same expanded holder the dropdown reads, so they can change
            // whether the menu stays open.
            ProfileMenuItems(expanded, json, enabled, scope, snackbar, navigator, viewModel, status, shownCount, message)
        }
    }
}

/**
 * The action is rebuilt only when json, enabled, scope, snackbar, navigator or viewModel change,
 * so a new expanded, status, message or shownCount holder passed later is used only after one of
 * those keys changes.
 */
fun shareMenuButton(
    json: JsonObject?,
    enabled: Boolean,
    scope: CoroutineScope,
    snackbar: SnackbarHostState,
    navigator: ActionHandler,
    viewModel: ShareViewModel,
    expanded: MutableState<Boolean>,
    status: MutableState<String>,
    message: MutableState<String>,
    shownCount: MutableIntState
): @Composable () -> Unit = {
    TextButton(
        onClick = remember(json, enabled, scope, snackbar, navigator, viewModel) {
            ShareMenuAction(expanded, json, enabled, scope, snackbar, navigator, viewModel, status, shownCount, message)
        },
        content = ShareLabels.menuItem
    )
}

fun profileShareButton(
    item: ItemActions,
    navigator: ActionHandler,
    snackbar: SnackbarHostState,
    visible: MutableState<Boolean>,
    hidden: MutableState<Boolean>,
    scope: CoroutineScope,
    json: JsonObject?,
    repo: ProfileRepository,
    verified: Boolean,
    bytes: ByteArray
): @Composable () -> Unit = {
    TextButton(
        onClick = remember(scope, repo, json, navigator, snackbar, verified, item, bytes) {
            // This is the ShareMenuAction overload that starts with an ItemActions; visible and
            // hidden are not remember keys, so new holders for them are picked up only with a key
            // change.
            ShareMenuAction(item, navigator, snackbar, visible, hidden, scope, json, repo, verified, bytes)
        },
        content = ProfileLabels.shareItem
    )
}
