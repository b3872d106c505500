/*
 * Compose screens that run one exam attempt from loading to submission. CertifyOffer gets a view
 * model keyed by the attempt id and collects its run state and proctor session. It then picks a
 * shell by stage: a preparation or cancellation shell, a status shell while data is missing, a
 * before-you-start gate, and finally ExamContent inside ProctorHost. ExamContent keeps which
 * sheets and dialogs are open, builds the scenario part map shared by the question pane and
 * navigator, and sends the user's choices back through select and submit. The timer badge,
 * question header and info row are separate pieces that only read the values passed to them.
 */
package app.assess.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.actions.AppSheet
import app.storage.ButtonContent
import app.actions.LegendItem
import app.certify.ui2.AttemptBody
import app.certify.ui2.BeforeYouStart
import app.certify.ui2.CertifyLabels
import app.certify.ui2.CertifyViewModel2
import app.certify.ui2.DefaultLanguages
import app.certify.ui2.ExamBottomBar
import app.certify.ui2.ExamDialogTexts
import app.certify.ui2.ExamQuestionPane
import app.certify.ui2.ExamStage
import app.certify.ui2.MarkToggleLabel
import app.certify.ui2.NavCell
import app.certify.ui2.NavGroup
import app.certify.ui2.NavGroupCells
import app.certify.ui2.PartInfo
import app.certify.ui2.ProctorSession
import app.certify.ui2.ProctorStatus
import app.certify.ui2.ReviewSummary
import app.certify.ui2.RunStatus
import app.certify.ui2.RunUi
import app.certify.ui2.SaveState
import app.di.RepositoryLocal
import app.money.DateFormat
import app.money.DateUtils
import app.menu.NavController
import app.certify.ui2.TimeRemainingLabel
import app.ui.lists.AppButton
import app.ui.format.LocalFormatting
import app.ui.theme.AppPalette
import com.fenlelix.onecareer.feature.certify.Attempt
import com.fenlelix.onecareer.feature.certify.AttemptQuestion
import java.time.ZoneId
import proctor.IntegrityLevel
import proctor.ProctorConfig
import proctor.ProctorController
import proctor.ProctorHost

/*
 * Presentation for the exam module. These screens render the state the
 * view model exposes and report intent back.
 */

@Composable
fun CertifyOffer(id: String, nav: NavController) {
    val repo = RepositoryLocal.current
    // The key gives each attempt id its own view model within the same owner. The factory lambda
    // only runs when no instance exists for that key.
    val vm: CertifyViewModel2 = viewModel(key = "certify-run-$id") {
        CertifyViewModel2(repo, id)
    }
    // Both flows are collected as Compose state, so every emission recomposes this screen and
    // reruns the stage routing below.
    val ui = vm.state.collectAsState()
    val session = vm.session.collectAsState()

    // The effect restarts on each stage change, and DONE pops the screen. Until the navigation
    // happens, DONE is still drawn by the status shell below.
    LaunchedEffect(ui.value.stage) {
        if (ui.value.stage == ExamStage.DONE) nav.back()
    }

    val attempt = ui.value.attempt
    val proctorSession: ProctorSession? = session.value

    // Preparing and cancelled attempts get their own shell.
    if (attempt != null && (ui.value.stage == ExamStage.PREPARING || ui.value.stage == ExamStage.CANCELLED)) {
        // The same back action serves both cases. The boolean is true only for CANCELLED.
        AttemptScaffold(attempt, ui.value.stage == ExamStage.CANCELLED, nav::back)
        return
    }

    // Without an attempt or a proctor session the status shell is shown even when the stage is
    // EXAM. Past this check, both values are known to be non-null.
    if (attempt == null || proctorSession == null || ui.value.stage == ExamStage.LOADING ||
        ui.value.stage == ExamStage.ERROR || ui.value.stage == ExamStage.DONE
    ) {
        AppButton("Examination", onClick = nav::back, scrollable = false) {
            RunStatus(vm, ui.value)
        }
        return
    }

    // Plain remember, not rememberSaveable, so these holders are lost when the activity is
    // recreated and the gate shows again. They are also created fresh each time composition first
    // reaches this point after an early return.
    val language = remember { mutableStateOf<String?>(null) }
    val started = remember { mutableStateOf(false) }
    // The started holder is handed to BeforeYouStart, and the exam is not composed while it holds
    // false.
    if (!started.value) {
        AppButton("Before you start", onClick = nav::back, scrollable = false) {
            BeforeYouStart(id, language, started)
        }
        return
    }

    // Only level OFF turns proctoring off. Fullscreen and focus tracking follow the same flag, so
    // they are either all on or all off.
    val level = IntegrityLevel.from(attempt.rules.proctorLevel)
    val proctored = level != IntegrityLevel.OFF
    // Keyed on level alone because every other argument is derived from it.
    val config = remember(level) {
        ProctorConfig(level, proctored, fullscreen = proctored, focusTracking = proctored)
    }
    // ProctorHost receives the config and session and supplies the controller that ExamContent
    // reports stages to.
    ProctorHost(config, proctorSession) { proctor ->
        ExamContent(vm, ui.value, attempt, nav, proctor)
    }
}

