/*
 * Lists candidates for an organisation, either from a talent search or from its own student
 * roster, and lets a recruiter unlock one profile and ask to contact the candidate.
 * TalentSearchViewModel runs one RPC per search, normalises each card into a TalentHit and
 * publishes the list through its state flow. OrgTalent and OrgStudents share that ViewModel,
 * differing in myStudentsOnly, filters and labels, and keep the query in rememberSaveable state
 * that they push back into the ViewModel. On the profile screen, TalentUnlockViewModel holds null
 * until an unlock succeeds, then the TalentProfile that talentProfileOf builds from the answer;
 * its message flow carries the outcome of the last action.
 */
package app.ui

import androidx.compose.foundation.clickable
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.JsonElement
import com.fenlelix.onecareer.feature.org.OrgTalentProfileRoute
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Button
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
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
import app.data.load.FailedState
import app.data.load.LoadState
import app.data.load.LoadingState
import app.data.load.ReadyState
import app.data.remote.LocalAppContainer
import app.ui3.SwipeActionCard
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull

// Find talent and My students (OrgModule's OrgTalent and OrgStudents), written from their callers:
// the first page of candidates who opted in (org_talent_search) or of the institution's own
// students (org_my_students), with the parameters StudentListViewModel sends for each, each card
// opening the candidate's profile.

/** A search card: the candidate's reference and code, the name once unlocked, and what it shows. */
data class TalentHit(val ref: String, val code: String?, val name: String?, val line: String, val openToWork: Boolean, val unlocked: Boolean)

/**
 * myStudentsOnly fixes which RPC this instance calls for its whole lifetime.
 */
class TalentSearchViewModel(private val rest: SupabaseRestClient, private val org: OrgMembership, private val myStudentsOnly: Boolean = false) : ViewModel() {
    val state = MutableStateFlow<LoadState<List<TalentHit>>>(LoadingState)
    /**
     * q and openOnly are plain fields read only when search runs, so callers set them first and
     * then call search; changing them alone does nothing.
     */
    var q = ""
    var openOnly = false

    /**
     * Holds the latest search's Job. The also block runs right after launch returns, cancelling
     * the previous job and storing the new one.
     */
    private var running: kotlinx.coroutines.Job? = null

    /**
     * The first search runs with an empty query, which is sent as null, and with openOnly false.
     */
    init { search() }

