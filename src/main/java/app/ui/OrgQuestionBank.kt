/*
 * Searches an organisation's question bank 25 rows at a time with cursor paging, filters it by
 * competency, adds new questions, and shows overview counts, possible duplicates and a sharing
 * switch. QuestionBankViewModel puts every result into a single QbState flow through copy, so each
 * coroutine replaces only its own fields. The search text and competency are plain fields on the
 * view model, and they are read when search builds its filters, so the composable sets them before
 * each search call. After an add, a merge decision or a sharing change, the view model reloads the
 * affected data; an add or a merge decision also restarts the search from the first page. A few
 * small helpers used by the screen are declared alongside it.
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
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import app.data.remote.AppContainer
import app.data.remote.LocalAppContainer
import app.ui3.SwipeActionCard
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// The question bank (OrgModule's OrgQuestionBank), written from its callers: a page of 25 from
// qb_search with the filters and cursor OrgApi.searchQuestionBank sends, the competencies as
// QuestionBankFetch selects them, and a question added for the organisation as
// OrgApi.ingestOrgQuestion sends a QbDraft, its outcome told as QuestionSaveCoroutine tells it.
// Below the form, qb_org_overview's counts (QbOverview, ReviewCountsItem) and, for curators, sharing (SharingCoroutine).

/** The screen's state: the rows so far, the next page's cursor, and what the last add did. */
data class QbState(
    val items: List<JsonObject> = emptyList(),
    val next: JsonElement? = null,
    val loading: Boolean = true,
    val failed: Boolean = false,
    val competencies: List<String> = emptyList(),
    val saving: Boolean = false,
    val message: String? = null,
    val overview: QbOverview? = null,
)

/**
 * One view model per organisation. It owns the search paging, the competency chips, the add flow
 * and the overview counts.
 */
class QuestionBankViewModel(private val container: AppContainer, private val org: OrgMembership) : ViewModel() {
    private val rest: SupabaseRestClient = container.restClient()
    val state = MutableStateFlow(QbState())
    /**
     * These two fields are not observable state. The screen writes them and calls search(), which
     * reads them when it builds the filters.
     */
    var q = ""
    var competency: String? = null
    /**
     * Holds the newest search. Starting a search cancels the previous one, so an older, slower
     * page can't overwrite newer results.
     */
    private var searchJob: Job? = null

    /**
     * Three independent loads run concurrently, and each touches only its own QbState fields.
     */
    init { search(); loadCompetencies(); loadCounts() }

    /** The counts, sharing and possible duplicates of qb_org_overview; a failure keeps the last ones. */
    fun loadCounts() = viewModelScope.launch {
        // A failed call or a result that is not an object returns early and leaves the previous
        // overview in place.
        val o = runCatching { loadOverview(container, org) }.getOrNull() as? JsonObject ?: return@launch
        // A missing or non-integer count reads as 0.
        fun n(k: String) = (o[k] as? JsonPrimitive)?.intOrNull ?: 0
        // True only when the value reads as boolean true; a missing value, null or anything else
        // counts as false.
        fun b(k: String) = (o[k] as? JsonPrimitive)?.booleanOrNull == true
        state.value = state.value.copy(overview = QbOverview(n("questions"), n("drafts"), n("flagged"), n("assigned"), b("sharing"), b("can_curate"),
            ArrayList((o["merges"] as? JsonArray).orEmpty())))
    }

    /**
     * A possible duplicate decided as MergeChoiceAction decides it: merged through
     * OrgApi.decideQuestionMerge (the first wording kept), or kept both through OrgApi.syncProfile
     * (ProfileSyncCoroutine2); its line told in the screen's message.
     */
    fun decide(merge: QbMerge, fold: Boolean) = viewModelScope.launch {
        val api = OrgApi(rest)
        val message = runCatching {
            // fold=true merges through decideQuestionMerge; fold=false sends the pair to
            // syncProfile. Either way the outcome, or the error text, becomes the screen message.
            if (fold) { api.decideQuestionMerge(merge.id, true); "Merged. The first wording is kept." } else { api.syncProfile(merge); "Kept both" }
        }.getOrElse { "Couldn't save: ${it.message}" }
        state.value = state.value.copy(message = message)
        // The results list and the counts are refreshed whatever the outcome. search() with no
        // cursor starts again from the first page.
        search()
        loadCounts()
    }

    fun share(on: Boolean) = viewModelScope.launch {
        // setSharingTask returns a function that is invoked right away. Only a failure changes the
        // message.
        runCatching { setSharingTask(OrgRepository(rest), org, on)() }
            .onFailure { state.value = state.value.copy(message = "Couldn't save: ${it.message}") }
        // The counts are reloaded even after a failure, so the switch, which reads counts.sharing,
        // flips only once the server's value arrives.
        loadCounts()
    }

