/*
 * Shows a referral form where an organisation member refers someone to one of the organisation's
 * postings. ReferralsViewModel loads the postings once, when it is created, into `openings`. Load
 * failures and send results both go into the one `message` flow. OrgReferrals runs inside OrgGate
 * and keeps one view model per organisation id. It holds the form fields in remembered local state
 * and checks them when the button is pressed. Only when every check passes does it call refer. It
 * then clears the name, e-mail and note at once, without waiting for the send's result.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hiring.CreateReferral
import app.hiring.JsonService
import app.ui3.SwipeActionCard
import app.data.remote.LocalAppContainer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

// Org referrals (OrgModule's OrgReferrals), written from its callers: a member refers someone they
// know to one of the organisation's postings (JobOpeningsFetcher) with app/hiring/CreateReferral.kt
// (referral_create), which trims the name, lower-cases the e-mail and sends a blank note as null.

/** The organisation's postings to refer to, and the referral being sent. */
class ReferralsViewModel(private val container: AppContainer, private val org: OrgMembership) : ViewModel() {
    /** (id, title) of each posting, newest first. */
    val openings = MutableStateFlow<List<Pair<String, String>>>(emptyList())
    /**
     * A load failure and the outcome of each send all write here, so the latest one replaces the
     * earlier text and is the only one the screen shows.
     */
    val message = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch {
            // A fetch result that is not a JsonArray turns into an empty list with no message,
            // while a thrown error sets the message and also leaves the list empty. Entries that
            // are not objects or have no id are dropped, and a missing title becomes "Untitled
            // posting": [{"id":"a"},{"title":"x"}] gives [("a", "Untitled posting")].
            openings.value = runCatching { JobOpeningsFetcher(container, org).fetch() as? JsonArray }
                .onFailure { message.value = it.message ?: "Couldn't load the postings. Try again." }.getOrNull().orEmpty().mapNotNull {
                val o = it as? JsonObject ?: return@mapNotNull null
                (o.text("id") ?: return@mapNotNull null) to (o.text("title") ?: "Untitled posting")
            }
        }
    }

    /**
     * Returns the launched Job and does not wait for the call to finish. The result only reaches
     * the screen through message, which on success names the trimmed name ("  Ann " gives
     * "Referral sent for Ann") and on failure shows the exception's message or a fallback.
     */
    fun refer(opening: String, name: String, email: String, relationship: String, note: String) = viewModelScope.launch {
        message.value = runCatching { CreateReferral(JsonService(container.restClient()), opening, name, email, relationship, note)() }
            .fold({ "Referral sent for ${name.trim()}" }, { it.message ?: "Couldn't send the referral. Try again." })
    }
}

/**
 * Pairs of code and label: the code is what refer sends, the label is what the chip shows, and the
 * first pair is the form's default.
 */
private val relationships = listOf("former_colleague" to "Worked together", "friend" to "Friend", "classmate" to "Studied together", "other" to "Other")

@Composable
fun OrgReferrals(back: () -> Unit) {
    val container = LocalAppContainer.current
    SwipeActionCard(title = "Referrals", onBack = back, compact = false) {
        OrgGate { org, all ->
            val vm: ReferralsViewModel = viewModel(key = "org-referrals-" + org.id) { ReferralsViewModel(container, org) }
            val openings by vm.openings.collectAsState()
            val message by vm.message.collectAsState()
            // Stays null until a posting chip is tapped, and the send check refuses a null
            // posting.
            var opening by remember { mutableStateOf<String?>(null) }
            var name by remember { mutableStateOf("") }
            var email by remember { mutableStateOf("") }
            var relationship by remember { mutableStateOf(relationships.first().first) }
            var note by remember { mutableStateOf("") }
            var problem by remember { mutableStateOf<String?>(null) }
            message?.let { Text(it, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.primary) }
            LazyColumn {
                item { OrgSwitcher(org, all) }
                item {
                    Text("Refer someone you know", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
                    // Shown only when there is also no message, so after a failed load the error
                    // text appears on its own and the empty-list hint does not.
                    if (openings.isEmpty() && message == null) Text("No postings to refer to yet.", Modifier.padding(horizontal = 16.dp))
                    LazyRow(Modifier.padding(horizontal = 16.dp)) {
                        items(openings) { (id, title) ->
                            FilterChip(selected = opening == id, onClick = { opening = id }, label = { Text(title) }, modifier = Modifier.padding(end = 8.dp))
                        }
                    }
                    val field = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                    // Editing the name or the e-mail clears the last validation error, but editing
                    // the note does not.
                    OutlinedTextField(name, { name = it; problem = null }, field, label = { Text("Their name") }, singleLine = true)
                    OutlinedTextField(email, { email = it; problem = null }, field, label = { Text("Their e-mail") }, singleLine = true)
                    LazyRow(Modifier.padding(horizontal = 16.dp)) {
                        items(relationships) { (key, label) ->
                            FilterChip(selected = relationship == key, onClick = { relationship = key }, label = { Text(label) }, modifier = Modifier.padding(end = 8.dp))
                        }
                    }
                    OutlinedTextField(note, { note = it }, field, label = { Text("Why they'd be good (optional)") })
                    problem?.let { Text(it, Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.error) }
                    // The checks run in order and the first one that fails sets the error: with no
                    // posting picked, that error wins even if the name is blank too. The e-mail is
                    // trimmed and must match the whole of OrgPortalParser.EMAIL_PATTERN.
                    Button(onClick = {
                        problem = when {
                            opening == null -> "Pick the posting you're referring them to."
                            name.isBlank() -> "Enter their name."
                            !OrgPortalParser.EMAIL_PATTERN.matches(email.trim()) -> "Enter their e-mail address."
                            else -> null
                        }
                        if (problem == null) { vm.refer(opening!!, name, email, relationship, note); name = ""; email = ""; note = "" }
                    }, modifier = Modifier.padding(16.dp)) { Text("Send referral") }
                }
            }
        }
    }
}