    /** A new search cancels the one still running, so an older answer can't overwrite a newer one. */
    fun search() = viewModelScope.launch {
        // state is not reset to Loading, so earlier results stay visible while a search runs. A
        // cancelled search rethrows its CancellationException from the failure branch, so it never
        // posts FailedState over the newer search.
        state.value = runCatching {
            val data = if (myStudentsOnly) {
                // Whitespace-only text is sent as null, and page 0 is always requested, so only
                // the first page is shown; the student RPC takes no open-to-work flag.
                rest.callRpc("org_my_students", SupabaseRestClient.params("p_org" to org.id, "p_q" to q.trim().takeIf { it.isNotBlank() }, "p_page" to 0), true)
            } else rest.callRpc("org_talent_search", SupabaseRestClient.params(
                "p_org" to org.id, "p_q" to q.trim().takeIf { it.isNotBlank() }, "p_skills" to null, "p_city" to null,
                "p_country" to null, "p_min_years" to null, "p_stage" to null, "p_open_only" to openOnly, "p_page" to 0,
            ), true)
            // An object with cards, or a bare array of cards.
            val cards = ((data as? JsonObject)?.get("cards") ?: data) as? JsonArray
            // Cards without a ref, id or candidate field are dropped.
            cards.orEmpty().mapNotNull { it as? JsonObject }.mapNotNull { o ->
                fun flag(key: String) = (o[key] as? JsonPrimitive)?.booleanOrNull ?: false
                // The fallback order is ref, then id, then candidate, so {"id":"7"} yields ref
                // "7".
                val ref = o.text("ref") ?: o.text("id") ?: o.text("candidate") ?: return@mapNotNull null
                // Skill entries that are not primitives, such as objects, are dropped.
                val skills = (o["skills"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
                // Null parts are left out: course "B.Tech", years "3" and skills a, b, c, d give
                // "B.Tech · 3 yrs · a, b, c", because only the first three skills are kept and an
                // empty skill list becomes null instead of a blank part.
                TalentHit(ref, o.text("code"), o.text("name"),
                    listOfNotNull(o.text("course"), o.text("year"), o.text("headline"), o.text("city"), o.text("years")?.let { "$it yrs" }, skills.take(3).joinToString().ifBlank { null })
                        .joinToString(" · "), flag("open_to_work"), flag("unlocked"))
            }
        }.fold({ ReadyState(it) }, { if (it is kotlinx.coroutines.CancellationException) throw it; FailedState(it) })
    }.also { running?.cancel(); running = it }
}

@Composable
fun OrgTalent(openTalent: (String) -> Unit) {
    val container = LocalAppContainer.current
    SwipeActionCard(title = "Find talent", compact = false) {
        OrgGate { org, all ->
            val vm: TalentSearchViewModel = viewModel(key = "org-talent-" + org.id) { TalentSearchViewModel(container.restClient(), org) }
            val state by vm.state.collectAsState()
            val query = rememberSaveable { mutableStateOf("") }
            val openOnly = rememberSaveable { mutableStateOf(false) }
            // Runs once per ViewModel instance. When the saved text or chip differs from the
            // ViewModel's fields, as with a new ViewModel after the process is recreated, it
            // copies them in and searches again; otherwise the existing results are kept.
            LaunchedEffect(vm) {
                if (vm.q != query.value || vm.openOnly != openOnly.value) {
                    vm.q = query.value; vm.openOnly = openOnly.value; vm.search()
                }
            }
            LazyColumn {
                item { OrgSwitcher(org, all) }
                item {
                    // Every keystroke starts a new search, and the cancellation in search ensures
                    // only the latest text's answer reaches state.
                    OutlinedTextField(query.value, { query.value = it; vm.q = it; vm.search() }, label = { Text("Skills, role or city") },
                        singleLine = true, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp))
                    Row(Modifier.padding(horizontal = 16.dp)) {
                        // The chip flips the saved flag, copies it into the ViewModel and searches
                        // again.
                        FilterChip(selected = openOnly.value, onClick = { openOnly.value = !openOnly.value; vm.openOnly = openOnly.value; vm.search() },
                            label = { Text("Open to work only") })
                    }
                }
                when (val value = state) {
                    is FailedState -> item { TextButton(onClick = { vm.search() }) { Text("Couldn't search. Retry") } }
                    is ReadyState -> {
                        // Only the empty message is added, since an empty list adds no rows after
                        // it.
                        if (value.value.isEmpty()) item { ListItem(headlineContent = { Text("No candidates match") }) }
                        // Refs serve as LazyColumn keys, so they must be unique within one answer,
                        // because Compose rejects duplicate keys.
                        items(value.value, key = { it.ref }) { hit ->
                            ListItem(
                                overlineContent = { Text(listOfNotNull(hit.code, if (hit.openToWork) "Open to work" else null, if (hit.unlocked) "Unlocked" else null).joinToString(" · ")) },
                                headlineContent = { Text(hit.name ?: hit.code ?: "Candidate") },
                                supportingContent = { Text(hit.line) },
                                modifier = Modifier.clickable { openTalent(hit.ref) },
                            )
                        }
                    }
                    else -> item { Text("Loading…", Modifier.padding(16.dp)) }
                }
            }
        }
    }
}

/**
 * The same search ViewModel in roster mode under its own key, with no open-to-work filter.
 */
@Composable
fun OrgStudents(back: () -> Unit, openProfile: (String) -> Unit) {
    val container = LocalAppContainer.current
    SwipeActionCard(title = "My students", onBack = back, compact = false) {
        OrgGate { org, all ->
            val vm: TalentSearchViewModel = viewModel(key = "org-students-" + org.id) { TalentSearchViewModel(container.restClient(), org, myStudentsOnly = true) }
            val state by vm.state.collectAsState()
            val query = rememberSaveable { mutableStateOf("") }
            // The same reconciliation as OrgTalent, for the query only.
            LaunchedEffect(vm) { if (vm.q != query.value) { vm.q = query.value; vm.search() } }
            LazyColumn {
                item { OrgSwitcher(org, all) }
                item {
                    OutlinedTextField(query.value, { query.value = it; vm.q = it; vm.search() }, label = { Text("Name, branch or skills") },
                        singleLine = true, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp))
                }
                when (val value = state) {
                    is FailedState -> item { TextButton(onClick = { vm.search() }) { Text("Couldn't load your students. Retry") } }
                    is ReadyState -> {
                        if (value.value.isEmpty()) item { ListItem(headlineContent = { Text("No students on your roster yet") }) }
                        items(value.value, key = { it.ref }) { hit ->
                            ListItem(headlineContent = { Text(hit.name ?: hit.code ?: "Student") }, supportingContent = { Text(hit.line) },
                                modifier = Modifier.clickable { openProfile(hit.ref) })
                        }
                    }
                    else -> item { Text("Loading…", Modifier.padding(16.dp)) }
                }
            }
        }
    }
}

