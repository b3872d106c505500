/*
 * Lets a recruiter offer interview times for one application. The route's prefill map, carried
 * through navigation as JSON by OrgScheduleArgTypes, seeds a ScheduleForm in ScheduleViewModel.
 * Creating the view model calls check straight away, which loads the busy blocks of the
 * interviewers and the candidate and the candidate's time zone. The screen lists the fixed start
 * times from scheduleStarts, and clash disables any that overlap a busy block for the chosen
 * length. toggle keeps the picked times sorted and capped at 8. send builds the offer from a
 * snapshot of the form, and once it succeeds the send button stays disabled.
 */
package app.ui

import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavType
import app.ai.chat.SupabaseRestClient
import app.data.remote.LocalAppContainer
import app.ui3.SwipeActionCard
import com.fenlelix.onecareer.feature.org.OrgScheduleRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.reflect.typeOf

// Schedule round (OrgModule's OrgSchedule), written from its callers: the interviewers' and the
// candidate's busy times from slot_busy (read as JobRepository.getSlotAvailability reads them),
// times picked on the free ones (at most 8, as SlotPickerViewModel.toggleSlot keeps them; a time
// that touches a busy block is free, as FormOptionValues.hasOverlap checks), and the offer sent
// through slot_offer with the payload JobRepository.offerSlots builds; the form starts from the
// link's parameters (OrgModule's prefill), and sent shows TimesSentNotifier's message.

/** The link's parameters as the schedule route's prefill (OrgModule passes them all). */
internal val Map<String, String>.all: Map<String, String> get() = LinkedHashMap(this)

/** The nav argument type of the schedule route's prefill: a JSON object of strings. */
val OrgScheduleArgTypes = mapOf(typeOf<Map<String, String>>() to object : NavType<Map<String, String>>(false) {
    // Reads the JSON string that put stored under the key and decodes it back into the map; a
    // missing key gives null.
    override fun get(bundle: Bundle, key: String) = bundle.getString(key)?.let { parseValue(it) }
    override fun put(bundle: Bundle, key: String, value: Map<String, String>) = bundle.putString(key, Json.encodeToString(value))
    override fun parseValue(value: String): Map<String, String> = Json.decodeFromString(value)
    // For the route string the JSON is also URI-encoded, so characters such as braces, quotes and
    // slashes in the values survive inside the route.
    override fun serializeAsValue(value: Map<String, String>): String = Uri.encode(Json.encodeToString(value))
})

/**
 * duration is in minutes and hold in hours. busy holds blocks sorted by start, and slots holds the
 * picked start times in time order, at most 8.
 */
data class ScheduleForm(
    val title: String, val roundType: String, val mode: String, val duration: Int, val hold: Int, val note: String,
    val busy: List<BusyBlock> = emptyList(), val candidateTz: String? = null, val slots: List<Instant> = emptyList(),
    val checking: Boolean = false, val sending: Boolean = false, val error: String? = null, val sent: Boolean = false,
)

class ScheduleViewModel(private val rest: SupabaseRestClient, val app: String, prefill: Map<String, String>) : ViewModel() {
    // Missing prefill keys take defaults, and a duration or hold that is not a whole number also
    // falls back: "duration" = "abc" gives 60.
    val state = MutableStateFlow(ScheduleForm(
        prefill["title"] ?: "Interview", prefill["round_type"] ?: "technical", prefill["mode"] ?: "online",
        prefill["duration"]?.toIntOrNull() ?: 60, prefill["hold"]?.toIntOrNull() ?: 48, prefill["note"] ?: "",
    ))

    init { check() }

    // Every edit made through here also clears the current error.
    fun update(transform: ScheduleForm.() -> ScheduleForm) = state.update { it.transform().copy(error = null) }