    private fun loadCompetencies() = viewModelScope.launch {
        val rows = runCatching {
            // Fetches up to 400 active, unmerged rows that have a competency, best quality first.
            rest.selectRows("question_bank", "select=competency&competency=not.is.null&merged_into=is.null&status=eq.active&order=quality.desc&limit=400")
        }.getOrNull() as? JsonArray
        // distinct keeps each competency once, in the order of its best-quality row. A failed
        // fetch becomes an empty list and clears the chips.
        state.value = state.value.copy(competencies = rows.orEmpty().mapNotNull { (it as? JsonObject)?.text("competency") }.distinct())
    }

    /** A null cursor starts from the top; a cursor appends its page. */
    fun search(cursor: JsonElement? = null) = viewModelScope.launch {
        // Clearing failed here hides the retry button while the new request runs.
        state.value = state.value.copy(loading = true, failed = false)
        // As InterviewViewModel builds them: a blank query goes as null.
        val filters = buildJsonObject {
            // A query of spaces is trimmed to blank and sent as null, not as an empty string.
            put("q", q.trim().ifBlank { null })
            put("scope", "all")
            put("org_id", org.id)
            put("competency", competency)
            put("sort", "quality")
        }
        runCatching {
            // With no cursor, JsonNull asks for the first page.
            rest.callRpc("qb_search", buildJsonObject { put("p_filters", filters); put("p_cursor", cursor ?: JsonNull); put("p_limit", 25) }) as? JsonObject
        }.onSuccess { page ->
            val rows = (page?.get("items") as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }
            // A missing or JsonNull next_cursor leaves next null, which hides Show more.
            val next = page?.get("next_cursor")?.takeIf { it !is JsonNull }
            // With no cursor the page replaces the list; with a cursor it is appended. A first
            // page of 25 followed by Show more gives 50 items.
            state.value = state.value.copy(items = if (cursor == null) rows else state.value.items + rows, next = next, loading = false)
        }.onFailure { ensureActive(); state.value = state.value.copy(loading = false, failed = true) }
    }.also { searchJob?.cancel(); searchJob = it }

    fun add(draft: QbDraft) = viewModelScope.launch {
        // saving disables the Add button until the result arrives, and the old message is cleared.
        state.value = state.value.copy(saving = true, message = null)
        val message = runCatching {
            val p = buildJsonObject {
                put("question", draft.question.trim())
                put("competency", draft.competency.trim().ifBlank { null })
                put("skill", draft.skill.trim().ifBlank { null })
                put("round_type", draft.roundType)
                put("difficulty", draft.difficulty)
                put("qtype", draft.qtype)
                // One follow-up per line, bullets stripped, fragments under 3 characters dropped, at most 5.
                put("follow_ups", buildJsonArray {
                    // For example, "- Why?\n• Tell me about scaling\n*ok" yields "Why?" and "Tell
                    // me about scaling"; "ok" is dropped because it has only 2 characters.
                    draft.followUps.lines().map { it.trim().trimStart('-', '\u2022', '*').trim() }.filter { it.length >= 3 }.take(5)
                        .forEach { add(JsonPrimitive(it)) }
                })
            }
            val out = rest.callRpc("qb_ingest_org", buildJsonObject { put("p_org", org.id); put("p", p) }) as? JsonObject
            buildString {
                // An unknown or missing action falls back to "Saved.".
                append(when (out?.text("action")) {
                    "created" -> "Added as a new question."
                    "existing" -> "Already in the bank: we linked your copy to the existing question instead of adding a duplicate."
                    "variant" -> "A very close wording already exists, so yours was saved as a variant of it (no duplicate)."
                    "skipped" -> "Nothing to add: the question was empty or too short."
                    else -> "Saved."
                })
                // The flag note is appended only when flagged reads as boolean true.
                if ((out?.get("flagged") as? JsonPrimitive)?.booleanOrNull == true) append(" It was flagged for a quick review before others see it.")
            }
        }.getOrElse { "Couldn't save: ${it.message}" }
        // An error becomes "Couldn't save: …" in the same message slot, and saving is cleared
        // either way.
        state.value = state.value.copy(saving = false, message = message)
        // After an add, the search restarts from the first page with the current filters, and the
        // chips and counts are reloaded so the new question shows up.
        search()
        loadCompetencies()
        loadCounts()
    }
}

/** The organisation SharingCoroutine switches sharing for: the org the bank is opened for. */
typealias Organisation = OrgMembership

/** The RPC client SharingCoroutine calls through. */
class OrgRepository(val client: SupabaseRestClient)

/** OverviewCoroutine's form of callRpc: [retryable] asks for one retry after a network failure. */
suspend fun SupabaseRestClient.callRpc(fn: String, params: JsonObject, retryable: Boolean): JsonElement = callRpc(fn, params, retry = retryable)

