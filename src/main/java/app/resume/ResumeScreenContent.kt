/*
 * Builds the resume screen's top-bar buttons and overflow menu from state holders owned by the
 * caller. Each click handler is an action object created inside remember, so it survives
 * recomposition and is rebuilt only when one of its listed keys changes. Every overflow entry
 * receives the same visibleState holder, which also drives whether the DropdownMenu is expanded,
 * and the entries share the selected row, edited content and repository.
 */
package app.resume

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.actions.SnackbarMenuAction
import app.feature.Navigator
import app.navigation.OpenMenuAction
import app.records.FlagResetAction
import app.state.StateFlagAction
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps no state of its own; every MutableState belongs to the caller, so writes through these
 * holders are seen outside this class.
 */
internal class ResumeScreenContent(
    private val scope: CoroutineScope,
    private val menuOpenState: MutableState<Boolean>,
    private val selectedState: MutableState<ResumeRow?>,
    private val repository: ResumeRepository,
    private val navigator: Navigator,
    private val resumeId: String,
    private val titleState: MutableState<ResumeContent?>,
    private val visibleState: MutableState<Boolean>,
    private val snackbarHost: SnackbarHostState,
    private val drawerState: MutableState<Boolean>,
    private val shareState: MutableState<Boolean>,
) {
    // Entries of the overflow menu.
    @Composable
    fun ColumnScope.DropdownMenuContent() {
        // Copy and Share build the same ComposeLambdaTwo and differ only in the last argument, 0
        // versus 1; visibleState and titleState are not keys, so swapping those holder objects
        // does not rebuild this handler.
        val onCopy = remember(
            scope,
            menuOpenState,
            selectedState,
            repository,
            navigator,
            resumeId,
        ) {
            ComposeLambdaTwo(
                resumeId,
                visibleState,
                scope,
                repository,
                navigator,
                menuOpenState,
                selectedState,
                titleState,
                0,
            )
        }
        DropdownMenuItem(text = GradeResult.copyText, onClick = onCopy)
        val onShare = remember(
            scope,
            menuOpenState,
            selectedState,
            repository,
            navigator,
            resumeId,
        ) {
            ComposeLambdaTwo(
                resumeId,
                visibleState,
                scope,
                repository,
                navigator,
                menuOpenState,
                selectedState,
                titleState,
                1,
            )
        }
        DropdownMenuItem(text = GradeResult.shareText, onClick = onShare)
        // With no keys this handler is created once for as long as the menu content stays
        // composed; Delete and Hide differ in their second holder, drawerState versus shareState.
        val onDelete = remember {
            FlagResetAction(visibleState, drawerState, 1)
        }
        DropdownMenuItem(text = GradeResult.deleteText, onClick = onDelete)
        // Edit is the only menu entry that receives snackbarHost, and the host is one of its keys,
        // so a new host rebuilds the handler.
        val onEdit = remember(scope, menuOpenState, selectedState, repository, resumeId, snackbarHost) {
            SnackbarMenuAction(
                scope,
                visibleState,
                menuOpenState,
                selectedState,
                repository,
                titleState,
                resumeId,
                snackbarHost,
            )
        }
        DropdownMenuItem(text = GradeResult.editText, onClick = onEdit)
        // Unlike Copy and Edit, Open receives neither resumeId nor titleState.
        val onOpen = remember(
            scope,
            menuOpenState,
            repository,
            selectedState,
            navigator,
        ) {
            OpenMenuAction(
                scope,
                visibleState,
                menuOpenState,
                repository,
                navigator,
                selectedState,
                6,
            )
        }
        DropdownMenuItem(text = GradeResult.openText, onClick = onOpen)
        val onHide = remember {
            FlagResetAction(visibleState, shareState, 2)
        }
        DropdownMenuItem(text = GradeResult.hideText, onClick = onHide)
    }

    // Top bar actions: two icon buttons followed by the overflow menu.
    @Composable
    fun RowScope.ScaffoldContent() {
        // Unlike the menu entries, the back handler gets no visibleState; its keys match Copy's.
        val onBack = remember(
            scope,
            menuOpenState,
            selectedState,
            repository,
            navigator,
            resumeId,
        ) {
            ComposeSetterLambda(
                resumeId,
                scope,
                repository,
                navigator,
                menuOpenState,
                selectedState,
                titleState,
                0,
            )
        }
        IconButton(onClick = onBack, content = GradeResult.backIcon)
        // The menu button and the dismiss request both wrap visibleState in StateFlagAction and
        // differ only in the numbers 13 and 14.
        val onMenu = remember {
            StateFlagAction(visibleState, 13)
        }
        IconButton(onClick = onMenu, content = GradeResult.menuIcon)
        // Reading visibleState.value here subscribes this composable, so changing the flag
        // recomposes it and opens or closes the menu.
        val visible = visibleState.value
        val onDismiss = remember {
            StateFlagAction(visibleState, 14)
        }
        DropdownMenu(expanded = visible, onDismissRequest = onDismiss) {
            DropdownMenuContent()
        }
    }
}
