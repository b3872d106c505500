/*
 * One composable serves two unrelated screens through untyped parameters, and each branch casts
 * them to different types. A caller must pass exactly the types the chosen mode expects. In mode 0
 * it shows the loaded dashboard: a retry panel, a spinner, or a LazyColumn filled by
 * ViewersListContent. Any other mode walks the photo-check states in a fixed priority: result
 * sheet, checking spinner, upload panel, then review panel. The state holders are shared with the
 * children, which write back into them, for example by setting selectionState or incrementing the
 * reload counter.
 */
package app.share2

import app.actions2.Dimens
import app.actions2.UiController
import app.actions2.withExtraPadding
import app.capture.CapturedImage
import app.capture.PhotoCheckResult
import app.capture.PhotoRequirements
import app.capture.PhotoResultSheet
import app.capture.PhotoReviewPanel
import app.capture.PhotoUploadPanel
import app.capture.PickerActions
import app.data.LoadState
import app.data.objectAt
import app.data.stringAt
import app.services.AppServices
import app.ui.icons.AppIcons
import app.ui.lists.AppProgressIndicator
import app.jobs.ui.LoadingButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.serialization.json.JsonObject

// Mode 0 shows the viewers list of the loaded dashboard data, any other mode the photo check flow.
@Suppress("UNCHECKED_CAST")
@Composable
fun DashboardContent(
    mode: Int,
    subject: Any?,
    target: Any?,
    primaryFlag: Boolean,
    secondaryFlag: Boolean,
    label: Any?,
    host: Any?,
    primaryAction: Any?,
    secondaryAction: Any?,
    payload: Any?,
    extra: Any?,
    selectionState: MutableState<Any?>,
    progressState: MutableState<*>,
    valueState: MutableState<*>,
    confirmState: MutableState<*>,
    busyState: MutableState<*>,
) {
    when (mode) {
        0 -> {
            val state = subject as LoadState<JsonObject>
            val pad = target as PaddingValues
            val data = state.data
            // Without data, an error takes precedence over the spinner; once data exists the list
            // is shown even while a reload is in progress.
            if (data == null) {
                val error = state.error
                if (error != null) {
                    // In mode 0, extra is the reload counter, the same one DashboardScaffold
                    // increments on pull-to-refresh; Try again increments it too.
                    val reloadKey = extra as MutableIntState
                    LoadingButton(
                        AppIcons.loadError,
                        "Couldn't load",
                        error.message,
                        "Try again",
                        Modifier.padding(pad),
                        { reloadKey.intValue++ },
                    )
                } else {
                    AppProgressIndicator(Modifier.padding(pad))
                }
            } else {
                val viewers = objectAt("viewers", data)
                // Reads the nested path data.prefs.prefs, hence objectAt applied twice.
                val prefs = objectAt("prefs", objectAt("prefs", data))
                // A missing level falls back to "hidden".
                val level = stringAt("level", prefs) ?: "hidden"
                val services = label as AppServices
                val snackbar = host as SnackbarHostState?
                val controller = primaryAction as UiController
                val repository = secondaryAction as CardRepository
                val json = payload as JsonObject?
                val content = remember(
                    state, level, prefs, primaryFlag, secondaryFlag, services,
                    snackbar, controller, repository, viewers, json,
                ) {
                    // Rebuilt only when one of the listed keys changes; the state holders passed
                    // here are not keys, so swapping in a new holder instance alone would not
                    // rebuild the list.
                    ViewersListContent(
                        state,
                        viewers,
                        selectionState,
                        level,
                        prefs,
                        primaryFlag,
                        secondaryFlag,
                        services,
                        snackbar,
                        controller,
                        repository,
                        extra as MutableIntState,
                        progressState,
                        valueState as MutableIntState,
                        confirmState,
                        busyState,
                        json,
                    )
                }
                // Content padding adds Dimens.contentPadding on top of the scaffold padding.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = withExtraPadding(pad, Dimens.contentPadding),
                    verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
                    content = content,
                )
            }
        }
        else -> {
            // In photo mode a non-null selection outranks every other state, including progress.
            val selected = selectionState.value as PhotoCheckResult?
            val image = subject as CapturedImage
            if (selected != null) {
                // In this mode target is the callback that receives the chosen result.
                val onSelect = target as (PhotoCheckResult) -> Unit
                // Dismissing clears the selection, which hands control back to whichever panel the
                // other flags select; confirming passes the result to onSelect.
                PhotoResultSheet(
                    selected,
                    image,
                    { selectionState.value = null },
                    { onSelect(selected) },
                )
            } else if (progressState.value as Boolean) {
                // Shown while progressState is true, before confirmState is even checked.
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        CircularProgressIndicator(color = Color.White)
                        Spacer(Modifier.height(12.dp))
                        Text("Checking the photo…")
                    }
                }
            } else if (!(confirmState.value as Boolean)) {
                val busy = busyState.value as Boolean
                val message = valueState.value as String?
                val onPick = remember(host) { PickerActions(host, 4) }
                // The picker callback survives recomposition and is recreated only when host
                // changes.
                PhotoUploadPanel(
                    label as String,
                    busy,
                    primaryFlag,
                    message,
                    onPick,
                    primaryAction as () -> Unit,
                    secondaryAction as () -> Unit,
                )
            } else {
                // Picking a result in the review panel writes it into selectionState, so the next
                // composition switches to the result sheet.
                val message = valueState.value as String?
                PhotoReviewPanel(
                    image,
                    payload as PhotoRequirements,
                    label as String,
                    extra as String,
                    primaryFlag,
                    secondaryFlag,
                    message,
                    { selectionState.value = it },
                    primaryAction as () -> Unit,
                    secondaryAction as () -> Unit,
                )
            }
        }
    }
}
