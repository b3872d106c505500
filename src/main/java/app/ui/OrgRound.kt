/*
 * Shows one interview round with its interview kit and a scorecard form for the current
 * interviewer. RoundViewModel.load reads the round row, the caller's own saved scorecard (only
 * when a user id is known) and the kit RPC. It turns the kit into KitItems and from them works out
 * the focus competencies to rate, then merges the result into a single RoundUi state. rate and
 * edit change that state in place, and submit sends the given ratings with the verdict and
 * summary, then calls load again. The form takes the saved scorecard's values only while it is
 * untouched, so a reload after a submit refreshes the data without resetting what is on screen.
 * OrgRound keeps one view model per round id and draws the loading, failed and ready states.
 */
package app.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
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
import app.errors.AppError
import app.hiring.Rating
import app.ui3.SwipeActionCard
import com.fenlelix.onecareer.feature.org.OrgRoundRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put

// Round & scorecard (OrgModule's OrgRound), written from its callers: the round, the interviewer's
// own scorecard and the interview kit (copilot_interview_kit), read as JobRepository.getRoundDetail
// reads them (the competencies to rate are the kit's, trimmed and deduplicated ignoring case);
// the form starts from the own scorecard (RoundUi), and submitting sends the ratings given and the
// verdict through hiring_submit_scorecard (SubmitScorecardJob: an unset verdict is an error,
// a successful submit says "Scorecard submitted" and reloads).

data class KitItem(val competency: String, val question: String, val probes: List<String>)

/**
 * round is the raw round row, kit holds the usable questions, and focus holds the competencies the
 * scorecard asks to rate, in the kit's order.
 */
data class RoundView(val round: JsonObject, val kit: List<KitItem>, val focus: List<String>)

class RoundViewModel(private val rest: SupabaseRestClient, private val me: String?, val roundId: String) : ViewModel() {
    /**
     * Starts in LoadingState with no ratings, no verdict and an empty summary.
     */
    val state = MutableStateFlow(RoundUi(LoadingState, emptyList(), null, "", false, false, null, null))

    init { load() }

