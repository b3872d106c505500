/*
 * Edits the member's interview availability for an organisation. AvailabilityViewModel reads
 * my_availability into AvailabilitySettings, filling in defaults for anything missing. It keeps
 * edits in its state and, on save, sends the whole policy with set_my_availability and sets
 * message to the outcome. OrgAvailability draws weekday chips and fields over that state, and
 * every change goes through the view model's edit, so only a loaded policy can change and be
 * saved.
 */
package app.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put

// My availability (OrgModule's OrgAvailability), written from its callers: the member's hours from
// my_availability (AvailabilityFetcher's call), read with the defaults app/meet/JsonResponseMapper.kt
// gives a missing policy, and saved through set_my_availability with the payload OrgApi.saveSchedule
// builds; "Availability saved" as SaveAvailability says it.

private val weekdays = listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")

/**
 * One per organisation, keyed on the screen by its id.
 */
class AvailabilityViewModel(private val rest: SupabaseRestClient, private val org: OrgMembership) : ViewModel() {
    val state = MutableStateFlow<LoadState<AvailabilitySettings>>(LoadingState)
    val message = MutableStateFlow<String?>(null)

    init { load() }

    fun load() = viewModelScope.launch {
        state.value = runCatching {
            val root = rest.callRpc("my_availability", SupabaseRestClient.params("p_org" to org.id), readOnly = true) as? JsonObject
            // Numbers are read from their text, so 540 and "540" both give 540. Anything else is
            // null and takes the default below.
            fun int(key: String) = (root?.get(key) as? JsonPrimitive)?.contentOrNull?.toIntOrNull()
            // Day numbers outside 1..7 are dropped; with none left, Monday to Friday apply.
            val days = (root?.get("work_days") as? JsonArray).orEmpty()
                .mapNotNull { (it as? JsonPrimitive)?.contentOrNull?.toIntOrNull() }.filter { it in 1..7 }.toSet()
            // Defaults: work from 09:00 to 18:00 (540 to 1080 minutes), four interviews a day, 15
            // minutes between them and an empty calendar feed. Work days such as [0, 3, 8] keep
            // only {3}.
            AvailabilitySettings(root?.text("time_zone") ?: "Asia/Kolkata", days.ifEmpty { setOf(1, 2, 3, 4, 5) },
                int("start_min") ?: (9 * 60), int("end_min") ?: (18 * 60), int("daily_cap") ?: 4, int("buffer_min") ?: 15,
                root?.text("ics_url").orEmpty())
        }.fold({ ReadyState(it) }, { FailedState(it) })
    }

    // Ignored unless the policy is loaded, so changes made while loading or after a failure are
    // dropped.
    fun edit(change: (AvailabilitySettings) -> AvailabilitySettings) {
        (state.value as? ReadyState)?.let { state.value = ReadyState(change(it.value)) }
    }

    // Does nothing unless a policy is loaded.
    fun save() = viewModelScope.launch {
        val a = (state.value as? ReadyState)?.value ?: return@launch
        message.value = runCatching {
            rest.callRpc("set_my_availability", buildJsonObject {
                put("p_org", org.id)
                put("p", buildJsonObject {
                    put("time_zone", a.timeZone)
                    // Days are sent sorted, so {5, 1, 3} goes as [1, 3, 5].
                    put("work_days", buildJsonArray { a.workDays.sorted().forEach { add(JsonPrimitive(it)) } })
                    put("start_min", a.startMin)
                    put("end_min", a.endMin)
                    put("daily_cap", a.dailyCap)
                    put("buffer_min", a.bufferMin)
                    // The feed is trimmed, and a blank one is sent as JSON null.
                    put("ics_url", a.icsUrl.trim().ifBlank { null })
                })
            })
            "Availability saved"
        }.getOrElse { "Couldn't save: ${it.message}" }
    }
}

/**
 * Minutes after midnight as HH:MM: 545 reads "09:05".
 */