/** A plain line of text in a list, as ReviewCountsItem's duplicates row shows it. */
@Composable
fun AppText(text: String) = Text(text, Modifier.padding(horizontal = 16.dp, vertical = 8.dp))

@Composable
fun OrgQuestionBank() {
    val container = LocalAppContainer.current
    SwipeActionCard(title = "Question bank", compact = false) {
        OrgGate { org, all ->
            val vm: QuestionBankViewModel = viewModel(key = "org-qb-" + org.id) { QuestionBankViewModel(container, org) }
            val state by vm.state.collectAsState()
            val query = rememberSaveable { mutableStateOf("") }
            // Runs once per view model instance. When a new view model meets a restored query, for
            // example after process death, it copies the query in and searches again.
            LaunchedEffect(vm) { if (vm.q != query.value) { vm.q = query.value; vm.search() } }
            val question = rememberSaveable { mutableStateOf("") }
            val competency = rememberSaveable { mutableStateOf("") }
            LazyColumn {
                item { OrgSwitcher(org, all) }
                item {
                    // Each keystroke starts a new search, which cancels the one still running.
                    OutlinedTextField(query.value, { query.value = it; vm.q = it; vm.search() }, label = { Text("Search questions") },
                        singleLine = true, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp))
                    Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
                        (listOf<String?>(null) + state.competencies).forEach { c ->
                            FilterChip(selected = vm.competency == c, onClick = { vm.competency = c; vm.search() },
                                label = { Text(c?.let(DriveLinkFormatter::humanize) ?: "All") }, modifier = Modifier.padding(end = 8.dp))
                        }
                    }
                }
                if (state.failed) item { TextButton(onClick = { vm.search() }) { Text("Couldn't load the questions. Retry") } }
                // Shown only when the search has finished and succeeded with no rows, so it never
                // flashes while loading.
                if (!state.loading && !state.failed && state.items.isEmpty()) item { ListItem(headlineContent = { Text("No questions match") }) }
                // A row without an id is keyed by its full JSON text.
                items(state.items, key = { it.text("id") ?: it.toString() }) { row ->
                    ListItem(
                        headlineContent = { Text(row.text("question") ?: "") },
                        supportingContent = {
                            Text(listOfNotNull(row.text("competency")?.let(DriveLinkFormatter::humanize), row.text("skill"),
                                row.text("difficulty")?.let { "difficulty $it" }, if (row.text("scope") == "org") org.name else "Shared").joinToString(" · "))
                        },
                    )
                }
                // Passes the stored cursor, so the next page is appended to the list.
                if (state.next != null) item { TextButton(onClick = { vm.search(state.next) }) { Text("Show more") } }
                item {
                    Text("Add a question", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
                    OutlinedTextField(question.value, { question.value = it }, label = { Text("Question") },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp))
                    OutlinedTextField(competency.value, { competency.value = it }, label = { Text("Competency") }, singleLine = true,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp))
                    state.message?.let { Text(it, Modifier.padding(16.dp)) }
                    // Only the question and competency come from the form; the other draft values
                    // are fixed. The question box clears as soon as the add starts, whatever the
                    // outcome, while the competency stays filled.
                    Button(onClick = { vm.add(QbDraft(question.value, competency.value, "", "technical", 3, "open", "")); question.value = "" },
                        enabled = !state.saving, modifier = Modifier.padding(16.dp)) { Text("Add to bank") }
                }
                state.overview?.let { counts ->
                    item(content = reviewCountsItem(counts))
                    if (counts.merges.isNotEmpty()) item(content = duplicatesItem(counts))
                    // Each duplicate as OfferPanels' DuplicatePanel shows it: Keep both and Merge for curators.
                    items(counts.merges.mapNotNull { it as? JsonObject }.mapNotNull { o ->
                        QbMerge(o.text("id") ?: return@mapNotNull null, null, null, o.text("question").orEmpty(), null, o.text("duplicate").orEmpty())
                    }, key = { "merge-" + it.id }) { m ->
                        ListItem(headlineContent = { Text(m.keepText) }, supportingContent = { Text("looks like " + m.otherText) })
                        // Only curators get the Keep both and Merge buttons; everyone else sees
                        // the pair read-only.
                        if (counts.canCurate) Row(Modifier.padding(horizontal = 8.dp)) {
                            TextButton(onClick = { vm.decide(m, false) }) { Text("Keep both") }
                            TextButton(onClick = { vm.decide(m, true) }) { Text("Merge") }
                        }
                    }
                    // The switch shows counts.sharing, so after a toggle it shows the new value
                    // only once loadCounts brings it back.
                    if (counts.canCurate) item {
                        ListItem(headlineContent = { Text("Share our questions with other organisations") },
                            trailingContent = { Switch(counts.sharing, { vm.share(it) }) })
                    }
                }
            }
        }
    }
}