// ===========================================================================
//  Preparation
// ===========================================================================

/** Shell for the preparing and cancelled states. */
@Composable
fun AttemptScaffold(attempt: Attempt, cancelled: Boolean, onAction: () -> Unit) {
    // The attempt's job is passed through to the body along with the cancelled flag.
    val job = attempt.job
    AppButton(
        if (cancelled) "Examination" else "Preparing your paper",
        onClick = onAction,
        scrollable = false
    ) {
        AttemptBody(attempt, cancelled, job, onAction)
    }
}

// ===========================================================================
//  Live exam
// ===========================================================================

/**
 * The timer badge in the exam header: red under a minute, amber under five
 * minutes, neutral otherwise.
 */
@Composable
fun TimeRemaining(remainingMs: Long) {
    // The bounds are strict: 45_000 ms is red, 240_000 ms is amber, and exactly 300_000 ms is
    // already neutral.
    val background = when {
        remainingMs < 60_000 -> MaterialTheme.colorScheme.error
        remainingMs < 5 * 60_000 -> AppPalette.Marked.color.copy(alpha = 0.35f)
        else -> MaterialTheme.colorScheme.surfaceVariant
    }
    // Only the red band changes the text colour. The amber band keeps onSurface.
    val textColor = when {
        remainingMs < 60_000 -> MaterialTheme.colorScheme.onError
        else -> MaterialTheme.colorScheme.onSurface
    }
    Surface(
        modifier = Modifier.semantics(mergeDescendants = false) {
            // Integer division truncates, so 59_999 ms is read as "0 min remaining" and 299_999 ms
            // as "4 min".
            contentDescription = "${remainingMs / 60_000} min remaining"
        },
        shape = CircleShape,
        color = background,
    ) {
        TimeRemainingLabel(remainingMs, textColor)
    }
}

/**
 * The map of every question in the paper: a count line, a wrapping grid of
 * cells and a legend. A combined scenario and its extracts form one group.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun QuestionNavigator(state: RunUi, showScenario: Boolean, onSelect: (Int) -> Unit) {
    // Groups are rebuilt only when the questions list changes by equality, not on every answer or
    // mark.
    val groups = remember(state.questions) {
        val questions = state.questions
        val groups = ArrayList<NavGroup>()
        var i = 0
        // An index loop is used because a scenario looks ahead for its extracts. An extract is
        // only grouped when it directly follows its scenario or a sibling extract. Extracts
        // anywhere else are skipped by the parent check and appear in no group.
        while (i < questions.size) {
            val question = questions[i]
            // Extracts are listed under their scenario, not on their own.
            if (question.parent != null) {
                i++
                continue
            }
            if (question.combined) {
                val cells = ArrayList<NavCell>()
                cells.add(NavCell(i, "Q${question.ord}", question))
                var j = i + 1
                while (j < questions.size && questions[j].parent == question.id) {
                    // Extracts are lettered a, b, c… after the scenario's number.
                    cells.add(NavCell(j, "" + question.ord + (cells.size + 96).toChar(), questions[j]))
                    j++
                }
                // The second argument is true for scenario groups and false for single questions.
                groups.add(NavGroup(cells, true))
            } else {
                // The cell keeps i, the position in the full list, so onSelect gets an index the
                // view model can select directly.
                groups.add(NavGroup(listOf(NavCell(i, question.ord.toString(), question)), false))
            }
            // This advances by one even after a scenario group. The extracts that follow are then
            // passed over by the parent check, not by this step.
            i++
        }
        groups
    }

    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        Text(
            "${state.answered} / ${state.total} answered" + if (state.marked > 0) " \u00B7 ${state.marked} marked" else "",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )

        Spacer(Modifier.height(10.dp))
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            groups.forEach { group -> NavGroupCells(group, state, onSelect) }
        }

        Spacer(Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            LegendItem("Answered", AppPalette.Answered)
            LegendItem("Marked", AppPalette.Marked)
            LegendItem("Current", AppPalette.Current)
            // ExamContent passes true only when the part map has entries, which means at least one
            // scenario has an extract.
            if (showScenario) {
                LegendItem("Scenario", AppPalette.Scenario)
            }
        }

        Spacer(Modifier.height(16.dp))
        ButtonContent(
            "Back to the question",
            onClick = { onSelect(state.currentIndex) },
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(12.dp))
    }
}

/**
 * The header above a question: its position, type, weight and difficulty,
 * and the mark-for-review toggle for questions that can be answered.
 */
