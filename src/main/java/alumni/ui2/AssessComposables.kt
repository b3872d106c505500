/*
 * Renders the screen for an assessment attempt, from its timer pill and dialogs to its question
 * list and status banners. showAssessScreen collects the view model's UI state and session flows.
 * It shows a loading scaffold until a session exists, then builds a SessionRuleSet and hands
 * showAssessContent to InsetsHelper. showAssessContent places the time pill, bottom bar and
 * question pane in a ScreenScaffold, and keeps three saveable flags that open the question list,
 * the submit dialog and the leave dialog. Choosing a question in showQuestionList moves the view
 * model and closes the list, while the save-status line and message card announce changes politely
 * to screen readers.
 */
package alumni.ui2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.assess.AssessViewModel3
import app.assess.AttemptBottomBar
import app.assess.AttemptLoadingPane
import app.assess.AttemptQuestionPane
import app.assess.AttemptStatus
import app.assess.ExamUiState
import app.assess.SaveState
import app.assess.SectionQuestionChips
import app.assess.TimeLevel
import app.assess.TimeRemainingLabel
import app.feature.Navigator
import app.contacts.ExamMode
import app.ui3.InsetsHelper
import app.assess.SessionRuleSet
import app.ui.components.UrlMatchRules
import app.functional.ValueProvider
import app.ui.screen.ScreenScaffold
import app.ui.theme.AppColors
import com.fenlelix.onecareer.feature.assess.AssessSection
import kotlin.math.ceil

object AssessComposables {

    @Composable
    fun showTimeRemaining(state: ExamUiState) {
        val ms = state.remainingMs
        val level =
            when {
                // Checked first, so anything at or under one minute is CRITICAL even though it
                // also meets the LOW test below.
                ms <= 60_000L -> TimeLevel.CRITICAL
                // LOW starts at the larger of five minutes and 10% of the total: a 90-minute exam
                // gives 540_000 ms (9 minutes), while a 30-minute exam gives 180_000 ms, so the
                // five-minute floor applies.
                ms <= maxOf(5 * 60_000L, (state.totalMs * 0.10).toLong()) -> TimeLevel.LOW
                else -> TimeLevel.OK
            }
        // Each level maps to a text and background pair, and LOW tints the app warning colour to
        // 35% alpha.
        val (fg, bg) =
            when (level) {
                TimeLevel.CRITICAL -> MaterialTheme.colorScheme.onError to MaterialTheme.colorScheme.error
                TimeLevel.LOW -> MaterialTheme.colorScheme.onSurface to AppColors.warning.base.copy(alpha = 0.35f)
                TimeLevel.OK -> MaterialTheme.colorScheme.onSurface to MaterialTheme.colorScheme.surfaceVariant
            }
        // Spoken description; rebuilt when the level or the remaining time changes.
        val text =
            remember(level, state.remainingMs) {
                // Rounding up means 59_001 ms becomes 60 s and reads "1 minute left", and a
                // negative remaining time is clamped to "0 seconds left".
                val totalSec = maxOf(0L, ceil(state.remainingMs / 1000.0).toLong())
                val hours = totalSec / 3_600L
                val minutes = (totalSec % 3_600L) / 60L
                val seconds = totalSec % 60L
                val parts = mutableListOf<String>()
                if (hours > 0L) parts.add("$hours hour${if (hours == 1L) "" else "s"}")
                if (minutes > 0L) parts.add("$minutes minute${if (minutes == 1L) "" else "s"}")
                // Seconds appear only under an hour, and then only when non-zero or when there is
                // no minutes part: 3_725 s gives "1 hour 2 minutes left", 125 s gives "2 minutes 5
                // seconds left", and 0 gives "0 seconds left".
                if (hours == 0L && (seconds > 0L || minutes == 0L)) {
                    parts.add(
                        "$seconds second${if (seconds == 1L) "" else "s"}",
                    )
                }
                parts.joinToString(" ") + " left"
            }
        // Screen readers get the spoken sentence here, while the visible label comes from
        // TimeRemainingLabel.
        Surface(
            modifier = Modifier.semantics { contentDescription = text },
            shape = CircleShape,
            color = bg,
        ) {
            TimeRemainingLabel(state, fg)
        }
    }