private fun hhmm(min: Int) = "%02d:%02d".format(min / 60, min % 60)
/**
 * The reverse: "9:05" gives 545. Text without exactly one colon, or with a part that is not a
 * number, gives null. Only the shape is checked, so "25:00" gives 1500.
 */
private fun minutes(text: String): Int? = text.split(":").takeIf { it.size == 2 }
    ?.let { (h, m) -> h.trim().toIntOrNull()?.let { hh -> m.trim().toIntOrNull()?.let { mm -> hh * 60 + mm } } }

@Composable
fun OrgAvailability(back: () -> Unit) {
    val container = LocalAppContainer.current
    SwipeActionCard(title = "My availability", onBack = back, compact = false) {
        OrgGate { org, all ->
            val vm: AvailabilityViewModel = viewModel(key = "org-avail-" + org.id) { AvailabilityViewModel(container.restClient(), org) }
            val state by vm.state.collectAsState()
            val message by vm.message.collectAsState()
            Column(Modifier.verticalScroll(rememberScrollState())) {
                OrgSwitcher(org, all)
                when (val value = state) {
                    is FailedState -> TextButton(onClick = { vm.load() }) { Text("Couldn't load your availability. Retry") }
                    is ReadyState -> {
                        val a = value.value
                        val field = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
                        Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
                            // Chips number the days from 1, Mon to Sun as 1 to 7, the same range
                            // load keeps; a tap adds or removes that day.
                            weekdays.forEachIndexed { i, day ->
                                FilterChip(selected = (i + 1) in a.workDays, label = { Text(day) }, modifier = Modifier.padding(end = 8.dp),
                                    onClick = { vm.edit { it.copy(workDays = if ((i + 1) in it.workDays) it.workDays - (i + 1) else it.workDays + (i + 1)) } })
                            }
                        }
                        OutlinedTextField(a.timeZone, { t -> vm.edit { it.copy(timeZone = t) } }, label = { Text("Time zone") }, singleLine = true, modifier = field)
                        // Text that does not parse leaves the policy as it was, so a half-typed
                        // "9:" changes nothing until it reads "9:3", which sets 543.
                        EditedField("From", hhmm(a.startMin), field) { t -> minutes(t)?.let { m -> vm.edit { it.copy(startMin = m) } } }
                        EditedField("To", hhmm(a.endMin), field) { t -> minutes(t)?.let { m -> vm.edit { it.copy(endMin = m) } } }
                        // A count that does not parse, such as an empty field, leaves the previous
                        // value in the policy.
                        EditedField("Interviews a day", a.dailyCap.toString(), field) { t -> t.toIntOrNull()?.let { n -> vm.edit { it.copy(dailyCap = n) } } }
                        EditedField("Minutes between interviews", a.bufferMin.toString(), field) { t -> t.toIntOrNull()?.let { n -> vm.edit { it.copy(bufferMin = n) } } }
                        OutlinedTextField(a.icsUrl, { t -> vm.edit { it.copy(icsUrl = t) } }, label = { Text("Calendar feed (iCal URL)") },
                            singleLine = true, modifier = field)
                        message?.let { Text(it, Modifier.padding(16.dp)) }
                        // The message set by one save stays on screen through later edits until
                        // the next save replaces it.
                        Button(onClick = { vm.save() }, modifier = Modifier.padding(16.dp)) { Text("Save") }
                    }
                    else -> Text("Loading…", Modifier.padding(16.dp))
                }
            }
        }
    }
}

/** A field whose text is kept as typed; [apply] takes it into the policy once it reads as a value. */
@Composable
private fun EditedField(label: String, shown: String, modifier: Modifier, apply: (String) -> Unit) {
    // Remembered without a key, so after its first composition the field keeps its own text, and
    // later changes to shown do not replace it.
    val text = remember { mutableStateOf(shown) }
    OutlinedTextField(text.value, { text.value = it; apply(it) }, label = { Text(label) }, singleLine = true, modifier = modifier)
}
