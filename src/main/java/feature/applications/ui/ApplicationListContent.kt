/*
 * Builds the lazy-list content of the applications screen from state that is already loaded. Items
 * are emitted in a fixed order: an error item, an item for the selected round row, then a
 * selection summary and a list header when applications exist, then an empty-state item, one item
 * per round, and a trailing item. The checks below decide which items appear, so their sequence is
 * the on-screen order.
 */
package feature.applications.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.certify.ui.LazyContentRenderer
import app.menu.NavController
import app.money.DateFormat
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import com.fenlelix.onecareer.feature.applications.RoundRow
import kotlinx.coroutines.CoroutineScope

internal fun ApplicationListContent(
    apps: List<AppRow>,
    errorState: MutableState<LoadError?>,
    scope: CoroutineScope,
    applications: JobApplicationRepository,
    reloading: MutableState<Boolean>,
    filteredSize: Int,
    appsById: LinkedHashMap<String, AppRow>,
    navController: NavController,
    selectedAppRow: RoundRow?,
    rounds: List<RoundRow>,
    selectedRoundId: MutableState<String?>,
    roundsById: LinkedHashMap<String, RoundRow>,
    openingTarget: MutableState<OpeningRoundTarget?>,
    snackbarHost: SnackbarHostState,
    applicationsRepo: ActionHandler,
    dateFormatter: DateFormat,
): LazyListScope.() -> Unit = {
    if (errorState.value != null && apps.isEmpty()) {
        // Shown only when an error is set and there are no applications. When applications exist,
        // an error leaves the list visible without this item.
        item {
            ScreenContent(
                scope = scope,
                applications = applications,
                errorState = errorState,
                reloading = reloading
            )
        }
    }
    if (selectedAppRow != null) {
        item {
            CareerScreen(
                selectedAppRow = selectedAppRow,
                appsById = appsById,
                navController = navController
            )
        }
    }
    if (apps.isNotEmpty()) {
        item {
            IndexedSelection(
                filteredSize = filteredSize,
                selectedRoundId = selectedRoundId,
                roundsById = roundsById
            )
        }
    }
    if (apps.isNotEmpty()) {
        item {
            CareerScreen(
                apps = apps,
                selectedRoundId = selectedRoundId,
                roundsById = roundsById
            )
        }
    }
    if (apps.isEmpty()) {
        // With no applications the opening-target item takes this slot. JourneyRoundsEmpty appears
        // only when applications exist but rounds is empty.
        item {
            LazyContentRenderer(
                openingTarget = openingTarget
            )
        }
    } else if (rounds.isEmpty()) {
        item {
            JourneyRoundsEmpty()
        }
    }
    items(
        count = rounds.size,
        key = ({ index ->
            val roundId = rounds[index].roundId
            // Round ids serve as item keys, so each roundId must be unique within rounds, or the
            // lazy list rejects the duplicate key.
            roundId
        }),
        itemContent = ({ index ->
            val row = rounds[index]
            ColumnScopedContent(applications, row, scope, snackbarHost, applicationsRepo, navController, dateFormatter)
        })
    )
    if (apps.isNotEmpty()) {
        item {
            // Trailing item that follows all rounds, emitted only when applications exist.
            JourneyStore()
        }
    }
}