    @Composable
    fun showAssessContent(vm: AssessViewModel3, state: ExamUiState, navigator: Navigator) {
        // The attempt may be null, so the title and the incomplete count below fall back to
        // defaults.
        val attempt = state.attempt
        // Submit confirmation dialog.
        val showSubmitConfirm = rememberSaveable { mutableStateOf(false) }
        // Leave confirmation dialog.
        val showLeaveConfirm = rememberSaveable { mutableStateOf(false) }
        // Questions sheet.
        val showQuestions = rememberSaveable { mutableStateOf(false) }

        // In every other phase back is not intercepted here and leaves directly.
        val running = state.phase == AttemptStatus.RUNNING
        // While the attempt runs, system back asks before leaving.
        BackHandler(enabled = running) { showLeaveConfirm.value = true }

        // The bottom bar callbacks only raise flags, and the dialogs and sheet below are composed
        // after the scaffold.
        ScreenScaffold(
            title = attempt?.title ?: "Assessment",
            actions = { showTimeRemaining(state) },
            bottomBar = {
                AttemptBottomBar(
                    state,
                    vm,
                    onOpenQuestions = { showQuestions.value = true },
                    onSubmit = { showSubmitConfirm.value = true },
                )
            },
            content = { AttemptQuestionPane(state, vm) },
        )

        if (showQuestions.value) {
            // The close callback clears the flag, and picking a question calls goToQuestion before
            // closing, so the pane shows the new question once the list is gone.
            ValueProvider("Questions", { showQuestions.value = false }, false) {
                showQuestionList(state) { index ->
                    vm.goToQuestion(index)
                    showQuestions.value = false
                }
            }
        }
        if (showSubmitConfirm.value) {
            // Unanswered count, e.g. 20 questions with 17 answered reads "3 questions incomplete",
            // and 19 answered reads "1 question incomplete".
            val count = (attempt?.questions?.size ?: 0) - state.countAnswered()
            AlertDialog(
                onDismissRequest = { showSubmitConfirm.value = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            showSubmitConfirm.value = false
                            vm.finish()
                        },
                    ) { Text("Submit") }
                },
                dismissButton = {
                    TextButton(onClick = { showSubmitConfirm.value = false }) { Text("Cancel") }
                },
                title = { Text("Submit assessment?") },
                text = { Text("$count question${if (count == 1) "" else "s"} incomplete") },
            )
        }

        // Confirming pops the navigator, and the flag is cleared first so the dialog is gone.
        if (showLeaveConfirm.value) {
            AlertDialog(
                onDismissRequest = { showLeaveConfirm.value = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            showLeaveConfirm.value = false
                            navigator.back()
                        },
                    ) { Text("Leave") }
                },
                dismissButton = {
                    TextButton(onClick = { showLeaveConfirm.value = false }) { Text("Stay") }
                },
                title = { Text("Leave the assessment?") },
                text = { Text("Your answers so far are kept.") },
            )
        }
    }

    /**
     * The full attempt screen: waits for the proctoring session, then shows the attempt inside it.
     */
    @Composable
    fun showAssessScreen(vm: AssessViewModel3, nav: Navigator) {
        // The state is delegated, while the session is read once per composition, so an emission
        // from either flow recomposes the screen.
        val state by vm.uiState.collectAsState()
        val session = vm.session.collectAsState().value
        // Until a session exists only the loading scaffold is shown, so neither the back
        // interception nor the dialogs are active yet.
        if (session == null) {
            val title = state.attempt?.title ?: "Assessment"
            ScreenScaffold(
                title = title,
                content = { AttemptLoadingPane(vm, state) },
            )
            return
        }
        val mode = ExamMode.fromKey(state.attempt?.proctoring)
        // Review is available only when proctoring is not OFF and the view model is in review-only
        // mode.
        val reviewAvailable = (mode != ExamMode.OFF) && vm.reviewOnly
        val sessionSettings = state.attempt?.snapshots
        // The rule set is rebuilt only when the mode, the review-only flag or the attempt's
        // snapshots setting changes.
        val config11 =
            remember(mode, vm.reviewOnly, sessionSettings) {
                // The overlay flag needs all three of STRICT mode, snapshots on the attempt and
                // snapshots enabled in the view model.
                val overlayPermissionBound =
                    (mode == ExamMode.STRICT) && (state.attempt?.snapshots ?: false) && vm.snapshotsEnabled
                SessionRuleSet(mode, vm.reviewOnly, overlayPermissionBound, reviewAvailable, reviewAvailable)
            }
        // The attempt UI runs as InsetsHelper's content with this rule set and session.
        InsetsHelper(config11, session, null) { showAssessContent(vm, state, nav) }
    }

    @Composable
    fun showMessageCard(message: String, onAction: () -> Unit) {
        // The polite live region makes screen readers read a new message without cutting off
        // current speech.
        Surface(
            modifier =
                Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 6.dp)
                    .semantics { liveRegion = LiveRegionMode.Polite },
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colorScheme.inverseSurface,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 gives the text all the width not taken by the button, so OK stays at
                // the end of the row.
                Text(
                    text = message,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.inverseOnSurface,
                )
                TextButton(onClick = onAction) { Text("OK") }
            }
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun showQuestionList(state: ExamUiState, onAction: (Int) -> Unit) {
        // With no attempt loaded nothing is drawn.
        val attempt = state.attempt ?: return
        Column(
            Modifier.fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
        ) {
            // For example "Answered 12 of 20 · 3 flagged".
            val summary = "Answered ${state.countAnswered()} of ${attempt.questions.size} · ${state.countFlagged()} flagged"
            Text(
                summary,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            // An attempt without sections gets one group titled "All questions" with an empty
            // first argument, so SectionQuestionChips still runs once for the whole attempt.
            val groups =
                if (attempt.sections.isEmpty()) listOf(AssessSection("", "All questions"))
                else attempt.sections

            groups.forEach { group ->
                Spacer(Modifier.height(12.dp))
                // A blank section title is shown as "Questions".
                Text(
                    group.title.ifBlank { "Questions" },
                    style = MaterialTheme.typography.titleSmall,
                )
                Spacer(Modifier.height(6.dp))
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    SectionQuestionChips(attempt, group, state, onAction)
                }
            }
            Spacer(Modifier.height(20.dp))
            // This reports the current index through the same callback as a chip, which in
            // showAssessContent reselects that question and closes the list.
            UrlMatchRules(
                text = "Back to the question",
                onClick = { onAction(state.currentIndex) },
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(16.dp))
        }
    }

    // Save-status line. Hidden in the idle state.

    @Composable
    fun showSaveStatus(state: ExamUiState) {
        // The when covers every SaveState, and IDLE maps to an empty label, which the next line
        // uses as the signal to draw nothing.
        val label =
            when (state.saveState) {
                SaveState.IDLE -> ""
                SaveState.SAVING -> "Saving…"
                SaveState.SAVED -> "All answers saved"
                SaveState.OFFLINE -> "Offline — answers are kept on this phone and will sync"
                SaveState.TIMEOUT -> "Time is up"
            }
        if (label.isEmpty()) return
        val style = MaterialTheme.typography.labelMedium
        // Only OFFLINE uses the error colour, and every other visible state uses the muted
        // variant.
        val color =
            if (state.saveState == SaveState.OFFLINE) MaterialTheme.colorScheme.error
            else MaterialTheme.colorScheme.onSurfaceVariant
        // The live region makes screen readers announce each change of save state.
        Text(
            text = label,
            modifier =
                Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .semantics { liveRegion = LiveRegionMode.Polite },
            color = color,
            style = style,
        )
    }

}
