package app.assess.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.assess.AssessSession
import app.assess.AttemptStatus
import app.assess.ConnectionState
import app.assess.ExamUi
import app.assess.ReviewSummary
import app.assess.TimeLevel
import com.fenlelix.onecareer.feature.assess.AssessSection
import kotlin.math.ceil
import kotlin.math.max

// ─────────────────────────────────────────────────────────────────────────────
// Attempt view
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun ShowSaveStatus(ui: ExamUi) {
    // Only the offline state is drawn in the error colour; every other non-empty status uses the
    // muted onSurfaceVariant colour.
    val notSavedYet = ui.saving == ConnectionState.OFFLINE
    val text = when (ui.saving) {
        ConnectionState.ONLINE -> ""
        ConnectionState.SAVING -> "Saving…"
        ConnectionState.SAVED -> "All answers saved"
        ConnectionState.OFFLINE -> "Offline — answers are kept on this phone and will sync"
        ConnectionState.TIMEOUT -> "Time is up"
    }
    // ONLINE maps to an empty string, so in that state nothing is drawn and the status line takes
    // no space.
    if (text.isEmpty()) return
    // The polite live region lets a screen reader announce each status change without cutting off
    // speech already in progress.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .semantics { liveRegion = LiveRegionMode.Polite },
        color = if (notSavedYet) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelMedium,
    )
}

/**
 * Picks a warning level from remaining and total time, colours a round badge to match, and gives
 * screen readers a spelled-out duration instead of the hms digits.
 */
@Composable
fun ShowTimeLeft(ui: ExamUi) {
    val level = when {
        ui.remainingMs <= 60_000 -> TimeLevel.CRITICAL
        // The LOW threshold is the larger of five minutes and a tenth of the total; for a
        // 60-minute attempt that is 6 minutes (360,000 ms), and for a 20-minute attempt it stays
        // at 5 minutes because 10% is only 2.
        ui.remainingMs <= max(5 * 60_000L, (ui.totalMs * 0.10).toLong()) -> TimeLevel.LOW
        else -> TimeLevel.OK
    }
    val colors = MaterialTheme.colorScheme
    val background = when (level) {
        TimeLevel.OK -> colors.surfaceVariant
        // The warning colour is blended at 35% alpha, so the text on it keeps onSurface, the same
        // as the OK level.
        TimeLevel.LOW -> AppPalette.Default.warning.copy(alpha = 0.35f)
        TimeLevel.CRITICAL -> colors.error
    }
    val onBackground = when (level) {
        TimeLevel.OK -> colors.onSurface
        TimeLevel.LOW -> colors.onSurface
        TimeLevel.CRITICAL -> colors.onError
    }
    // Spoken form of the remaining time; rebuilt whenever the remaining time changes.
    val spoken = remember(ui.remainingMs) {
        // Rounding up means 90,200 ms is read as 91 seconds, and negative remaining time is
        // clamped to 0.
        val totalSec = max(0L, ceil(ui.remainingMs / 1000.0).toLong())
        val hours = totalSec / 3600
        val minutes = totalSec % 3600 / 60
        val seconds = totalSec % 60
        buildList {
            if (hours > 0L) add("$hours hour" + if (hours == 1L) "" else "s")
            if (minutes > 0L) add("$minutes minute" + if (minutes == 1L) "" else "s")
            // Seconds are spoken only when there are no hours, and also when both hours and
            // minutes are zero: 3,662 s gives "1 hour 1 minute left", 91 s gives "1 minute 31
            // seconds left", 120 s gives "2 minutes left", and 0 gives "0 seconds left".
            if (hours == 0L && (seconds > 0L || minutes == 0L)) add("$seconds second" + if (seconds == 1L) "" else "s")
        }.joinToString(" ") + " left"
    }
    // The spoken text is attached to the Surface as its content description.
    Surface(
        modifier = Modifier.semantics { contentDescription = spoken },
        shape = CircleShape,
        color = background,
    ) {
        Text(
            text = hms(ui.remainingMs),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            color = onBackground,
        )
    }
}

/**
 * Lays out the running attempt and owns three dialog flags: the question overview sheet, the
 * submit confirmation and the leave prompt.
 */
