/*
 * Picks what the certificates screen body shows from the data, the UI state and the selected tab,
 * and wires each row action to state the caller owns. Detail, record, renewal and CPD actions are
 * SheetAction objects built over the matching sheet state. Removal goes through RemoveEntryAction
 * with the view model and refresh counter.
 */
package app.certificates

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.account.status.UiState
import app.actions.RemoveEntryAction
import app.feature.Navigator
import app.format.formatTimestamp
import app.sheets.SheetAction
import app.ui.AppIcons
import app.ui.ErrorState
import app.ui.LoadingState
import com.fenlelix.onecareer.feature.certificates.CertificatesRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/**
 * Certificates screen body: an error or loading state until [data] arrives, then
 * either the "mine" tab or the managed tab, depending on [tab].
 */
@Composable
fun CertificatesScreen(
    data: CertificatesData?,
    state: UiState,
    route: CertificatesRoute,
    navigator: Navigator,
    showAll: Boolean,
    scope: CoroutineScope,
    snackbarHost: SnackbarHostState,
    viewModel: CertificateViewModel,
    refreshCounter: MutableIntState,
    tab: MutableState<String>,
    detailSheet: MutableState<JsonObject?>,
    recordSheet: MutableState<JsonObject?>,
    renewSheet: MutableState<JsonObject?>,
    cpdSheet: MutableState<JsonObject?>,
) {
    // Missing data wins over the tab choice: no tab is drawn until data is non-null, and an error
    // takes precedence over the loading state.
    if (data == null) {
        val error = state.error
        if (error != null) {
            // The retry lambda is remembered without keys; it stays usable because each tap
            // mutates the same refreshCounter state object.
            ErrorState(
                icon = AppIcons.certificate,
                title = "Couldn't load certificates",
                message = error.message,
                actionLabel = "Try again",
                onAction = remember { { refreshCounter.intValue += 1 } },
            )
        } else {
            LoadingState()
        }
    } else if (tab.value == "mine") {
        val focus = route.focus
        val lastSync = formatTimestamp(state.lastSync)
        // Each action is rebuilt only when showAll, scope or snackbarHost change; the sheet state
        // and the trailing number are captured when it is first created.
        val onOpen = remember(showAll, scope, snackbarHost) {
            SheetAction(showAll, detailSheet, scope, snackbarHost, 1)
        }
        MyCertificates(data.mine, focus, navigator, state.account, lastSync, onOpen)
    } else {
        // Any tab value other than exactly "mine" lands here, including an empty or unknown one.
        val focus = route.focus
        val onRecord = remember(showAll, scope, snackbarHost) {
            SheetAction(showAll, recordSheet, scope, snackbarHost, 2)
        }
        val onRenew = remember(showAll, scope, snackbarHost) {
            SheetAction(showAll, renewSheet, scope, snackbarHost, 3)
        }
        val onCpd = remember(showAll, scope, snackbarHost) {
            SheetAction(showAll, cpdSheet, scope, snackbarHost, 4)
        }
        // Removal is also keyed on viewModel because the action holds it; refreshCounter is passed
        // as a state object and is not a key.
        val onRemove = remember(showAll, scope, snackbarHost, viewModel) {
            RemoveEntryAction(scope, viewModel, snackbarHost, refreshCounter, showAll)
        }
        ManagedCertificates(data.managed, focus, onRecord, onRenew, onCpd, onRemove)
    }
}
