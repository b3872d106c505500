/*
 * Loads one application's debrief from hiring_debrief and turns the loose JSON into a
 * CompareSummary in DebriefViewModel.load. OrgCompare then shows a headline of scorecard count and
 * means, flag lines, one row per competency and any unassessed gaps. Missing or mistyped fields
 * fall back to null means, zero counts or empty lists instead of failing, so FailedState comes
 * only from a thrown exception.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ai.chat.SupabaseRestClient
import app.data.load.FailedState
import app.data.load.LoadState
import app.data.load.LoadingState
import app.data.load.ReadyState
import app.data.remote.LocalAppContainer
import app.ui3.SwipeActionCard
import com.fenlelix.onecareer.feature.org.OrgCompareRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull

// Compare / debrief (OrgModule's OrgCompare), written from its callers: one application's
// calibrated scorecard comparison from hiring_debrief, read into CompareSummary and CompareComp as
// JobRepository.getDebrief reads them.

class DebriefViewModel(private val rest: SupabaseRestClient, private val app: String) : ViewModel() {
    /**
     * Written only by load; the screen reads it and calls load again for Retry.
     */
    val state = MutableStateFlow<LoadState<CompareSummary>>(LoadingState)

    init { load() }

    fun load() = viewModelScope.launch {
        state.value = runCatching {
            // A reply that isn't an object becomes an empty one. That gives a summary with null
            // means, empty lists and zero submitted.
            val data = rest.callRpc("hiring_debrief", SupabaseRestClient.params("p_app" to app), true) as? JsonObject ?: JsonObject(emptyMap())
            // Reads a key as a number, or null when it is missing, not a primitive or not numeric.
            // doubleOrNull parses string content too, so "3.5" reads as 3.5.
            fun JsonObject.num(key: String) = (get(key) as? JsonPrimitive)?.doubleOrNull
            // submitted counts the entries of the scorecards array whatever they hold; a missing
            // array gives 0.
            CompareSummary(
                rawMean = data.num("raw_mean"),
                calibratedMean = data.num("calibrated_mean"),
                flags = (data["flags"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonObject)?.text("text") },
                gaps = (data["gaps"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.contentOrNull },
                competencies = (data["competencies"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }.mapNotNull { c ->
                    val name = c.text("competency") ?: return@mapNotNull null
                    // Competencies without a name are skipped. ratings defaults to 0 and
                    // disagreement to false when absent or unreadable.
                    CompareComp(name, c.num("raw_mean"), c.num("calibrated_mean"), (c["ratings"] as? JsonPrimitive)?.intOrNull ?: 0,
                        (c["disagreement"] as? JsonPrimitive)?.booleanOrNull ?: false)
                },
                submitted = (data["scorecards"] as? JsonArray)?.size ?: 0,
            )
        }.fold({ ReadyState(it) }, { FailedState(it) })
    }
}

/**
 * One decimal place, e.g. 3.456 gives "3.5", and a dash when there is no value. It uses the
 * default locale, so the separator may be a comma.
 */
private fun mean(value: Double?) = value?.let { "%.1f".format(it) } ?: "–"

@Composable
fun OrgCompare(route: OrgCompareRoute, back: () -> Unit, openCandidate: (String?, String) -> Unit, openReport: (String, String) -> Unit) {
    val container = LocalAppContainer.current
    // Keyed per application, so each debrief gets its own view model.
    val vm: DebriefViewModel = viewModel(key = "org-debrief-" + route.app) { DebriefViewModel(container.restClient(), route.app) }
    val state by vm.state.collectAsState()
    SwipeActionCard(title = "Debrief", onBack = back, compact = false) {
        LazyColumn {
            // Binding state to value lets the ReadyState branch smart-cast it.
            when (val value = state) {
                is FailedState -> item { TextButton(onClick = { vm.load() }) { Text("Couldn't load the debrief. Retry") } }
                is ReadyState -> {
                    val s = value.value
                    item {
                        // Headline, e.g. "4 scorecards · average 3.2, calibrated 3.0"; a null mean
                        // shows as a dash.
                        Text("${s.submitted} scorecards · average ${mean(s.rawMean)}, calibrated ${mean(s.calibratedMean)}",
                            Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
                    }
                    // Keys come from the flag text itself, so each flag text must be unique within
                    // the list.
                    items(s.flags, key = { "flag-$it" }) { Text(it, Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) }
                    // Keyed by competency name, so names must be distinct.
                    items(s.competencies, key = { it.competency }) { c ->
                        ListItem(
                            headlineContent = { Text(DriveLinkFormatter.humanize(c.competency)) },
                            supportingContent = {
                                Text(listOfNotNull("raw ${mean(c.rawMean)}", "calibrated ${mean(c.calibratedMean)}", "${c.ratings} ratings",
                                    if (c.disagreement) "interviewers disagree" else null).joinToString(" · "))
                            },
                        )
                    }
                    // Shown only when at least one gap exists; gaps are joined with the default ",
                    // " separator.
                    if (s.gaps.isNotEmpty()) item {
                        Text("Not yet assessed: " + s.gaps.joinToString { DriveLinkFormatter.humanize(it) }, Modifier.padding(16.dp))
                    }
                    // Passes null as the first argument and the application id as the second.
                    item { TextButton(onClick = { openCandidate(null, route.app) }) { Text("Open the candidate") } }
                }
                else -> item { Text("Loading…", Modifier.padding(16.dp)) }
            }
        }
    }
}
