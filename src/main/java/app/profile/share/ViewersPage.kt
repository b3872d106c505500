/*
 * Builds the "who can see me" card from one viewer-data load: the visibility level, pending unlock
 * requests and everyone who viewed the profile. Every button that changes something goes through
 * the local change helper. change calls an RPC by name with named parameters, puts the outcome in
 * message and bumps reload, which reruns the load. Two dialogs, shown by choosing and reporting,
 * pick a visibility level or a report reason, then call change the same way.
 */
package app.profile.share

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import alumni.ui2.getBoolean
import alumni.ui2.getObject
import alumni.ui2.getStringOrNull
import app.ai.chat.SupabaseRestClient
import app.di.LocalContainer
import app.feature.Navigator
import app.ui3.SwipeActionCard
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/** A section of the app that the viewers screen sends the member to (a web path). */
internal fun Navigator.openPracticeSection(section: String) = openLink(section)

/**
 * Who can see me, written from ViewersNavigation's call over [ViewersLoader]: the member's
 * visibility to recruiters (set_talent_visibility), organisations waiting for an answer to an
 * unlock request (candidate_respond_unlock), and who viewed the profile, each organisation blocked
 * or unblocked (block_org) or reported (report_org); the labels are [ViewerLabels]'.
 */
@Composable
fun ViewersScreen(onSection: (String) -> Unit) {
    val container = LocalContainer.current
    val loader = remember { ViewersLoader(container) }
    val scope = rememberCoroutineScope()
    var reload by remember { mutableIntStateOf(0) }
    var message by remember { mutableStateOf<String?>(null) }
    var choosing by remember { mutableStateOf(false) }
    var reporting by remember { mutableStateOf<JsonObject?>(null) }
    // Keyed on reload. The value is null while the first load runs, and otherwise a Result that
    // holds either the data or the failure.
    val data by produceState<Result<JsonObject>?>(null, reload) { value = runCatching { loader.loadViewerData() } }
    // Each change runs through runSafely: its failure becomes the message, then the screen reloads.
    fun change(fn: String, vararg params: Pair<String, Any?>) {
        scope.launch {
            // Every change overwrites message, so an earlier outcome is replaced by the next one.
            message = loader.runSafely { container.practiceRepository.callRpc(fn, SupabaseRestClient.buildJsonObject(*params)) } as String?
            reload++
        }
    }
    // Everything inside renders within the card; the dialogs are composed after it.
    SwipeActionCard(title = "Who can see me", compact = false) {
        message?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        val loaded = data?.getOrNull()
        if (loaded == null) {
            // A failure with no message of its own shows the fallback text. Returning here leaves
            // the card with only the message and this line.
            Text(if (data?.isFailure == true) data?.exceptionOrNull()?.message ?: "Couldn't load who can see you" else "Loading…")
            return@SwipeActionCard
        }
        // The level sits two objects deep under prefs. A gap at either depth passes null to
        // visibilityLabel.
        val level = loaded.getObject("prefs")?.getObject("prefs")?.getStringOrNull("level")
        // A missing or non-array viewers value gives an empty list, and entries that aren't
        // objects are dropped.
        val viewers = (loaded["viewers"] as? JsonArray).orEmpty().filterIsInstance<JsonObject>()
        // Pending unlock requests stay in viewers too, so they appear in both sections.
        val waiting = viewers.filter { it.getStringOrNull("action") == "unlock_request" && it.getStringOrNull("status") == "pending" }
        LazyColumn {
            item {
                Text("Who can find me: " + ViewerLabels.visibilityLabel(level), style = MaterialTheme.typography.titleSmall)
                Row {
                    TextButton(onClick = { choosing = true }) { Text("Change who can find me") }
                    TextButton(onClick = { onSection("/dashboard/privacy") }) { Text("More settings") }
                }
            }
            if (waiting.isNotEmpty()) item { Text("Waiting for your answer", style = MaterialTheme.typography.titleSmall) }
            // The "w-" prefix keeps these item keys apart from the same row's key in the list
            // below.
            items(waiting, key = { "w-" + it.getStringOrNull("id") }) { v ->
                Column(Modifier.padding(vertical = 4.dp)) {
                    Text(v.getStringOrNull("org_name").orEmpty() + " " + ViewerLabels.actionDescriptions["unlock_request"])
                    Row {
                        // Allow and Decline differ only in p_accept.
                        TextButton(onClick = { change("candidate_respond_unlock", "p_id" to v.getStringOrNull("id"), "p_accept" to true) }) { Text("Allow") }
                        TextButton(onClick = { change("candidate_respond_unlock", "p_id" to v.getStringOrNull("id"), "p_accept" to false) }) { Text("Decline") }
                    }
                }
            }
            item { Text("Who viewed me", style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(top = 12.dp)) }
            // This note shows only when the list is empty.
            if (viewers.isEmpty()) item { Text("No one has viewed your profile yet.") }
            items(viewers, key = { it.getStringOrNull("id").orEmpty() }) { v ->
                val org = v.getStringOrNull("org_id")
                // The blocked flag decides whether the row offers Block or Unblock, and p_block
                // carries the new state.
                val blocked = v.getBoolean("blocked")
                Column(Modifier.padding(vertical = 4.dp)) {
                    Text(v.getStringOrNull("org_name").orEmpty() + " · " + ViewerLabels.badgeLabel(v.getStringOrNull("badge")))
                    // An action with no description falls back to "viewed your profile".
                    Text(ViewerLabels.actionDescriptions[v.getStringOrNull("action")] ?: "viewed your profile", style = MaterialTheme.typography.bodySmall)
                    Row {
                        if (blocked) TextButton(onClick = { change("block_org", "p_org" to org, "p_block" to false) }) { Text("Unblock") }
                        else TextButton(onClick = { change("block_org", "p_org" to org, "p_block" to true) }) { Text("Block") }
                        // Keeps the whole row, so the dialog has both the organisation's name and
                        // its id.
                        TextButton(onClick = { reporting = v }) { Text("Report", color = MaterialTheme.colorScheme.error) }
                    }
                }
            }
        }
    }
    if (choosing) {
        AlertDialog(
            onDismissRequest = { choosing = false },
            confirmButton = {},
            dismissButton = { TextButton(onClick = { choosing = false }) { Text("Cancel") } },
            title = { Text("Who can find me") },
            text = {
                Column {
                    // Each option is a value and its label. Tapping one closes the dialog, then
                    // sends the value as p_level.
                    ViewerLabels.visibilityOptions.forEach { (value, label) ->
                        TextButton(onClick = { choosing = false; change("set_talent_visibility", "p_level" to value) }) { Text(label) }
                    }
                }
            },
        )
    }
    reporting?.let { v ->
        AlertDialog(
            onDismissRequest = { reporting = null },
            confirmButton = {},
            dismissButton = { TextButton(onClick = { reporting = null }) { Text("Cancel") } },
            title = { Text("Report " + v.getStringOrNull("org_name").orEmpty()) },
            text = {
                Column {
                    // The reason text is both the button label and p_reason; p_detail is always
                    // sent as null.
                    ViewerLabels.reportReasons.forEach { reason ->
                        TextButton(onClick = {
                            reporting = null
                            change("report_org", "p_org" to v.getStringOrNull("org_id"), "p_reason" to reason, "p_detail" to null)
                        }) { Text(reason) }
                    }
                }
            },
        )
    }
}
