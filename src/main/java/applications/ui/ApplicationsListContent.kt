/*
 * Builds the items of the applications list inside a LazyColumn, choosing which sections appear
 * from whether applications and rounds are empty. The order is fixed: an error card with retry,
 * the selected round's detail, the status pipeline and rejection donut, an empty-state dashboard
 * or an empty-rounds slot, one card per round keyed by rowId, then a footer spacer. Every value is
 * read from the constructor and the MutableState fields, so each recomposition rebuilds the list
 * from their current contents. Round cards receive the scope, repository, snackbar host and
 * navigator so they can start their own work.
 */
package applications.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.ai.chat.ChatException
import app.ai.ui.HapticHelper
import app.display.FormatVideoTitle
import app.feature.Navigator
import com.fenlelix.onecareer.feature.applications.ApplicationRoute
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import com.fenlelix.onecareer.feature.applications.RoundRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import w0.e5_2
import java.util.LinkedHashMap

internal class ApplicationsListContent(
    private val applications: List<JobApplication>,
    private val selectedRound: RoundRow?,
    private val rounds: List<RoundRow>,
    private val loadingState: androidx.compose.runtime.MutableState<ChatException?>,
    private val scope: CoroutineScope,
    private val repository: JobApplicationRepository,
    private val errorState: androidx.compose.runtime.MutableState<Boolean>,
    private val statusLabels: LinkedHashMap<String, String>,
    private val navigator: Navigator,
    private val selectedIndex: Int,
    private val selectedState: androidx.compose.runtime.MutableState<String>,
    private val applicationsById: LinkedHashMap<String, String>,
    private val filterState: androidx.compose.runtime.MutableState<ApplicationFilter>,
    private val snackbarHost: e5_2?,
    private val resources: HapticHelper,
    private val themeColors: FormatVideoTitle
) : LazyListScope.() -> Unit {
    override fun invoke(LazyColumn: LazyListScope) {
        // The error card appears only when loading produced an error and there is nothing to show;
        // if applications are already present, the error is not surfaced here.
        if (loadingState.value != null && applications.isEmpty()) {
            LazyColumn.item {
                ApplicationsError(
                    error = loadingState.value,
                    onRetry = { scope.launch(block = RefreshApplicationsTask(errorState, repository, loadingState)) }
                )
            }
        }
        // The detail card opens an application only when the round carries an applicationId; for a
        // round without one, the tap does nothing.
        selectedRound?.let { round ->
            LazyColumn.item { ApplicationDetailCard(round = round, statusLabels = statusLabels, onOpenApplication = { round.applicationId?.let { navigator.openRoute(ApplicationRoute(applicationId = it)) } }) }
        }
        if (applications.isNotEmpty()) {
            LazyColumn.item { StatusPipeline(selectedIndex = selectedIndex, selected = selectedState.value, counts = applicationsById) }
        }
        if (applications.isNotEmpty()) {
            LazyColumn.item { RejectionDonut(selected = selectedState.value, applications = applications, counts = applicationsById) }
        }
        if (applications.isEmpty()) {
            LazyColumn.item { DashboardCard(filter = filterState.value) }
        } else {
            if (rounds.isEmpty()) {
                LazyColumn.item { SectionEmptySlot("round") }
            }
        }
        LazyColumn.items(rounds, key = { it.rowId }) { item ->
            RoundCardItem(
                item = item,
                scope = scope,
                repository = repository,
                snackbar = snackbarHost,
                haptic = resources,
                navigator = navigator,
                onAddToCalendar = themeColors
            )
        }
        if (applications.isNotEmpty()) {
            LazyColumn.item { ListFooterSpacer() }
        }
    }
}
