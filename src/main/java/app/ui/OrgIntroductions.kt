/*
 * Lists the candidates introduced to one organisation and opens a person's profile on tap.
 * IntroductionsViewModel fetches through RecruiterInboxFetcher when it is created and again on
 * each Retry, maps every JSON object row that has an id into an Intro, and publishes Loading,
 * Ready or Failed through state. OrgIntroductions keeps one view model per organisation id, so
 * picking another organisation in the switcher builds a new one that loads its own inbox. The list
 * keeps the order the fetch returns, and the screen does not sort it.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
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
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

// Introductions (OrgModule's OrgIntroductions), written from its callers: candidates introduced to
// the organisation, newest first, from its recruiter inbox (RecruiterInboxFetcher), each with who
// introduced them (SourceLabels.sourceLabel); a row opens the person.

class IntroductionsViewModel(private val container: AppContainer, private val org: OrgMembership) : ViewModel() {
    /**
     * Replaced only when a load finishes. A Retry from FailedState keeps the error showing until
     * the new result arrives.
     */
    val state = MutableStateFlow<LoadState<List<Intro>>>(LoadingState)

    /**
     * The first fetch starts as soon as the view model exists.
     */
    init { load() }

    /**
     * A thrown fetch or parse ends in FailedState. A result that is not a JSON array becomes an
     * empty ready list and shows "No introductions yet.".
     */
    fun load() = viewModelScope.launch {
        state.value = runCatching {
            (RecruiterInboxFetcher(container, org).fetch() as? JsonArray).orEmpty().mapNotNull { row ->
                val o = row as? JsonObject ?: return@mapNotNull null
                // Reads a field as an Int only when it is a primitive whose content parses as one.
                // Both 87 and "87" give 87, while "87.5", an object or a missing key give null.
                fun int(key: String) = (o[key] as? JsonPrimitive)?.intOrNull
                // A row without an id is dropped, since the id keys the list and opens the
                // profile. A missing name shows "Candidate" and a missing status reads as "sent".
                // Non-primitive entries in skills are left out.
                Intro(
                    id = o.text("id") ?: return@mapNotNull null, name = o.text("name") ?: "Candidate",
                    matchScore = int("match_score"), strength = int("strength"), senderKind = o.text("source_type"),
                    headline = o.text("headline"), city = o.text("city"), country = o.text("country"),
                    skills = ArrayList((o["skills"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.contentOrNull }),
                    message = o.text("message"), status = o.text("status") ?: "sent", feedback = o.text("feedback"),
                    createdAt = o.text("created_at"),
                )
            }
        }.fold({ ReadyState(it) }, { FailedState(it) })
    }
}

@Composable
fun OrgIntroductions(back: () -> Unit, openRequests: () -> Unit, openProfile: (String) -> Unit) {
    // Read during composition so that the view-model factory can hand the whole container to the
    // fetcher.
    val container = LocalAppContainer.current
    SwipeActionCard(title = "Introductions", onBack = back, compact = false) {
        // Everything below is built for the organisation OrgGate supplies, with the switcher
        // listing all memberships.
        OrgGate { org, all ->
            val vm: IntroductionsViewModel = viewModel(key = "org-intro-" + org.id) { IntroductionsViewModel(container, org) }
            // Collected as Compose state, so each finished load recomposes the list.
            val state by vm.state.collectAsState()
            LazyColumn {
                item { OrgSwitcher(org, all) }
                // Any state other than Failed or Ready, which here is the initial LoadingState,
                // shows the Loading line.
                when (val value = state) {
                    is FailedState -> item { TextButton(onClick = { vm.load() }) { Text("Couldn't load the introductions. Retry") } }
                    is ReadyState -> {
                        if (value.value.isEmpty()) item { Text("No introductions yet.", Modifier.padding(16.dp)) }
                        // Rows are keyed by intro id, and LazyColumn rejects duplicate keys. The
                        // headline adds the match percent when present, so a matchScore of 87
                        // gives "Candidate · 87% match" for an unnamed row. City and country are
                        // joined with ", " and dropped when both are missing.
                        items(value.value, key = { it.id }) { intro ->
                            ListItem(
                                overlineContent = { Text(SourceLabels.sourceLabel(intro.senderKind)) },
                                headlineContent = { Text(intro.name + (intro.matchScore?.let { " · $it% match" } ?: "")) },
                                supportingContent = {
                                    Text(listOfNotNull(intro.headline, listOfNotNull(intro.city, intro.country).joinToString(", ").ifBlank { null },
                                        DriveLinkFormatter.humanize(intro.status), intro.message).joinToString(" · "))
                                },
                                modifier = Modifier.fillMaxWidth().clickable { openProfile(intro.id) },
                            )
                        }
                    }
                    else -> item { Text("Loading…", Modifier.padding(16.dp)) }
                }
            }
        }
    }
}
