/*
 * Loads one organisation's storage summary through a single RPC and renders it as a scrolling
 * report. OrgStorageViewModel fetches on creation and again on retry, publishing Loading, Ready or
 * Failed through its state flow, and OrgStorage branches on that flow. The private JsonObject
 * helpers accept a null receiver, so nested reads such as
 * s.obj("categories").obj("recordings").num("bytes") never need null checks: a missing object, key
 * or unparsable number reads as zero or an empty list. Admins also see per-member usage and the
 * retention period.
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
import app.rating.FormatUtils
import app.ui3.SwipeActionCard
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

// Organisation storage (OrgModule's OrgStorage), written from its callers: org_storage_overview for
// the active organisation (StorageOverviewCoroutine's call), read as JsonResponseMapper kind 15
// reads it (missing numbers are zero, retention 90 days), shown as app/hiring/OrgScreenLambda.kt
// and PortalBodyContent lay it out: usage against the quota, what uses the space, by recruiter and
// the retention for admins, and the largest recordings.

class OrgStorageViewModel(private val rest: SupabaseRestClient, private val org: OrgMembership) : ViewModel() {
    /**
     * Starts as LoadingState, so the first frames show the loading text until the load launched by
     * init finishes.
     */
    val state = MutableStateFlow<LoadState<JsonObject>>(LoadingState)

    init { load() }

    /**
     * Each call launches a new coroutine and replaces state only when it ends; it never sets
     * LoadingState first, so a retry leaves the failure button showing until the new answer
     * arrives.
     */
    fun load() = viewModelScope.launch {
        state.value = runCatching {
            // An answer that is not a JSON object, such as an array or null, becomes an empty
            // object, so the screen shows zeros instead of failing.
            rest.callRpc("org_storage_overview", SupabaseRestClient.params("p_org" to org.id), true) as? JsonObject ?: JsonObject(emptyMap())
        }.fold({ ReadyState(it) }, { FailedState(it) })
    }
}

/**
 * Parses whatever text(key) returns: "12.5" gives 12.5, while a null receiver, a missing key or
 * text such as "n/a" gives 0.0.
 */
private fun JsonObject?.num(key: String): Double = this?.text(key)?.toDoubleOrNull() ?: 0.0
/**
 * Returns null when the receiver is null or the value is not an object, which the null-accepting
 * helpers below then treat as empty.
 */
private fun JsonObject?.obj(key: String): JsonObject? = this?.get(key) as? JsonObject
/**
 * A missing or non-array value gives an empty list, and array elements that are not objects are
 * dropped.
 */
private fun JsonObject?.rows(key: String): List<JsonObject> = (this?.get(key) as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }
/**
 * toLong truncates toward zero before formatting, so 1536.9 bytes is formatted as 1536.
 */
private fun bytes(v: Double) = FormatUtils.formatBytes(v.toLong())

@Composable
fun OrgStorage(back: () -> Unit) {
    val container = LocalAppContainer.current
    SwipeActionCard(title = "Organisation storage", onBack = back, compact = false) {
        OrgGate { org, _ ->
            val vm: OrgStorageViewModel = viewModel(key = "org-storage-" + org.id) { OrgStorageViewModel(container.restClient(), org) }
            val state by vm.state.collectAsState()
            // s is null both while loading and after a failure.
            val s = (state as? ReadyState)?.value
            LazyColumn {
                when {
                    // Failure must be tested before s == null, because s is also null after a
                    // failure and the screen would otherwise show Loading forever.
                    state is FailedState -> item { TextButton(onClick = { vm.load() }) { Text("Couldn't load storage. Retry") } }
                    s == null -> item { Text("Loading…", Modifier.padding(16.dp)) }
                    else -> {
                        // Only the exact text "true" counts; a missing key or any other value
                        // hides the admin sections.
                        val admin = s.text("is_admin") == "true"
                        val pct = s.num("pct")
                        val rec = s.obj("categories").obj("recordings")
                        val mine = s.obj("mine")
                        item {
                            // pct is shown as the server sends it, not derived from used and
                            // quota; for the status line below, 85.7 truncates to "85% used.", 96
                            // gives "Almost full.", and a missing pct reads 0, giving "Plenty of
                            // room."
                            Text("${bytes(s.num("used"))} of ${bytes(s.num("quota"))}", Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
                            // Thresholds are tested highest first.
                            Text(when { pct >= 100 -> "Full: new recordings can't start until space is freed."; pct >= 95 -> "Almost full."; pct >= 80 -> "${pct.toInt()}% used."; else -> "Plenty of room." },
                                Modifier.padding(horizontal = 16.dp))
                            Text("What's using space", Modifier.padding(16.dp), style = MaterialTheme.typography.titleSmall)
                            // If the recordings object is missing, rec is null and both count and
                            // bytes read as zero.
                            ListItem(headlineContent = { Text("Interview recordings · ${rec.num("count").toInt()}") }, supportingContent = { Text(bytes(rec.num("bytes"))) })
                            ListItem(headlineContent = { Text("Assessment uploads") }, supportingContent = { Text(bytes(s.obj("categories").obj("assessment_uploads").num("bytes"))) })
                            ListItem(headlineContent = { Text("Recordings you made · ${mine.num("count").toInt()}") }, supportingContent = { Text(bytes(mine.num("bytes"))) })
                            Text("Candidate files (resumes, ID proofs) stay in each candidate's own storage and follow their privacy choices.", Modifier.padding(16.dp))
                            if (admin) {
                                Text("By recruiter", Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleSmall)
                                // Rows without a name are labelled "Member".
                                s.rows("per_member").forEach { m ->
                                    ListItem(headlineContent = { Text("${m.text("name") ?: "Member"} · ${m.num("count").toInt()}") }, supportingContent = { Text(bytes(m.num("bytes"))) })
                                }
                                // retention_days is shown as text, unparsed; only a missing value
                                // falls back to 90.
                                Text("Recordings are kept ${s.text("retention_days") ?: "90"} days", Modifier.padding(16.dp))
                            }
                            // Only the heading depends on admin; the rows below come from the same
                            // "largest" key either way.
                            Text(if (admin) "Largest recordings" else "Your largest recordings", Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleSmall)
                        }
                        // Rows without an id are dropped; a missing size reads as zero bytes, and
                        // a missing uploader or status is left out of the joined line.
                        items(s.rows("largest").filter { it.text("id") != null }) { r ->
                            ListItem(headlineContent = { Text(r.text("title") ?: "Recording") },
                                supportingContent = { Text(listOfNotNull(bytes(r.num("size")), r.text("by"), r.text("status")).joinToString(" · ")) })
                        }
                    }
                }
            }
        }
    }
}
