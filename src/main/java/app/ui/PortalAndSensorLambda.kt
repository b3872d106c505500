/*
 * Packs several unrelated two-argument callbacks into one Function2 class, chosen by kind and fed
 * the two values fixed at construction. Kinds 0 and 1 fill a LazyListScope with application or
 * roster rows. Kind 2 keeps camera timers in a mutable ThresholdConfig that persists between
 * frames. Kind 3 writes a parsed answer into a FormViewModel's state. Kind 4 updates a shared
 * noise floor and feeds voice trackers. Every other kind saves a transcript line. The casts in
 * each branch require callers to pass exactly the types that branch expects.
 */
package app.ui

import android.os.SystemClock
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import forms.FormField
import forms.FormFieldType
import forms.FormSection
import forms.FormViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import app.meet.MeetViewModel
import meet.VoiceMonitor
import app.contacts.Diagnostics
import app.contacts.ThresholdConfig
import app.ui.ProfileContentLambda
import kotlin.math.max
import kotlin.math.sqrt

/**
 * Two-argument callbacks for the portal lists, the proctoring camera, form fields and meeting audio.
 * [kind] picks the callback; [first] and [second] are the values it works on.
 */
class PortalAndSensorLambda(
    val first: Any?, val kind: Int, val second: Any?
) : Function2<Any?, Any?, Any> {

    /**
     * Builds a camera callback: the state becomes first, which receives diagnostics, and the
     * config becomes second, which holds the timers.
     */
    constructor(config: ThresholdConfig, state: MutableState<String>) : this(state, 2, config)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Any kind outside 0 to 4, including negative values, falls to the transcript branch.
        when (kind) {
            // Applications list: filter chips, optional "active" filter, empty hint and rows.
            0 -> (p1 as LazyListScope).run {
                val rows = p2 as List<ApplicationRow>
                // Hired and declined applications count as inactive. The filter chips get both
                // lists so they can offer each view.
                val active = rows.filter { it.status !in listOf("hired", "declined") }
                val filter = first as MutableState<String>
                item(key = "f") { ApplicationFilters(active, rows, filter) }
                val shown = if (filter.value == "active") active else rows
                if (shown.isEmpty()) item(key = "e") { NoApplicationsHint() }
                val expanded = second as MutableState<String?>
                // Rows are keyed by id, so ids must be unique within the list shown.
                items(shown, key = { it.id }) { row -> ApplicationCard(row, expanded) }
            }
            // Roster: stats, policy note, "mine" filter and entries.
            1 -> (p1 as LazyListScope).run {
                val detail = p2 as RosterDetail
                item(key = "stats") { RosterStats(detail) }
                detail.policy?.let { policy -> item(key = "pol") { PolicyNote(policy) } }
                val filter = first as MutableState<String>
                val canFilter = detail.canFilter
                if (canFilter) item(key = "f") { MineFilterChips(filter) }
                val mine = filter.value == "mine"
                // When filtering is not allowed, only the user's own entries are shown, whatever
                // the filter says.
                val entries = if (mine || !canFilter) detail.entries.filter { it.isMine } else detail.entries
                if (entries.isEmpty()) item(key = "e") { EmptyRosterHint() }
                val profile = second as ProfileContentLambda
                items(entries, key = { it.id }) { entry -> RosterEntryCard(entry, profile) }
            }
            // Camera frame: tracks how long the camera was covered, no face was seen, or several faces appeared.
            2 -> {
                val faces = p1 as Int
                val brightness = p2 as Float
                val now = SystemClock.elapsedRealtime()
                val config = second as ThresholdConfig
                val events = ArrayList<Pair<String, Long>>(2)
                val covered = brightness < config.coveredThreshold
                // Each timer starts on the first frame of its condition. When the condition ends,
                // the timer emits its length and clears. For example, if coveredSince is 1000 and
                // the first uncovered frame comes at 4000, the event is camera_covered with 3000.
                if (covered) { if (config.coveredSince == null) config.coveredSince = now }
                else config.coveredSince?.let { events.add("camera_covered" to now - it); config.coveredSince = null }
                // Face absence is timed only while the camera is uncovered. Covering the camera
                // ends and reports any running absence.
                if (!covered && faces == 0) { if (config.faceAbsentSince == null) config.faceAbsentSince = now }
                else config.faceAbsentSince?.let { events.add("face_absent" to now - it); config.faceAbsentSince = null }
                // Multiple faces are reported once, with duration 0, when the condition begins.
                // The timer resets once at most one face is seen, so the next occurrence is
                // reported again.
                if (faces > 1) { if (config.multiFaceSince == null) { config.multiFaceSince = now; events.add("multi_face" to 0L) } }
                else config.multiFaceSince = null
                for ((name, duration) in events) Diagnostics.emitDefault(first as MutableState<String>, name, duration)
            }
            // Form field edit: stores the parsed value under the section and marks the section as touched.
            3 -> {
                val field = p1 as FormField
                val value = p2 as String
                val section = second as FormSection
                (first as FormViewModel).state.update { form ->
                    val sectionAnswers = form.answers[section.id] ?: emptyMap()
                    val json: JsonElement = when (field.type) {
                        FormFieldType.TEXT ->
                            value.trim().takeUnless { it.isBlank() }?.let { JsonPrimitive(it) } ?: JsonNull
                        FormFieldType.MONTH -> {
                            val month = value.trim()
                            // "YYYY-MM" becomes the first day of that month.
                            val date = if (Regex("^\\d{4}-\\d{2}$").matches(month)) month + "-01" else ""
                            date.takeUnless { it.isBlank() }?.let { JsonPrimitive(it) } ?: JsonNull
                        }
                        FormFieldType.NUMBER ->
                            value.trim().replace(",", "").toDoubleOrNull()
                                ?.let { JsonPrimitive(if (it % 1.0 == 0.0) it.toLong() else it) } ?: JsonNull
                    }
                    val answers = form.answers + (section.id to (sectionAnswers + (field.key to json)))
                    // The section is marked touched on every edit, even when the stored value is
                    // null.
                    form.copy(touched = form.touched + (section.id to true), answers = answers)
                }
            }
            // Microphone buffer: RMS and zero-crossing rate against an adaptive noise floor.
            4 -> {
                val pcm = p1 as ShortArray
                var sumSquares = 0.0
                var crossings = 0
                for (i in pcm.indices) {
                    val sample = pcm[i]
                    // Dividing by 32768 scales 16-bit samples into the range from -1 to just under
                    // 1.
                    val normalized = sample / 32768.0
                    sumSquares += normalized * normalized
                    // Zero counts as non-negative, so a crossing is counted only between a
                    // negative sample and a non-negative one.
                    if (i > 0 && (sample >= 0) != (pcm[i - 1] >= 0)) crossings++
                }
                // Dividing by max(1, size) keeps an empty buffer from dividing by zero; it then
                // gives an RMS of 0 and a crossing rate of 0.
                val rms = sqrt(sumSquares / max(1, pcm.size))
                val crossingRate = crossings.toDouble() / max(1, pcm.size)
                val noiseFloor = first as DoubleArray
                val floor = noiseFloor[0]
                // The floor drops quickly towards quieter input and rises slowly with louder input.
                noiseFloor[0] = if (rms < floor) 0.1 * rms + floor * 0.9 else 0.005 * rms + floor * 0.995
                // The buffer counts as loud only when it is above the fixed minimum and at least
                // four times the updated floor.
                val loud = rms > max(0.02, noiseFloor[0] * 4)
                val voiced = loud && 0.02 <= crossingRate && crossingRate <= 0.2
                val now = System.currentTimeMillis()
                // The reported RMS is rounded to three decimals, so 0.12345 becomes 0.123.
                val extras = mapOf("rms" to Math.round(rms * 1000) / 1000.0)
                val monitor = second as VoiceMonitor
                // Speech is recorded only when speakingEnabled yields true, but loud unvoiced
                // input always counts as noise.
                monitor.speechTracker.update(voiced && monitor.speakingEnabled.get() as Boolean, now, extras)
                monitor.noiseTracker.update(loud && !voiced, now, extras)
            }
            // Transcript line: saved from the meeting's view model scope.
            else -> {
                val text = p1 as String
                val timestampMs = p2 as Long
                val viewModel = first as MeetViewModel
                val source = second as String
                // Saving runs on the view model's scope, so invoke returns before the save
                // finishes, and the save is cancelled if the view model is cleared.
                viewModel.viewModelScope.launch { viewModel.saveTranscript(text, timestampMs, source) }
            }
        }
        // Every branch returns Unit, so each branch's result is discarded.
        return Unit
    }
}