@Composable
fun QuestionHeader(
    question: AttemptQuestion,
    total: Int,
    part: PartInfo?,
    marked: Boolean,
    onToggleMark: () -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Scenarios are checked first, so a scenario never shows a part line. An extract shows its
        // scenario's number, so PartInfo(2, 3, 5) reads "Question 5 · Part 2 of 3".
        val position = when {
            question.combined -> "Question ${question.ord} \u00B7 Scenario"

            part != null ->
                "Question ${part.ord} \u00B7 Part ${part.part} of ${part.of}"

            else -> "Question ${question.ord} of $total"
        }
        // Scenarios show no weight. Exactly 1.0 takes "mark"; any other value, such as 2.5 or 0.0,
        // takes "marks".
        val weight = if (question.combined) {
            ""
        } else {
            " \u00B7 ${CertifyLabels.formatScore(question.marks)} ${if (question.marks == 1.0) "mark" else "marks"}"
        }
        // Difficulty is truncated, not rounded, so 3.7 reads "3/5". A null difficulty is left out.
        val difficulty = question.difficulty?.let { " \u00B7 Difficulty ${it.toInt()}/5" } ?: ""

        Text(
            "$position \u00B7 ${CertifyLabels.questionTypeLabel(question.qtype)}$weight$difficulty",
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelMedium
        )

        // Scenarios cannot be marked for review. The 44 dp height sets the button's touch height.
        if (!question.combined) {
            OutlinedButton(
                onClick = onToggleMark,
                modifier = Modifier.height(44.dp),
                border = BorderStroke(
                    1.dp,
                    if (marked) AppPalette.Marked.color else MaterialTheme.colorScheme.outlineVariant
                )
            ) {
                MarkToggleLabel(marked)
            }
        }
    }
}

