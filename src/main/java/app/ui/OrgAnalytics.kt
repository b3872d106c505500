/*
 * Shows an organisation's hiring figures for a chosen range of days. OrgAnalytics waits for
 * OrgGate's membership and stops interviewers at a notice. Otherwise it keeps the chosen range in
 * saved state and gets an AnalyticsViewModel per organisation and range, which calls
 * hiring_analytics once on creation and exposes loading, failure or the parsed HiringFigures
 * through state. The list draws the switcher and range chips, then the totals, funnel steps and
 * sources, or a retry button that calls load again.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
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
import app.hiring.FunnelStep
import app.ui3.SwipeActionCard
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import java.time.LocalDate

// Hiring analytics (OrgModule's OrgAnalytics), written from its callers: the funnel, time to hire
// and sources of the organisation's applications over a range, from hiring_analytics with the
// parameters app/hiring/FetchHiringAnalytics.kt sends, read as app/meet/JsonResponseMapper.kt's
// analytics branch reads it; an interviewer gets the notice of app/ui/OrgScreen.kt's analytics tab.

/** The figures the screen shows; a missing median stays null rather than 0. */
data class HiringFigures(
    val applications: Int,
    val funnel: List<FunnelStep>,
    val sources: List<Pair<String, Int>>,
    val medianDaysToHire: Double?,
    val hires: Int,
)

/** Ranges by their day counts. */
private val analyticsRanges = listOf("30" to "30 days", "90" to "90 days", "365" to "12 months")

/**
 * One instance per organisation and day count; days sets how far back the range starts from today.
 */
class AnalyticsViewModel(private val rest: SupabaseRestClient, private val org: OrgMembership, private val days: Int) : ViewModel() {
    val state = MutableStateFlow<LoadState<HiringFigures>>(LoadingState)

    init { load() }

    /**
     * Each call replaces state with the outcome, and any exception from the call or the parsing
     * becomes FailedState. State is not set back to loading first, so a retry keeps showing the
     * failure until the new call ends.
     */
    fun load() = viewModelScope.launch {
        state.value = runCatching {
            // For days 90 the range runs from the day 90 days before today to today, both sent as
            // ISO dates, with p_opening sent as null.
            val root = rest.callRpc("hiring_analytics", SupabaseRestClient.params(
                "p_org" to org.id, "p_from" to LocalDate.now().minusDays(days.toLong()).toString(),
                "p_to" to LocalDate.now().toString(), "p_opening" to null,
            ), readOnly = true) as? JsonObject
            // Reads a number field as an Int. A missing key, a non-number and a null object all
            // give null, which the callers turn into 0.
            fun JsonObject?.int(key: String) = (this?.get(key) as? JsonPrimitive)?.intOrNull
            val hire = root?.get("time_to_hire") as? JsonObject
            // A reply that is not an object parses as zero applications, an empty funnel and empty
            // sources, no median and zero hires, not as a failure.
            HiringFigures(
                applications = root.int("applications") ?: 0,
                funnel = (root?.get("funnel") as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }.mapNotNull { f ->
                    val stage = f.text("stage") ?: return@mapNotNull null
                    // Steps without a stage were dropped just above. A missing label falls back to
                    // the humanized stage, so "phone_screen" reads "Phone screen", and a missing
                    // count becomes 0.
                    FunnelStep(stage, f.text("label") ?: DriveLinkFormatter.humanize(stage), f.int("reached") ?: 0)
                },
                sources = (root?.get("sources") as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }.map { s ->
                    (s.text("source") ?: "other") to (s.int("applications") ?: 0)
                },
                medianDaysToHire = (hire?.get("median_days") as? JsonPrimitive)?.doubleOrNull,
                hires = hire.int("n") ?: 0,
            )
        }.fold({ ReadyState(it) }, { FailedState(it) })
    }
}

@Composable
fun OrgAnalytics(back: () -> Unit) {
    val container = LocalAppContainer.current
    SwipeActionCard(title = "Hiring analytics", onBack = back, compact = false) {
        OrgGate { org, all ->
            if (org.role == "interviewer") {
                // Interviewers get this notice and return before any view model is made, so no
                // analytics call is sent for them.
                ListItem(headlineContent = { Text("Analytics are for recruiters") }, supportingContent = { Text("Your role shows your own interviews only.") },
                    leadingContent = { androidx.compose.material3.Icon(Icons.Outlined.Lock, contentDescription = null) })
                return@OrgGate
            }
            // rememberSaveable keeps the chosen day count across recreation; it starts at "30".
            val range = rememberSaveable { mutableStateOf(analyticsRanges.first().first) }
            // The range is part of the key, so picking a chip builds a fresh model that loads that
            // range. A range picked again gets back the model already built for it.
            val vm: AnalyticsViewModel = viewModel(key = "org-an-" + org.id + "-" + range.value) {
                AnalyticsViewModel(container.restClient(), org, range.value.toInt())
            }
            val state by vm.state.collectAsState()
            LazyColumn {
                item {
                    OrgSwitcher(org, all)
                    Row(Modifier.padding(horizontal = 16.dp)) {
                        analyticsRanges.forEach { (key, label) ->
                            FilterChip(selected = range.value == key, onClick = { range.value = key }, label = { Text(label) }, modifier = Modifier.padding(end = 8.dp))
                        }
                    }
                }
                when (val value = state) {
                    is FailedState -> item { TextButton(onClick = { vm.load() }) { Text("Couldn't load the analytics. Retry") } }
                    is ReadyState -> {
                        val a = value.value
                        item {
                            Text("${a.applications} applications", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
                            // The median is rounded to whole days, so 12.4 shows "12 days".
                            // Without a median the hires count is not shown.
                            Text(a.medianDaysToHire?.let { "Time to hire: ${"%.0f".format(it)} days (median of ${a.hires} hires)" } ?: "Time to hire: no hires yet",
                                Modifier.padding(horizontal = 16.dp))
                            Text("Funnel", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
                        }
                        // Lazy keys must be unique, so each stage is expected once in the funnel,
                        // and each source once in the list below.
                        items(a.funnel, key = { "f-" + it.stage }) { step -> ListItem(headlineContent = { Text(step.label) }, trailingContent = { Text(step.reached.toString()) }) }
                        item { Text("Sources", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium) }
                        items(a.sources, key = { "s-" + it.first }) { (source, n) ->
                            ListItem(headlineContent = { Text(DriveLinkFormatter.humanize(source)) }, trailingContent = { Text(n.toString()) })
                        }
                    }
                    else -> item { Text("Loading…", Modifier.padding(16.dp)) }
                }
            }
        }
    }
}