/** A talent profile read as ProfileMapper.parseProfile reads org_unlock_profile's answer, into app/ui/TalentProfile.kt. */
internal fun talentProfileOf(body: JsonElement?): TalentProfile {
    // A body that is not an object leaves every field null, so the profile shows only the name
    // "Candidate".
    val root = body as? JsonObject
    val p = root?.get("profile") as? JsonObject
    val c = p?.get("summary") as? JsonObject
    // Entries may be plain strings or objects carrying a name.
    fun names(key: String) = ArrayList<Any?>((p?.get(key) as? JsonArray).orEmpty().mapNotNull {
        (it as? JsonPrimitive)?.contentOrNull ?: (it as? JsonObject)?.firstStr("name", "skill", "language") })
    // One line per entry with a title: title, where, dates.
    fun lines(key: String) = ArrayList<Any?>((p?.get(key) as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }.mapNotNull { o ->
        val title = o.firstStr("title", "role", "position", "degree", "name") ?: return@mapNotNull null
        // Each date keeps its first seven characters: "2021-03-15" and "2023-07-01" give "2021-03
        // – 2023-07"; a single date stands alone, and none gives an empty string that is dropped
        // below.
        val dates = listOfNotNull(o.firstStr("start", "start_date")?.take(7), o.firstStr("end", "end_date")?.take(7)).joinToString(" – ")
        // For example, {"degree":"BSc","institution":"Uni","start":"2019-08-01"} becomes "BSc ·
        // Uni · 2019-08".
        listOfNotNull(title, o.firstStr("company", "organisation", "institution"), dates.ifBlank { null }).joinToString(" · ")
    })
    // Place joins city and country with ", " after dropping blank parts, and is null if both are
    // absent; career_strength is null unless it is an integer, and the last argument is true only
    // when contact_requests is a non-empty array.
    return TalentProfile(c?.str("full_name") ?: "Candidate", c?.str("headline"),
        listOfNotNull(c?.str("city"), c?.str("country")).filter { it.isNotBlank() }.joinToString(", ").ifBlank { null }, c?.str("bio"),
        lines("experience"), lines("education"), lines("projects"), lines("certificates"), names("skills"), names("languages"),
        (p?.get("career_strength") as? JsonPrimitive)?.intOrNull, root?.str("expires_at"), root?.str("watermark"),
        root?.str("contact_policy"), (root?.get("contact_requests") as? JsonArray).orEmpty().isNotEmpty())
}

/** The profile once unlocked, and what the last unlock or contact request did. */
class TalentUnlockViewModel(private val api: OrgApi, private val org: OrgMembership, private val candidate: String) : ViewModel() {
    /**
     * Null means not yet unlocked, which makes the screen show the unlock form.
     */
    val profile = MutableStateFlow<TalentProfile?>(null)
    val message = MutableStateFlow<String?>(null)

    /**
     * On success the profile is set and the message is cleared by returning null; on failure the
     * profile stays null and the exception's message is shown. The reason is sent untrimmed.
     */
    fun unlock(reason: String) = tell { profile.value = talentProfileOf(api.unlockProfile(org.id, candidate, reason)); null }

    /**
     * The local contactRequested flag is set only after the call returns without throwing; if the
     * profile is still null, copy is skipped.
     */
    fun requestContact(jobTitle: String, note: String) = tell {
        api.requestContact(org.id, candidate, jobTitle, note)
        profile.value = profile.value?.copy(contactRequested = true)
        "Contact request sent. The candidate decides whether to share their details."
    }

    /**
     * The message is not cleared when a call starts, so the previous outcome stays until this call
     * ends; an exception without a message sets null, which shows nothing.
     */
    private fun tell(call: suspend () -> String?) = viewModelScope.launch { message.value = runCatching { call() }.getOrElse { it.message } }
}

