/*
 * Draws the per-row controls for one viewer: an overflow menu and a text button. Both take state
 * holders owned by the caller: the menu-open flag, the confirmation flag and the report state.
 * They pass these on, with the viewer JSON, scope, snackbar, session and loader, to
 * ViewerMenuItems or onViewerAction, which do the work. The menu-open flag is shared: the icon
 * button sets it, dismissal clears it, and the menu items receive it too.
 */
package app.profile.share

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import session.UserSession

/** Overflow menu of one viewer row: an icon button that opens a dropdown of actions. */
@Composable
internal fun ViewerRowMenu(
    menuExpanded: MutableState<Boolean>,
    viewer: JsonObject,
    hidden: Boolean,
    scope: CoroutineScope,
    snackbar: SnackbarHostState,
    session: UserSession,
    loader: ViewersLoader,
    reportState: A0.n0_2,
    confirmState: MutableState<Boolean>,
) {
    Box {
        // Remembered with no keys, so the same click lambda is reused across recompositions.
        IconButton(onClick = remember { { menuExpanded.value = true } }) {
            ViewerMenuIcon(viewer)
        }
        DropdownMenu(
            expanded = menuExpanded.value,
            onDismissRequest = remember { { menuExpanded.value = false } },
        ) {
            ViewerMenuItems(menuExpanded, viewer, hidden, scope, snackbar, session, loader, reportState, confirmState)
        }
    }
}

/** Text action of one viewer row. */
@Composable
internal fun ViewerActionButton(
    viewer: JsonObject,
    hidden: Boolean,
    scope: CoroutineScope,
    snackbar: SnackbarHostState,
    session: UserSession,
    loader: ViewersLoader,
    menuExpanded: MutableState<Boolean>,
    confirmState: MutableState<Boolean>,
    reportState: A0.n0_2,
) {
    val onClick = remember(viewer, hidden, scope, snackbar, session, loader) {
        { onViewerAction(menuExpanded, viewer, hidden, scope, snackbar, session, loader, reportState, confirmState) }
    }
    TextButton(onClick = onClick) {
        // The label is always "Unblock", whatever the viewer or the hidden flag.
        with(ViewersComposables) { UnblockButton() }
    }
}