/** The live exam screen with its sheets and confirmation dialogs. */
@Composable
fun ExamContent(
    vm: CertifyViewModel2,
    state: RunUi,
    attempt: Attempt,
    nav: NavController,
    proctor: ProctorController,
) {
    // Read from the composition local and used only to format the saved-at time in the status
    // line.
    val timeFormat = LocalFormatting.current.timeFormat()

    // Runs on the first composition as well, so the proctor learns the starting stage before any
    // change.
    LaunchedEffect(state.stage) { proctor.onStage(state.stage) }

    // These flags use rememberSaveable, so open sheets and dialogs survive recreation, unlike the
    // gate flags in CertifyOffer.
    val showReview = rememberSaveable { mutableStateOf(false) }
    val showSubmit = rememberSaveable { mutableStateOf(false) }
    val showQuestions = rememberSaveable { mutableStateOf(false) }
    val showLeave = rememberSaveable { mutableStateOf(false) }

    // This flag also controls whether the submit dialog can be dismissed.
    val isExam = state.stage == ExamStage.EXAM
    // Leaving a running exam asks for confirmation first.
    BackHandler(enabled = isExam) { showLeave.value = true }

    val questions = state.questions
    val current = state.current

    // Each scenario extract's position within its scenario, by question id.
    val parts = remember(questions) {
        // Each scenario's extracts are numbered from 1 in list order. A scenario with ord 4 and
        // three extracts gives its second extract PartInfo(2, 3, 4). Unlike the navigator
        // grouping, this does not need the extracts to sit next to their scenario. The whole list
        // is filtered once per scenario.
        val map = HashMap<String, PartInfo>()
        val scenarios = questions.filter { it.combined }
        for (scenario in scenarios) {
            val extracts = questions.filter { it.parent == scenario.id }
            extracts.forEachIndexed { index, extract ->
                map[extract.id] = PartInfo(index + 1, extracts.size, scenario.ord)
            }
        }
        map
    }

    // Both a null and an empty language list fall back to DefaultLanguages.
    val languages = attempt.rules.languages?.takeIf { it.isNotEmpty() } ?: DefaultLanguages

    val proctorLevel = attempt.rules.proctorLevel

    // The level part is added only when level is above zero.
    val eyebrow = "${attempt.skill} \u00B7 ${CertifyLabels.formatMinutes(attempt.tier)}" +
        if (attempt.level > 0) " \u00B7 Level ${attempt.level}" else ""

    // SAVING takes precedence over FAILED, and FAILED over the last saved time. When savedAt is
    // null or does not parse, the generic autosave text is shown.
    val status = when {
        state.saveState == SaveState.SAVING -> "Saving\u2026"

        state.saveState == SaveState.FAILED -> "Not saved \u2014 retrying"

        else -> state.savedAt?.let { formatSavedAt(it, timeFormat) }?.let { "Saved $it" }
            ?: "All changes save automatically"
    }
    val pending = state.pendingCount
    // The pending count is dropped while saving. FAILED with 2 pending reads "Not saved — retrying
    // · 2 pending".
    val line = if (pending > 0 && state.saveState != SaveState.SAVING) {
        "$status \u00B7 $pending pending"
    } else {
        status
    }

    // The eyebrow text is passed as the title and the save line as the subtitle. The bottom bar
    // gets the navigator and review flags so it can open those sheets.
    AppButton(
        eyebrow,
        subtitle = line,
        scrollable = false,
        actions = { ProctorStatus(proctor, state) },
        bottomBar = { ExamBottomBar(isExam, current, state, vm, showQuestions, questions, showReview) }
    ) {
        ExamQuestionPane(state, proctorLevel, current, questions, parts, vm, languages, isExam)
    }

    // Choosing a question both selects it in the view model and closes the sheet.
    if (showQuestions.value) {
        AppSheet("Questions", onDismiss = { showQuestions.value = false }, expanded = false) {
            QuestionNavigator(state, parts.isNotEmpty()) { index ->
                vm.select(index)
                showQuestions.value = false
            }
        }
    }

    if (showReview.value) {
        // The unanswered count passed to the summary is total minus answered, so scenarios with no
        // answer of their own count in it if total counts them.
        val unanswered = state.total - state.answered
        AppSheet("Review Before Submission", onDismiss = { showReview.value = false }, expanded = false) {
            // The review sheet never submits directly. Its submit closes the sheet and opens the
            // confirmation dialog, so every submission from here passes through that dialog.
            ReviewSummary(state, unanswered, attempt, onSubmit = {
                showReview.value = false
                showSubmit.value = true
            })
        }
    }

    if (showSubmit.value) {
        // Outside the EXAM stage the dialog ignores outside taps and back presses and has no Keep
        // working button, so Submit is the only way out.
        AlertDialog(
            onDismissRequest = { if (isExam) showSubmit.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showSubmit.value = false
                    vm.submit()
                }) { Text("Submit") }
            },
            dismissButton = {
                if (isExam) {
                    TextButton(onClick = { showSubmit.value = false }) { Text("Keep working") }
                }
            },
            title = ExamDialogTexts.submitTitle,
            text = ExamDialogTexts.submitText
        )
    }

    if (showLeave.value) {
        // Leave closes the dialog and navigates back. It makes no call on the view model.
        AlertDialog(
            onDismissRequest = { showLeave.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showLeave.value = false
                    nav.back()
                }) { Text("Leave") }
            },
            dismissButton = {
                TextButton(onClick = { showLeave.value = false }) { Text("Stay") }
            },
            title = ExamDialogTexts.leaveTitle,
            text = ExamDialogTexts.leaveText
        )
    }
}

/** A label on the left and its value on the right; [highlight] shows the value in the error colour. */
@Composable
fun InfoRow(label: String, value: String, highlight: Boolean = false) {
    // The label takes all remaining width, which pushes the value to the right edge at its natural
    // width.
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        Text(
            label,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        Text(
            value,
            color = if (highlight) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

// ===========================================================================
//  Micro
// ===========================================================================

/** An ISO timestamp as a clock time in the device's zone, or null if it does not parse. */
private fun formatSavedAt(iso: String, format: DateFormat): String? =
    DateUtils.parseInstant(iso)?.atZone(ZoneId.systemDefault())?.let { time ->
        format.format(time.toLocalTime())
    }