@Composable
fun show(
    session: AssessSession,
    ui: ExamUi,
    nav: NavController,
    proctor: ProctorSession,
) {
    // rememberSaveable keeps these flags across configuration changes, so an open dialog or sheet
    // comes back after rotation.
    var confirming by rememberSaveable { mutableStateOf(false) }
    var leaving by rememberSaveable { mutableStateOf(false) }
    var reviewing by rememberSaveable { mutableStateOf(false) }

    // Back while the attempt is running asks before leaving.
    BackHandler(enabled = ui.phase == AttemptStatus.RUNNING) { leaving = true }
    val attempt = ui.attempt
    // Back is hidden in the title bar, so leaving goes through BackHandler and the leave prompt
    // instead.
    ScreenWithTitle(
        title = attempt?.title ?: "Assessment",
        showBack = false,
        actions = {
            RecordingIndicator(proctor)
            ShowTimeLeft(ui)
        },
        bottomBar = {
            ShowSubmitRow(
                session,
                ui,
                onQuestions = { reviewing = true },
                onSubmit = { confirming = true },
            )
        },
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            ShowSaveStatus(ui)
            ShowAttemptBody(ui, session)
        }
    }

    if (reviewing) {
        AppBottomSheet(
            title = "Questions",
            onDismissRequest = { reviewing = false },
            expanded = false,
        ) {
            // The sheet is closed before jumpTo, so picking a question returns straight to the
            // attempt.
            QuestionsOverview(ui) { index ->
                reviewing = false
                session.jumpTo(index)
            }
        }
    }

    if (confirming) {
        // A missing attempt counts as zero questions; for example, 20 questions with 17 answered
        // gives 3 unanswered.
        val total = attempt?.questions?.size ?: 0
        // onConfirm does not clear confirming, so the dialog stays up and receives submitting =
        // true while the phase is SUBMITTING.
        showSubmitConfirmation(
            summary = ReviewSummary(
                total = total,
                answered = ui.answeredCount(),
                unanswered = total - ui.answeredCount(),
                flagged = ui.flaggedCount(),
                pending = ui.pending,
                remainingSec = hms(ui.remainingMs),
            ),
            submitting = ui.phase == AttemptStatus.SUBMITTING,
            onCancel = { confirming = false },
            onConfirm = { session.submit() },
        )
    }

    if (leaving) {
        // Dismissing the dialog, or choosing to stay, only clears the flag; only Leave calls
        // nav.back().
        AlertDialog(
            onDismissRequest = { leaving = false },
            confirmButton = {
                TextButton(onClick = {
                    leaving = false
                    nav.back()
                }) { Text("Leave") }
            },
            dismissButton = {
                TextButton(onClick = { leaving = false }) { Text("Stay on this screen") }
            },
            title = { Text("Leave this attempt?") },
            text = { Text("Your answers are already saved.") },
        )
    }
}

@Composable
fun AssessmentScreen(session: AssessSession, nav: NavController) {
    // The state is kept as a State object and read through .value, so the lambdas below see the
    // latest ExamUi at each recomposition.
    val state = session.state.collectAsState()
    val proctor = session.proctor.collectAsState().value
    // Until a proctor session exists, only a spinner is shown and the consent and attempt steps
    // are not reached.
    if (proctor == null) {
        ScreenWithTitle(
            title = state.value.attempt?.title ?: "Assessment",
            showBack = false,
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
        return
    }
    // consentId and consented are set together by the consent callback and gate the rest of this
    // screen.
    var consentId by remember { mutableStateOf<String?>(null) }
    var consented by remember { mutableStateOf(false) }
    // The attempt only opens once the proctoring consent was given.
    if (!consented) {
        ScreenWithTitle(
            title = state.value.attempt?.title ?: "Assessment",
            showBack = false,
        ) {
            ConsentPanel(session, onConsent = { id ->
                consentId = id
                consented = true
            })
        }
        return
    }
    val proctoring = Proctoring.from(state.value.attempt?.proctoring)
    val enabled = session.proctoringEnabled
    // Recording needs both the session switch and an attempt mode other than OFF.
    val recording = enabled && proctoring != Proctoring.OFF
    val snapshots = state.value.attempt?.snapshots
    // The config is rebuilt only when the mode, the session switch or the attempt's snapshots
    // value changes.
    val config = remember(proctoring, enabled, snapshots) {
        // Strict snapshots need all three conditions: STRICT mode, snapshots set to true on the
        // attempt, and the camera enabled on the session.
        val strictSnapshots = proctoring == Proctoring.STRICT &&
            state.value.attempt?.snapshots == true && session.cameraEnabled
        ProctorConfig(proctoring, session.proctoringEnabled, strictSnapshots, recording, recording)
    }
    // The scope handed to the content lambda becomes the proctor argument of show, which passes it
    // to RecordingIndicator.
    ProctoredAttempt(config, proctor, null) { scope ->
        show(session, state.value, nav, scope)
    }
}

/**
 * Shows a dismissible message bar; the assertive live region makes screen readers announce it at
 * once, unlike the polite save status.
 */
@Composable
fun ShowMessage(message: String, done: () -> Unit) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .semantics { liveRegion = LiveRegionMode.Assertive },
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.inverseSurface,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f lets the message take the free width and wrap, while the OK button keeps
            // its natural size.
            Text(text = message, modifier = Modifier.weight(1f))
            TextButton(onClick = done) { Text("OK") }
        }
    }
}

/**
 * Groups question chips by section inside a scrolling column; every jump, including the final
 * button, goes through onJump.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun QuestionsOverview(ui: ExamUi, onJump: (Int) -> Unit) {
    // With no attempt loaded, the overview renders nothing.
    val attempt = ui.attempt ?: return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
    ) {
        Text(
            text = "Answered ${ui.answeredCount()} of ${attempt.questions.size} \u00b7 ${ui.flaggedCount()} flagged",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Attempts without sections are shown as a single group.
        val sections = if (attempt.sections.isEmpty()) listOf(AssessSection("", "All questions")) else attempt.sections
        // When sections are empty, a single placeholder section is used, so the loop still runs
        // once.
        for (section in sections) {
            Spacer(modifier = Modifier.height(12.dp))
            // A blank section title is shown as "Questions".
            val title = section.title.ifBlank { "Questions" }
            Text(text = title, style = MaterialTheme.typography.titleSmall)
            Spacer(modifier = Modifier.height(6.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // FlowRow wraps the chips onto new lines, with 8 dp gaps between them horizontally
                // and vertically.
                SectionChips(attempt, section, ui, onJump)
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        // This passes the current index to onJump; through show, that closes the sheet and jumps
        // back to the same question.
        AppButton(
            text = "Back to the question",
            onClick = { onJump(ui.index) },
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
