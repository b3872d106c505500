/*
 * Draws the offer tab and the dialogs layered over it. All state is supplied by the caller:
 * OfferScreen only reads the MutableState holders and writes them back when a dialog closes.
 * Content places a Scaffold with the bottom bar and tab content first, then adds each dialog,
 * which appears only while its holder is non-null, true or non-empty. Staged files take the path
 * SaveFilesDialog → picked kind → clear staged list → coroutine running saveOfferDocuments, which
 * navigates and shows a snackbar.
 */
package app.screens

import W2.C_2
import W2.v_2
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.actions2.ActionHandler
import app.chat.ui.ActionDialog
import app.di.AppContainer
import app.jobs.ui.ActionSheet
import app.jobs.ui.CaptureDialog
import app.jobs.ui.SaveFilesDialog
import app.jobs.ui.TourOverlay
import app.jobs.ui.WebRouteDialog
import app.jobs.ui.launchSnackbar
import app.menu.Navigator
import app.menu.PendingAction
import app.tour.TourController
import app.vault.StagedFile
import com.fenlelix.onecareer.core.nav.WebRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Offer tab: a scaffold with bottom bar and snackbar host, plus the dialogs driven by the given state holders. */
class OfferScreen(
    private val actionHandler: ActionHandler,
    private val onSave: () -> Unit,
    private val onDismiss: () -> Unit,
    private val navigator: Navigator,
    private val context: Context,
    private val stagedFiles: MutableState<List<StagedFile>>,
    private val scope: CoroutineScope,
    private val client: AppContainer,
    private val tourController: TourController,
    private val sections: List<*>,
    private val attachments: v_2?,
    private val items: List<*>,
    private val draft: C_2?,
    private val isEditable: Boolean,
    private val isReadOnly: Boolean,
    private val isLoading: MutableState<Boolean>,
    private val snackbarHost: SnackbarHostState,
    private val errorState: MutableState<String?>,
    private val selectionState: MutableState<String?>,
    private val linkState: MutableState<Pair<String, Boolean>?>,
    private val webRouteState: MutableState<WebRoute?>,
    private val dialogState: MutableState<PendingAction?>,
) {
    @Composable
    fun Content() {
        // Box stacks its children in order, so the dialogs and the tour overlay declared after the
        // Scaffold are drawn above it.
        Box(Modifier.fillMaxSize()) {
            Scaffold(
                bottomBar = {
                    OfferBottomBar(isEditable, isReadOnly, items, attachments, actionHandler, draft, isLoading)
                },
                snackbarHost = {
                    SnackbarHost(snackbarHost)
                },
            ) { padding ->
                OfferTabContent(
                    padding,
                    isEditable,
                    actionHandler,
                    isLoading,
                    items,
                    attachments,
                    draft,
                    navigator,
                    errorState,
                    selectionState,
                )
            }

            // isLoading acts as the visibility flag for the action sheet. SaveNoteDialog's dismiss
            // callback sets it back to false, which removes the sheet on the next recomposition.
            if (isLoading.value) {
                SaveNoteDialog()
            }

            // The pair is destructured into name and flag for CaptureDialog. Closing that dialog
            // sets linkState to null, which hides it again.
            linkState.value?.let { (name, flag) ->
                RecordingStatus(name, flag)
            }

            // The route dialog can navigate through the navigator. Its close callback clears
            // webRouteState so the dialog leaves composition.
            webRouteState.value?.let { route ->
                WebRouteDialog(route, client.httpClient, { navigator.navigate(it) }, { webRouteState.value = null })
            }

            // Closing the action dialog sets dialogState to null.
            dialogState.value?.let {
                ActionDialog(it, navigator) { dialogState.value = null }
            }

            // Any non-empty staged list opens the save dialog. Emptying the list from either
            // callback closes it.
            if (stagedFiles.value.isNotEmpty()) {
                SaveToOneCareerDialog(stagedFiles.value)
            }

            // Declared last, so the tour overlay draws above every dialog. Picking a section is
            // handed to selectTourSection along with the screen's navigator and handler.
            TourOverlay(
                tourController,
                sections,
                attachments?.U.orEmpty(),
                { selectTourSection(it, items, attachments, navigator, actionHandler, draft) },
            )
        }
    }

    // region Dialogs

    @Composable
    private fun RecordingStatus(name: String, flag: Boolean) {
        CaptureDialog(
            client,
            name,
            flag,
            { launchSnackbar(scope, snackbarHost, it) },
            { linkState.value = null },
        )
    }

    @Composable
    private fun SaveNoteDialog() {
        ActionSheet(
            { isLoading.value = false },
            { pickOfferAction(it, actionHandler, onSave, onDismiss, navigator, context, linkState) },
        )
    }

    @Composable
    private fun SaveToOneCareerDialog(files: List<StagedFile>) {
        SaveFilesDialog(
            files,
            { kind ->
                val picked = stagedFiles.value
                // The list is copied into picked before the state is emptied, so the coroutine
                // still has the files while the dialog disappears at once.
                stagedFiles.value = emptyList()
                // saveOfferDocuments is a suspend function, so it must run inside a coroutine;
                // here that coroutine is launched in the screen's scope.
                scope.launch {
                    saveOfferDocuments(picked, actionHandler, kind, navigator, client, context, scope, snackbarHost)
                }
            },
            { stagedFiles.value = emptyList() },
        )
    }

    // endregion
}
