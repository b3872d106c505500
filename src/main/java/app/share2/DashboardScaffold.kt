/*
 * Wraps the dashboard content in pull-to-refresh and forwards its typed parameters into
 * DashboardContent in mode 0. DashboardContent expects this exact assignment of roles to its
 * generic slots. Pulling to refresh and the error panel's retry both increment the same reloadKey.
 */
package app.share2

import app.actions2.UiController
import app.actions2.pullToRefresh
import app.data.LoadState
import app.services.AppServices
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

@Composable
fun DashboardScaffold(
    pad: PaddingValues,
    state: LoadState<JsonObject>,
    reloadKey: MutableIntState,
    showBanner: Boolean,
    compact: Boolean,
    services: AppServices,
    snackbar: SnackbarHostState?,
    controller: UiController,
    repository: CardRepository,
    json: JsonObject?,
    selectionState: MutableState<Any?>,
    progressState: MutableState<*>,
    valueState: MutableIntState,
    confirmState: MutableState<*>,
    busyState: MutableState<*>,
) {
    // Only show the refresh indicator when data is already on screen.
    val refreshing = state.isLoading && state.data != null
    // A pull increments reloadKey, the same counter the error panel's Try again increments.
    pullToRefresh(refreshing, { reloadKey.intValue++ }) {
        // The slot assignment matters: services goes in as label, controller as primaryAction and
        // repository as secondaryAction, and moving any of them breaks the casts in
        // DashboardContent.
        DashboardContent(
            mode = 0,
            subject = state,
            target = pad,
            primaryFlag = showBanner,
            secondaryFlag = compact,
            label = services,
            host = snackbar,
            primaryAction = controller,
            secondaryAction = repository,
            payload = json,
            extra = reloadKey,
            selectionState = selectionState,
            progressState = progressState,
            valueState = valueState,
            confirmState = confirmState,
            busyState = busyState,
        )
    }
}