/**
 * A candidate's profile (OrgModule's OrgTalentProfile), written from its callers: unlocked with a
 * reason the candidate sees (OrgApi.unlockProfile; the reason checked as TalentScreens'
 * reasonError checks it), then shown, and a request to contact the candidate about a role
 * (OrgApi.requestContact); the unlocked profiles and requests open on Unlocked & introductions.
 */
@Composable
fun OrgTalentProfile(route: OrgTalentProfileRoute, back: () -> Unit, openContact: () -> Unit) {
    val container = LocalAppContainer.current
    SwipeActionCard(title = route.code ?: "Candidate profile", onBack = back, compact = false) {
        OrgGate { org, _ ->
            val vm: TalentUnlockViewModel = viewModel(key = "org-talent-" + org.id + "-" + route.candidate) {
                TalentUnlockViewModel(OrgApi(container.rest), org, route.candidate)
            }
            val profile by vm.profile.collectAsState()
            val message by vm.message.collectAsState()
            val reason = rememberSaveable { mutableStateOf("") }
            // tried records the first press of Unlock, so the length error appears only after an
            // attempt.
            val tried = rememberSaveable { mutableStateOf(false) }
            val jobTitle = rememberSaveable { mutableStateOf("") }
            val note = rememberSaveable { mutableStateOf("") }
            LazyColumn {
                val p = profile
                if (p == null) item {
                    Text("Unlock this profile to see the candidate's name and details.", Modifier.padding(16.dp))
                    OutlinedTextField(reason.value, { reason.value = it }, label = { Text("Reason") },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp))
                    // Whitespace doesn't count toward the 15 characters.
                    if (tried.value && reason.value.trim().length < 15) {
                        Text("Say briefly why you'd like to see this profile (at least 15 characters). The candidate sees it.",
                            Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.error)
                    }
                    // "  backend role  " trims to 12 characters, so it only shows the error; a
                    // reason of 15 or more trimmed characters is sent as typed.
                    Button(onClick = { tried.value = true; if (reason.value.trim().length >= 15) vm.unlock(reason.value) },
                        modifier = Modifier.padding(16.dp)) { Text("Unlock profile") }
                    // Shown under the form, which is where an unlock failure's text appears.
                    message?.let { Text(it, Modifier.padding(horizontal = 16.dp)) }
                } else {
                    item {
                        ListItem(headlineContent = { Text(p.name, style = MaterialTheme.typography.titleLarge) },
                            supportingContent = { Text(listOfNotNull(p.headline, p.place).joinToString(" · ")) })
                        p.bio?.let { Text(it, Modifier.padding(horizontal = 16.dp)) }
                    }
                    // Sections with no entries are skipped, and each section's entries are joined
                    // with newlines into one list item, in this fixed order.
                    listOf("Skills" to p.skills, "Languages" to p.languages, "Experience" to p.experience, "Education" to p.education,
                        "Projects" to p.projects, "Certificates" to p.certificates).filter { it.second.isNotEmpty() }.forEach { (title, rows) ->
                        item { ListItem(headlineContent = { Text(title) }, supportingContent = { Text(rows.joinToString("\n")) }) }
                    }
                    item {
                        // expiresAt keeps its first ten characters, the date part of an ISO
                        // timestamp; with no watermark or expiry the line is empty.
                        Text(listOfNotNull(p.watermark, p.expiresAt?.take(10)?.let { "unlocked until $it" }).joinToString(" · "), Modifier.padding(16.dp))
                        if (p.contactRequested) Text("You've asked to contact this candidate.", Modifier.padding(horizontal = 16.dp))
                        OutlinedTextField(jobTitle.value, { jobTitle.value = it }, label = { Text("Role you're hiring for") }, singleLine = true,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp))
                        OutlinedTextField(note.value, { note.value = it }, label = { Text("Message") },
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp))
                        Row(Modifier.padding(horizontal = 8.dp)) {
                            // Requires a non-blank role; the message may be empty, and nothing
                            // stops repeated requests.
                            TextButton(enabled = jobTitle.value.isNotBlank(), onClick = { vm.requestContact(jobTitle.value, note.value) }) { Text("Request contact") }
                            TextButton(onClick = openContact) { Text("Unlocked & requests") }
                        }
                        message?.let { Text(it, Modifier.padding(horizontal = 16.dp)) }
                    }
                }
            }
        }
    }
}