    fun load() = viewModelScope.launch {
        runCatching {
            // roundId goes straight into the row filter. A missing row becomes an empty object, so
            // the screen still becomes ready, just with no title or status.
            val round = (rest.selectRows("hiring_rounds",
                "select=id,title,round_type,status,scheduled_at,meeting_session_id,application_id&id=eq.$roundId&limit=1") as? JsonArray)
                ?.firstOrNull() as? JsonObject ?: JsonObject(emptyMap())
            // Without a user id no scorecard is read. A failed scorecard read turns into null, so
            // the round still loads with an empty form.
            val card = if (me != null) runCatching {
                (rest.selectRows("hiring_scorecards", "select=ratings,overall,summary&round_id=eq.$roundId&interviewer_id=eq.$me&limit=1") as? JsonArray)
                    ?.firstOrNull() as? JsonObject
            }.getOrNull() else null
            // A failed kit call also turns into null, which gives no questions and no focus
            // competencies instead of failing the whole load.
            val kit = runCatching { rest.callRpc("copilot_interview_kit", SupabaseRestClient.params("p_round" to roundId), true) as? JsonObject }.getOrNull()
            // A question object without "question" text is dropped, a missing competency becomes
            // "General", and probes that are not plain values are skipped.
            val questions = (kit?.get("questions") as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }.mapNotNull { o ->
                KitItem(o.text("competency") ?: "General", o.text("question") ?: return@mapNotNull null,
                    (o["probes"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.contentOrNull })
            }
            // A saved rating with no competency is dropped, a rating that is not a whole number
            // becomes 0 (unrated), and missing evidence becomes "".
            val mine = (card?.get("ratings") as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }.mapNotNull { o ->
                Rating(o.text("competency") ?: return@mapNotNull null, o.text("rating")?.toIntOrNull() ?: 0, o.text("evidence") ?: "")
            }
            // Trims, drops empty names, then keeps the first spelling of each name ignoring case:
            // " API ", "api", "Design" and "" give ["API", "Design"].
            val focus = questions.map { it.competency.trim() }.filter { it.isNotEmpty() }.distinctBy { it.lowercase() }
            Triple(RoundView(round, questions, focus), mine, card)
        }.onSuccess { (view, mine, card) ->
            state.update { s ->
                // The form starts from my own scorecard until I change it.
                if (s.overall != null || s.ratings.isNotEmpty()) s.copy(data = ReadyState(view))
                else s.copy(data = ReadyState(view), ratings = mine, overall = card?.text("overall"), summary = card?.text("summary") ?: "",
                    prefilled = mine.isEmpty() && view.focus.isNotEmpty())
            }
        }.onFailure { e -> state.update { it.copy(data = FailedState(e)) } }
    }

    /**
     * Takes out any rating for the same competency (ignoring case) and appends the new one at the
     * end, keeping the old evidence. An existing ("api", 2, "x") rated 4 as "API" becomes ("API",
     * 4, "x"). Entries in the list that are not Rating are dropped here.
     */
    fun rate(competency: String, rating: Int) = state.update { s ->
        val old = s.ratings.filterIsInstance<Rating>()
        val evidence = old.firstOrNull { it.competency.equals(competency, true) }?.evidence ?: ""
        s.copy(ratings = old.filter { !it.competency.equals(competency, true) } + Rating(competency, rating, evidence), error = null)
    }

    /**
     * Clears both the error and the "Scorecard submitted" notice, so any later change to the
     * verdict or summary hides the notice. rate clears only the error.
     */
    fun edit(transform: RoundUi.() -> RoundUi) = state.update { it.transform().copy(error = null, done = null) }

    fun submit() = viewModelScope.launch {
        // A snapshot taken before the call, so any edits made while the request runs are not part
        // of this submit.
        val s = state.value
        state.update { it.copy(submitting = true, error = null) }
        try {
            val ratings = buildJsonArray {
                // A rating of 0 means unrated and is left out, so only the competencies actually
                // rated are sent.
                s.ratings.filterIsInstance<Rating>().filter { it.rating > 0 }.forEach { r ->
                    add(buildJsonObject { put("competency", r.competency); put("rating", r.rating); put("evidence", r.evidence) })
                }
            }
            // With no verdict, s.overall!! throws a NullPointerException, which the catch below
            // turns into "Choose an overall verdict". A blank summary is sent as null.
            rest.callRpc("hiring_submit_scorecard", SupabaseRestClient.params(
                "p_round" to roundId, "p_ratings" to ratings, "p_overall" to s.overall!!, "p_summary" to s.summary.takeIf { it.isNotBlank() },
            ))
            state.update { it.copy(submitting = false, done = "Scorecard submitted") }
            // Reloads the round. Because the form now has ratings or a verdict, load keeps the
            // form's values and only replaces the data.
            load()
        } catch (e: Throwable) {
            // Every error other than the missing verdict is turned into text by
            // AppError.messageOf.
            state.update { it.copy(submitting = false, error = if (e is NullPointerException) "Choose an overall verdict" else AppError.messageOf(e)) }
        }
    }
}

@Composable
fun OrgRound(route: OrgRoundRoute, back: () -> Unit) {
    val container = LocalAppContainer.current
    // One view model per round id; the interviewer id comes from the session and may be null, in
    // which case no own scorecard is read.
    val vm: RoundViewModel = viewModel(key = "org-round-" + route.round) {
        RoundViewModel(container.restClient(), container.sessionManager.currentUserId(), route.round)
    }
    val s by vm.state.collectAsState()
    // Null while loading and after a failure, so the title falls back to "Interview" until the
    // data is ready.
    val view = (s.data as? ReadyState)?.value as? RoundView
    SwipeActionCard(title = view?.round?.let { it.text("title") ?: InterviewLabels.stageLabel(it.text("round_type")) } ?: "Interview", onBack = back, compact = false) {
        LazyColumn {
            when {
                // Retry calls load, which does not reset the state to loading, so this button
                // stays on screen until the new result arrives.
                s.data is FailedState -> item { TextButton(onClick = { vm.load() }) { Text("Couldn't load the round. Retry") } }
                view == null -> item { Text("Loading…", Modifier.padding(16.dp)) }
                else -> {
                    item {
                        // Joins the stage label (left out when empty) and the humanized status
                        // with " · ". If neither is present the line is empty.
                        Text(listOfNotNull(InterviewLabels.stageLabel(view.round.text("round_type")).ifEmpty { null }, view.round.text("status")?.let(DriveLinkFormatter::humanize))
                            .joinToString(" · "), Modifier.padding(16.dp))
                        Text("Interview kit", Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleMedium)
                    }
                    items(view.kit) { q ->
                        ListItem(headlineContent = { Text(q.question) },
                            supportingContent = { Text((listOf(q.competency) + q.probes).joinToString(" · ")) })
                    }
                    item { Text("Scorecard", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium) }
                    // Each focus competency gets chips 1 to 4, and the selected chip is the saved
                    // rating found ignoring case (0 selects none). Ratings for competencies
                    // outside focus are not shown here but are still sent on submit.
                    items(view.focus) { c ->
                        val mine = s.ratings.filterIsInstance<Rating>().firstOrNull { it.competency.equals(c, true) }?.rating ?: 0
                        Text(c, Modifier.padding(horizontal = 16.dp))
                        Row(Modifier.padding(horizontal = 16.dp)) {
                            (1..4).forEach { n ->
                                FilterChip(selected = mine == n, onClick = { vm.rate(c, n) }, label = { Text("$n") },
                                    modifier = Modifier.padding(end = 6.dp))
                            }
                        }
                    }
                    item {
                        Text("Overall", Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleSmall)
                        Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
                            // Each chip stores the outcome code as the verdict; picking one also
                            // clears the error and the done notice through edit.
                            InterviewLabels.outcomes.forEach { (code, label) ->
                                FilterChip(selected = s.overall == code, onClick = { vm.edit { copy(overall = code) } }, label = { Text(label) },
                                    modifier = Modifier.padding(end = 6.dp))
                            }
                        }
                        OutlinedTextField(s.summary, { t -> vm.edit { copy(summary = t) } }, Modifier.fillMaxWidth().padding(16.dp), label = { Text("Summary") }, minLines = 2)
                        s.error?.let { Text(it, Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.error) }
                        s.done?.let { Text(it, Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.primary) }
                        // Disabled while a submit is in flight, so the scorecard cannot be sent
                        // twice at the same time.
                        Button(onClick = { vm.submit() }, enabled = !s.submitting, modifier = Modifier.padding(16.dp)) { Text("Submit scorecard") }
                    }
                }
            }
        }
    }
}