    /** Busy blocks of the caller (the stand-in's default interviewer) and the candidate for the next week. */
    fun check() = viewModelScope.launch {
        // Going through update means the previous error is also cleared when a new check starts.
        update { copy(checking = true) }
        runCatching {
            // Asks for seven days of busy times with an empty p_users list.
            val data = rest.callRpc("slot_busy", SupabaseRestClient.params("p_app" to app, "p_users" to emptyList<String>(), "p_days" to 7), true) as? JsonObject
            val blocks = mutableListOf<BusyBlock>()
            (data?.get("users") as? JsonObject)?.values?.forEach { u ->
                val user = u as? JsonObject ?: return@forEach
                // Each user's busy entries and holds both become blocks labelled with that user's
                // name, or "Interviewer" when there is none. Entries that cannot be parsed are
                // skipped.
                val name = user.text("name") ?: "Interviewer"
                ((user["busy"] as? JsonArray).orEmpty() + (user["holds"] as? JsonArray).orEmpty()).forEach { b -> (b as? JsonObject)?.block(name)?.let(blocks::add) }
            }
            val cand = data?.get("candidate") as? JsonObject
            (cand?.get("busy") as? JsonArray).orEmpty().forEach { b -> (b as? JsonObject)?.block("Candidate")?.let(blocks::add) }
            // Blocks are sorted by their start text, and the candidate's time zone is passed along
            // for the "Times" heading.
            blocks.sortedBy { it.start } to cand?.text("tz")
        }.onSuccess { (b, tz) -> state.update { it.copy(busy = b, candidateTz = tz, checking = false) } }
            .onFailure { e -> state.update { it.copy(checking = false, error = e.message ?: "Couldn't check calendars.") } }
    }

    // Tapping a picked time removes it; otherwise the time is added, the list is sorted and only
    // the first 8 are kept. With 8 times already picked, adding a later one drops it at once,
    // while adding an earlier one drops the latest.
    fun toggle(start: Instant) = state.update { s ->
        s.copy(slots = if (start in s.slots) s.slots - start else (s.slots + start).sorted().take(8))
    }

    /** Who is busy over [start] for the form's length; touching blocks don't clash. */
    fun clash(s: ScheduleForm, start: Instant): String? {
        // The slot runs for the form's duration: a 60-minute slot at 10:00 ends at 11:00.
        val end = start.plusSeconds(s.duration * 60L)
        // The overlap test is strict, so a block from 09:00 to 10:00 does not clash with a 10:00
        // slot, but one from 10:30 to 11:00 does. Returns the name on the first overlapping block.
        return s.busy.firstOrNull { b -> start.isBefore(Instant.parse(b.end)) && Instant.parse(b.start).isBefore(end) }?.who
    }

    fun send() = viewModelScope.launch {
        // A snapshot of the form, so edits made while the offer is sending are not part of it.
        val s = state.value
        state.update { it.copy(sending = true, error = null) }
        runCatching {
            val p = buildJsonObject {
                // A blank title is sent as "Interview", and the note is left out entirely when
                // blank.
                put("title", if (s.title.isBlank()) "Interview" else s.title)
                put("round_type", s.roundType)
                put("mode", s.mode)
                put("duration_min", s.duration)
                put("hold_hours", s.hold)
                s.note.takeIf { it.isNotBlank() }?.let { put("note", it) }
                // The interviewers list is always sent empty.
                put("interviewers", buildJsonArray { })
                put("slots", buildJsonArray {
                    // Each slot is sent with its start and an end that is start plus the duration,
                    // both as UTC instants.
                    s.slots.forEach { t -> add(buildJsonObject { put("start", t.toString()); put("end", t.plusSeconds(s.duration * 60L).toString()) }) }
                })
            }
            rest.callRpc("slot_offer", SupabaseRestClient.params("p_app" to app, "p" to p))
        }.onSuccess { state.update { it.copy(sending = false, sent = true) } }
            .onFailure { e -> state.update { it.copy(sending = false, error = e.message ?: "Couldn't send the times.") } }
    }

    // Accepts either start/end or starts_at/ends_at. Both must parse as date-times with an offset;
    // any failure returns null and the block is skipped. Times are stored as UTC instant text, so
    // clash can read them back with Instant.parse.
    private fun JsonObject.block(who: String): BusyBlock? {
        val start = text("start") ?: text("starts_at") ?: return null
        val end = text("end") ?: text("ends_at") ?: return null
        return runCatching { BusyBlock(OffsetDateTime.parse(start).toInstant().toString(), OffsetDateTime.parse(end).toInstant().toString(), who) }.getOrNull()
    }
}

/**
 * Formats in the device's default locale, for example a weekday, day and month followed by hours
 * and minutes.
 */
