package app.interview

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ai.ui.LocalSnackbar
import app.di.LocalAppContainer
import app.ui.ScreenScaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import app.analytics.VoiceInputProvider
import app.attachments.PendingAction
import app.data.RowKeys
import app.feature.Navigator
import app.ui3.PermissionRequests
import app.ui3.ThemeProvider
import com.fenlelix.onecareer.feature.practice.InterviewNoteRoute
import java.time.Instant
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** The trimmed [noteFields] projection — title column + created + parent. */
val noteFields = RowKeys(
    title = "title",
    sort = "scheduled_at",
    parent = "application_id"
)

/**
 * "After your interview" — the way to get a post-interview note in. Each
 * recent round is a row; pick one and record what you were asked and how
 * you did. The "what you record" copy is explanatory so a user learns what a
 * note is *for*.
 */
@Composable
fun InterviewNoteScreen(route: InterviewNoteRoute, nav: Navigator) {
    val repo = LocalAppContainer.current
    val scope = rememberCoroutineScope()
    val snackbar = LocalSnackbar.current
    val haptic = ThemeProvider.rememberHaptic()
    val display = LocalDisplaySettings.current.resolve()

    // Live rounds feed — the notable rounds to attach a note to.
    val rounds = remember(repo) { repo.timerRepository.observeCollectionItems("interview_rounds") }
        .collectAsState(null)
    val jobs = remember(repo) { repo.timerRepository.observeCollectionItems("job_applications") }
        .collectAsState(emptyList())
    // Maps application id to "role at company". A missing part is dropped, so a row with only a
    // role gives "Engineer" and one with neither gives "". Rows without an id share the "" key,
    // and the last one wins.
    val jobName = remember(jobs.value) {
        jobs.value.associate {
            str("id", it).orEmpty() to listOfNotNull(str("role", it), str("company", it)).joinToString(" at ")
        }
    }

    // The chosen round (preselected via the deep-link arg), the saving flag, and an upload failure.
    var roundId by rememberSaveable { mutableStateOf(route.roundId) }
    var saving by remember { mutableStateOf(false) }
    val failure = remember { mutableStateOf<Any?>(null) }
    // Keyed on Unit, so it starts once when the screen enters composition and is not restarted on
    // recomposition.
    LaunchedEffect(Unit) { InterviewRoundsSubscription(repo)(this) }

    // On-device STT for the optional dictation affordance on the Notes field.
    val voice = VoiceInputProvider.rememberVoiceInput()
    val voiceTranscript by voice.transcript.collectAsState()
    val voicePartial by voice.partialText.collectAsState()
    val isListening by voice.isListening.collectAsState()
    val voiceError by voice.error.collectAsState()
    // The callback runs the action handed back once the permission is resolved.
    val micPermission = PermissionRequests.rememberPermissionRequest(PendingAction.MICROPHONE) { it() }

    // The rounds offered for notes: non-cancelled, scheduled from 3 weeks ago up to 36 hours ahead,
    // newest first, undated rounds after them; the preselected round is always put first even if it
    // falls outside the window (so a direct deep-link to an older interview still works).
    val now = remember { Instant.now() }
    // now is remembered once, so the window does not slide while the screen stays open. Cancelled
    // rounds are dropped before both the list and the preselection lookup, so a cancelled
    // preselected round is never offered.
    val offered = remember(rounds.value, roundId) {
        // 21 × 86,400 = 1,814,400 seconds.
        val windowStart = now.minusSeconds(21L * 86400L) // 3 weeks
        // 36 × 3,600 = 129,600 seconds.
        val windowEnd = now.plusSeconds(36L * 3600L) // +36h
        val live = rounds.value.orEmpty()
            .filter { str("status", it) != "cancelled" }
        // Undated rounds sort as Instant.MIN, which puts them last. take(12) caps the list after
        // the window filter.
        val offered = live
            .sortedByDescending { it.instant("scheduled_at") ?: return@sortedByDescending Instant.MIN }
            .filter {
                // Undated rounds always pass the window check.
                val d = it.instant("scheduled_at") ?: return@filter true
                d >= windowStart && d <= windowEnd
            }
            .take(12)
        val picked = live.find { str("id", it) == roundId }
        // The picked round is prepended only when it is absent, so it never appears twice. With it
        // the list can hold 13 rows.
        if (picked != null && offered.none { str("id", it) == roundId }) listOf(picked) + offered else offered
    }

    // Keep a valid round picked — default to the most recent offered if the preselection isn't offered.
    LaunchedEffect(offered) {
        // Reruns whenever offered changes. While the feed is still null, the pick is left as it is.
        if (rounds.value == null) return@LaunchedEffect
        if (roundId == null || offered.none { str("id", it) == roundId }) {
            roundId = offered.firstOrNull()?.let { str("id", it) }
        }
    }

    // Back stops dictation before leaving, so the recognizer is not left listening once the screen
    // is gone.
    ScreenScaffold(
        title = "After your interview",
        onBack = {
            voice.stop()
            nav.back()
        },
        subtitle = "Add a note while it's fresh"
    ) {
        Text(
            "An interview note is what you were asked and how it went. The interviewer " +
                "rarely tells you how you did — jot it down while it's fresh and it becomes " +
                "your prep for the next round.",
            color = TextMuted, fontSize = sp(12)
        )

        // Rounds step — only when there's more than one (the common single-round case skips it).
        if (offered.size > 1) {
            FormSection(eyebrow = "Rounds", caption = null) {
                offered.forEachIndexed { i, rd ->
                    val id = str("id", rd).orEmpty()
                    val sub = listOf(
                        jobName[str("application_id", rd)],
                        str("kind", rd)?.replace("_", " "),
                        rd.timeLabel("scheduled_at")
                    ).filterNotNull().joinToString(" · ")
                    // Clicking the round that is already chosen changes nothing.
                    SettingsRow(
                        title = str("title", rd) ?: "Interview round",
                        subtitle = sub,
                        onClick = { if (id != roundId) roundId = id },
                        trailing = { RadioCheck(on = roundId == id) }
                    )
                    // Dividers go between rows only, with none after the last.
                    if (i < offered.lastIndex) HorizontalDivider(color = Border)
                }
            }
        }

        // Write the note — a single "Notes" field (the schema's one `note` box). No separate question.
        val note = rememberSaveable { mutableStateOf("") }
        // Looked up in offered, so a round missing from it saves with the fallback title
        // "Interview note".
        val roundTitle = offered.find { str("id", it) == roundId }?.let { str("title", it) }
        InterviewNoteNoteStep(
            roundId = roundId,
            note = note,
            onSave = {
                val rid = roundId ?: return@InterviewNoteNoteStep
                val n = note.value.trim()
                if (n.isBlank()) return@InterviewNoteNoteStep
                scope.launch {
                    // Set inside the coroutine and cleared once the insert returns.
                    saving = true
                    // The note points to the round by id, copies the round title, and stores the
                    // trimmed text as its body.
                    val result = repo.timerRepository.insertCollectionItem(
                        "interview_notes",
                        JsonObject(
                            mapOf(
                                "interview_round_id" to JsonPrimitive(rid),
                                "title" to JsonPrimitive(roundTitle ?: "Interview note"),
                                "note" to JsonPrimitive(n)
                            )
                        )
                    )
                    // On success the screen moves to the notes list. A failure is handed to
                    // failure, which renders under the form.
                    saving = false
                    result.fold(onSuccess = {
                        saving = false
                        snackbar.show("Interview note saved")
                        haptic(HapticCue.CONFIRM)
                        nav.go(Routes.INTERVIEW_NOTES)
                    }, onFailure = failure::watchFailure)
                }
            },
            saving = saving,
            onVoice = {
                if (!isListening) {
                    // Each final phrase is appended to the existing text with one space, after
                    // trailing whitespace is trimmed. "Asked about caching " plus "then SQL" gives
                    // "Asked about caching then SQL".
                    voice.start(
                        onPartial = { /* interim shown as composer state */ },
                        onFinal = { text ->
                            // Append the dictated phrase to the note body.
                            val next = if (note.value.isBlank()) text
                                       else "${note.value.trimEnd()} $text"
                            note.value = next
                        }
                    )
                } else {
                    // The text returned on stop is appended the same way. A blank result leaves
                    // the note unchanged.
                    val t = voice.stop()
                    if (t.isNotBlank()) {
                        val next = if (note.value.isBlank()) t
                                   else "${note.value.trimEnd()} $t"
                        note.value = next
                    }
                }
            },
            isListening = isListening,
            onRequestMic = { micPermission() },
            voiceTranscript = voiceTranscript,
            voicePartial = voicePartial,
            voiceError = voiceError,
        )

        failure.value.RenderFailure()
    }
}

/** The string content of [key] in [obj], or null when it is missing, not a primitive, or JSON null. */
fun str(key: String, obj: JsonObject): String? =
    (obj[key] as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content

/** Small visual radio circle for the round-picker rows. */
@Composable private fun RadioCheck(on: Boolean) {
    // Filled with the accent and checked when on, and only an outline otherwise.
    Box(
        Modifier.size(20.dp).clip(CircleShape).background(if (on) Accent.Primary else Color.Transparent).border(1.5.dp, if (on) Accent.Primary else Border, CircleShape),
        contentAlignment = Alignment.Center
    ) { if (on) Glyph(Glyphs.Check, size = 11.dp, color = Background) }
}