private val slotTime = DateTimeFormatter.ofPattern("EEE d MMM, HH:mm")

/** The times offered to pick from: 10:00, 14:00 and 16:00 on each of the next five days. */
internal fun scheduleStarts(zone: ZoneId = ZoneId.systemDefault()): List<Instant> =
    (1L..5L).flatMap { d -> listOf(10, 14, 16).map { h -> LocalDate.now(zone).plusDays(d).atTime(LocalTime.of(h, 0)).atZone(zone).toInstant() } }

/**
 * A scrolling row of chips; the chip whose code equals selected is highlighted, and tapping a chip
 * passes its code back.
 */
@Composable
private fun Choice(options: List<Pair<String, String>>, selected: String, pick: (String) -> Unit) {
    Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        options.forEach { (code, label) -> FilterChip(selected = code == selected, onClick = { pick(code) }, label = { Text(label) }, modifier = Modifier.padding(end = 6.dp)) }
    }
}

@Composable
fun OrgSchedule(route: OrgScheduleRoute, back: () -> Unit) {
    val container = LocalAppContainer.current
    // One view model per application id, seeded from the route's prefill.
    val vm: ScheduleViewModel = viewModel(key = "org-schedule-" + route.app) { ScheduleViewModel(container.restClient(), route.app, route.prefill) }
    val s by vm.state.collectAsState()
    // The same zone is used to build the start times and to label them, so each chip shows the
    // local time it stands for.
    val zone = ZoneId.systemDefault()
    SwipeActionCard(title = "Schedule round", onBack = back, compact = false) {
        LazyColumn {
            item {
                OutlinedTextField(s.title, { t -> vm.update { copy(title = t) } }, Modifier.fillMaxWidth().padding(16.dp), label = { Text("Round title") })
                Text("Round type", Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleSmall)
                Choice(InterviewLabels.stages, s.roundType) { c -> vm.update { copy(roundType = c) } }
                Text("Mode · length · hold", Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleSmall)
                Choice(listOf("online" to "Online", "onsite" to "In person", "phone" to "Phone"), s.mode) { c -> vm.update { copy(mode = c) } }
                // Lengths and holds travel as text codes and go back to numbers with toInt. A
                // prefilled length outside 30, 45, 60 and 90 selects no chip but is still used.
                Choice(listOf(30, 45, 60, 90).map { "$it" to "$it min" }, "${s.duration}") { c -> vm.update { copy(duration = c.toInt()) } }
                Choice(listOf(24, 48, 72).map { "$it" to "Hold ${it}h" }, "${s.hold}") { c -> vm.update { copy(hold = c.toInt()) } }
                OutlinedTextField(s.note, { t -> vm.update { copy(note = t) } }, Modifier.fillMaxWidth().padding(16.dp), label = { Text("Note to the candidate") }, minLines = 2)
                Text(if (s.checking) "Checking calendars…" else "Times" + (s.candidateTz?.let { " · candidate in $it" } ?: ""),
                    Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleSmall)
            }
            // Each start time is checked for a clash on every recomposition. A clashing time is
            // disabled and its label names who is busy.
            items(scheduleStarts(zone)) { start ->
                val who = vm.clash(s, start)
                FilterChip(selected = start in s.slots, onClick = { vm.toggle(start) }, enabled = who == null,
                    label = { Text(slotTime.format(start.atZone(zone)) + (who?.let { " · busy: $it" } ?: "")) }, modifier = Modifier.padding(horizontal = 16.dp))
            }
            item {
                s.error?.let { Text(it, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error) }
                if (s.sent) Text("Times sent. The candidate picks one in their time zone; you'll get a notification.", Modifier.padding(16.dp), color = MaterialTheme.colorScheme.primary)
                // Nothing here sets sent back to false, so after a successful send the button
                // stays disabled for the life of this view model.
                Button(onClick = { vm.send() }, enabled = s.slots.isNotEmpty() && !s.sending && !s.sent, modifier = Modifier.padding(16.dp)) {
                    // "Send 1 time" for one pick, otherwise the plural, as in "Send 3 times".
                    Text("Send ${s.slots.size} time${if (s.slots.size == 1) "" else "s"} to the candidate")
                }
            }
        }
    }
}
