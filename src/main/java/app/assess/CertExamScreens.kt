/*
 * Renders the certification-exam flow in Compose: a list of exams with a start sheet, then a
 * per-exam route that shows a spinner until the exam loads, a result screen once the run is
 * finished or a result exists, and otherwise an ID-check gate followed by the proctored question
 * screen. The route reads one state flow from AssessViewModel and sends user actions such as
 * answer, next, prev, submit and the ID steps back to it, so these screens hold only dialog flags
 * and the sheet selection. Answers travel as JsonElement values: an int primitive for option
 * picks, a string primitive for typed answers, and an array of option indices for ordering. The
 * list screen and the start sheet share one ExamAttemptRepository, and a successful start bumps
 * the list's reload counter before it navigates to the new exam.
 */
package app.assess

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selectableGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.auth.LocalShellState
import app.camera.CameraCaptureScreen
import app.camera.CaptureMode
import app.data.remote.LocalAppContainer
import app.feature.Navigator
import app.contacts.ExamMode
import app.contacts.ProctorConfig
import app.proctor.withProctorBanner
import app.session.Session
import app.ui.ScreenScaffold
import app.ui3.AppCard
import app.ui.kit.AppSheet
import app.ui.kit.isAnswered
import app.ui.kit.rememberToaster
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.assess.CertExam
import com.fenlelix.onecareer.feature.assess.ExamAttemptRepository
import com.fenlelix.onecareer.feature.assess.ExamAttemptRow
import com.fenlelix.onecareer.feature.assess.ExamQuestion
import com.fenlelix.onecareer.feature.assess.ExamSubmitResult
import com.fenlelix.onecareer.feature.assess.SkillExamCard
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

/** Letters for up to 8 options. */
val OPTION_LETTERS =
    listOf("A", "B", "C", "D", "E", "F", "G", "H")

/** Result screen after a cert-exam attempt. */
@Composable
fun showResult(
    exam: CertExam,
    res: ExamSubmitResult?,
    ans: List<JsonElement>,
    nav: Navigator,
) {
    val toaster = rememberToaster()
    // Each figure prefers the fresh submit result and falls back to the values stored on the exam,
    // so a reopened finished exam still shows its score; with neither source the score is 0 and
    // the attempt counts as not passed.
    val pct = res?.pct ?: exam.pct ?: 0
    val passed = res?.passed ?: exam.passed ?: false
    val cert = res?.certificate ?: exam.certificate
    val withheld = res?.withheldReason ?: exam.withheldReason
    // Keyed on res, so the toast fires once when a submit result arrives rather than on every
    // recomposition; when only the exam's stored values exist (res is null), no toast is shown.
    LaunchedEffect(res) {
        if (res != null) {
            toaster.show(if (passed) "Exam passed" else "Exam not passed")
        }
    }
    ScreenScaffold(
        title = exam.skill.name + " · " + levelName(exam.level),
        onBack = nav::back,
        scrollable = false,
    ) {
        LazyColumn(
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            item {
                // pct is read as a 0–100 percentage, so 85 becomes a 0.85 fill; the bar colour
                // follows the pass flag, not the number.
                LinearProgressIndicator(
                    progress = { pct / 100f },
                    modifier = Modifier.fillMaxWidth().height(10.dp),
                    color = if (passed) Accent.Green.color else MaterialTheme.colorScheme.error,
                )
            }
            item {
                Text(
                    (if (passed) "Passed — certificate earned" else "Not passed") + " · $pct%",
                    style = MaterialTheme.typography.bodyLarge,
                    color = if (passed) Accent.Green.color else MaterialTheme.colorScheme.error,
                )
            }
            // The certificate line needs both a pass and a certificate value; a passed attempt
            // without one shows no line.
            if (passed && cert != null) {
                item {
                    Text("Certificate: $cert", style = MaterialTheme.typography.bodyMedium)
                }
            }
            if (withheld != null) {
                item {
                    PlainMessage(withheld)
                }
            }
            // The review section appears only when answers were passed in; answers are matched to
            // questions by position.
            if (ans.isNotEmpty()) {
                item {
                    Text(
                        "Answer review",
                        style = MaterialTheme.typography.bodyLarge,
                        modifier = Modifier.padding(top = 8.dp),
                    )
                }
                itemsIndexed(exam.questions) { qi, q ->
                    Column(Modifier.fillMaxWidth()) {
                        Text(
                            "Q${qi + 1}",
                            style = MaterialTheme.typography.labelMedium,
                        )
                        Text(
                            q.prompt,
                            style = MaterialTheme.typography.bodyMedium,
                            modifier = Modifier.padding(top = 4.dp),
                        )
                        // getOrNull keeps a shorter answers list from throwing, so any question
                        // without an entry is reviewed with a null answer.
                        AnswerReview(q, ans.getOrNull(qi))
                    }
                }
            }
            item {
                TextButton(onClick = { nav.back() }) { Text("Back to exams") }
            }
        }
    }
}

/** Route entry by exam id — loading, result, ID check or the proctored run. */
@Composable
fun ExamRoute(
    id: String,
    nav: Navigator,
) {
    val container = LocalAppContainer.current
    // The key ties the view model to this exam id, so opening a different exam gets its own
    // AssessViewModel rather than the previous exam's state.
    val vm =
        viewModel(key = "cert-exam-$id") {
            AssessViewModel(container, id)
        }
    val state by vm.state.collectAsState()
    val run = state.exam
    if (run == null) {
        // Exam not loaded yet.
        ScreenScaffold(title = "Exam", onBack = nav::back, scrollable = false) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
        return
    }
    // A finished run or any held result takes priority over the ID-check states, so after submit
    // the route shows the result screen whatever idState still holds.
    if (!run.running || state.result != null) {
        showResult(run, state.result, state.answers, nav)
        return
    }
    // idState is a plain string: "checking" shows a spinner, "idle" offers selfie or skip,
    // "camera" opens the face capture with gallery picking turned off, and any other value,
    // including an unknown one, starts the proctored question run.
    when (state.idState) {
        "checking" ->
            ScreenScaffold(title = "Checking…", scrollable = false) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }

        "idle" ->
            IdCheckScreen(
                run,
                vm::idCamera,
                vm::idSkipped,
                nav::back,
            )

        "camera" ->
            CameraCaptureScreen(
                CaptureMode.FACE,
                "Selfie for your ID check",
                onCaptured = { vm.idCaptured(it) },
                onCancel = { vm.idCancel() },
                allowGallery = false,
            )

        else -> {
            // Remembered per practice flag: practice runs turn off fullscreen, watermark and ID
            // check, while a graded run turns all three on; the mode is STANDARD either way.
            val config =
                remember(run.practice) {
                    ProctorConfig(
                        mode = ExamMode.STANDARD,
                        requireFullscreen = !run.practice,
                        watermark = !run.practice,
                        idCheck = !run.practice,
                    )
                }
            // The banner wraps the question screen and is handed the view model's clock, with null
            // as its third argument.
            withProctorBanner(config, vm.clock, null) {
                QuestionScreen(vm, state, run, nav)
            }
        }
    }
}

/** List of live cert exams the user can sit. */
@Composable
fun CertExamListScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    // The repository is rebuilt only when the app container changes.
    val repo = remember(container) { ExamAttemptRepository(container) }
    rememberCoroutineScope()
    val session = LocalShellState.current.session()
    // reload is a counter used as a key: Retry and a successful start increment it, which
    // re-creates the cached card flow and reruns the credits load.
    var reload by remember { mutableStateOf(0) }
    var error by remember { mutableStateOf<String?>(null) }
    // Cards are cached for a minute; bumping `reload` fetches again.
    val cards by remember(repo, reload) {
        repo.container
            .cache()
            .cached({ repo.fetchCards() }, "cert-exam-cards", 60000L)
            .catch { error = it.message ?: "Could not load exams." }
    }.collectAsState(initial = null)
    // Past attempts are observed from the cache under the repository's key, starting as an empty
    // list so the count line stays hidden until rows exist.
    val attempts by remember(repo) {
        repo.container.cache().observe(repo.attemptsKey, ExamAttemptRow.serializer())
    }.collectAsState(initial = emptyList())
    var credits by remember { mutableStateOf<Int?>(null) }
    var selected by remember { mutableStateOf<SkillExamCard?>(null) }
    var loading by remember { mutableStateOf(false) }
    // Runs on first show and again on every reload bump, refreshing the credit balance and showing
    // the thin progress bar while the fetch runs.
    LaunchedEffect(reload) {
        loading = true
        credits = repo.credits()
        loading = false
    }

    ScreenScaffold(
        title = "Certification exams",
        onBack = nav::back,
        scrollable = false,
    ) {
        // Copied into locals so the null checks in the when below can smart-cast the delegated
        // state.
        val list = cards
        val err = error
        // The error branch is taken only while cards is null; once a card list is present the list
        // is shown, even if an error was recorded.
        when {
            list == null && err != null ->
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    PlainMessage(err)
                    TextButton(onClick = { reload++ }) { Text("Retry") }
                }

            list == null ->
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }

            else ->
                LazyColumn(
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    if (loading) {
                        item { LinearProgressIndicator(Modifier.fillMaxWidth()) }
                    }
                    // The credits line appears only after a balance has loaded.
                    credits?.let { balance ->
                        item { Text("Credits: $balance", style = MaterialTheme.typography.bodySmall) }
                    }
                    // Tapping start on a card only records it as selected; the start sheet below
                    // performs the actual start.
                    items(list) { card ->
                        ExamCardDetails(card, session, nav, repo) { selected = card }
                    }
                    if (attempts.isNotEmpty()) {
                        item {
                            Text(
                                "${attempts.size} past attempts",
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                }
        }
    }

    // The sheet is drawn outside the scaffold and only while a card is selected; dismissing or
    // starting clears the selection.
    val card = selected
    if (card != null) {
        // On start the selection is cleared and reload is bumped before navigating, so the list
        // fetches again behind the opened exam.
        ExamStartSheet(
            card,
            repo,
            onDismiss = { selected = null },
            onStarted = { examId ->
                selected = null
                reload++
                nav.openCertExam(examId)
            },
        )
    }
}

/* ============ RUN MODE ============ */

/** Run mode: one question at a time, with submit and leave confirmations. */
@Composable
fun QuestionScreen(
    vm: AssessViewModel,
    ui: CertRunUi,
    exam: CertExam,
    nav: Navigator,
) {
    // rememberSaveable keeps an open submit or leave dialog across configuration changes such as
    // rotation.
    var showSubmit by rememberSaveable { mutableStateOf(false) }
    var showLeave by rememberSaveable { mutableStateOf(false) }
    // System back never leaves directly; it opens the leave confirmation, and only that dialog's
    // Leave button calls nav.back().
    BackHandler { showLeave = true }
    // An index outside the question list renders nothing at all, including no dialogs.
    val q = exam.questions.getOrNull(ui.index) ?: return
    // Counts every question that isAnswered accepts, not just those visited; for example 3
    // answered of 10 shows "3/10 answered".
    val answered =
        exam.questions.indices.count {
            isAnswered(exam.questions[it], ui.answers.getOrNull(it))
        }
    // Time is kept per question: timeLeft is indexed like questions, and a missing entry counts as
    // 0, which disables the answer inputs.
    val secondsLeft = ui.timeLeft.getOrElse(ui.index) { 0 }
    val timeUp = secondsLeft <= 0
    ScreenScaffold(
        title = exam.skill.name + " · " + levelName(exam.level),
        subtitle =
            if (exam.practice) {
                "Practice · no pressure"
            } else {
                // Only the first character is upper-cased, with Locale.ROOT so the result does not
                // depend on the device language; for example "strict" becomes "Strict".
                exam.modeLabel.replaceFirstChar {
                    it.uppercase(
                        Locale.ROOT,
                    )
                }
            },
        scrollable = false,
        actions = {
            Text("Q${ui.index + 1}", style = MaterialTheme.typography.labelLarge)
        },
        bottomBar = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                OutlinedButton(onClick = { vm.prev() }, enabled = ui.index > 0) { Text("Previous") }
                Text(
                    "$answered/${exam.questions.size} answered",
                    modifier = Modifier.weight(1f),
                )
                // On the last question the forward button becomes Submit, which opens the
                // confirmation instead of submitting directly.
                if (ui.index == exam.questions.lastIndex) {
                    Button(onClick = { showSubmit = true }) { Text("Submit") }
                } else {
                    Button(onClick = { vm.next() }) { Text("Next") }
                }
            }
        },
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                "Question ${ui.index + 1} of ${exam.questions.size}",
                style = MaterialTheme.typography.labelLarge,
            )
            // Practice runs hide the countdown text, but the answer inputs are still enabled or
            // disabled by timeUp.
            if (!exam.practice) {
                Text(
                    if (timeUp) "Time is up for this question" else "${secondsLeft}s left",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Text(q.prompt, style = MaterialTheme.typography.titleMedium)
            // Answers go to the view model with a commit flag: option and true/false taps send
            // true, while typed text and reordering send false.
            QuestionOptions(
                q,
                ui.answers.getOrNull(ui.index),
                !timeUp,
                onAnswer = { value, commit -> vm.answer(value, commit) },
                onNext = { vm.next() },
            )
        }
    }
    // Confirming closes the dialog before vm.submit(); the route switches to the result screen
    // once the state carries a result.
    if (showSubmit) {
        AlertDialog(
            onDismissRequest = { showSubmit = false },
            confirmButton = {
                TextButton(onClick = {
                    showSubmit = false
                    vm.submit()
                }) { Text("Submit") }
            },
            dismissButton = {
                TextButton(onClick = { showSubmit = false }) { Text("Keep going") }
            },
            title = { Text(if (exam.practice) "Finish practice?" else "Submit exam?") },
            text = { Text("You answered $answered of ${exam.questions.size} questions.") },
        )
    }
    if (showLeave) {
        AlertDialog(
            onDismissRequest = { showLeave = false },
            confirmButton = {
                TextButton(onClick = {
                    showLeave = false
                    nav.back()
                }) { Text("Leave") }
            },
            dismissButton = {
                TextButton(onClick = { showLeave = false }) { Text("Stay") }
            },
            title = { Text("Leave exam?") },
            text = { Text("You are leaving ${exam.skill.name}.") },
        )
    }
}

/** Full-width rounded box with a plain-text message. */
@Composable
fun PlainMessage(text: String) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        Text(text, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(12.dp))
    }
}

/** Answer input for one question: true/false, typed answer, ordering or lettered options. */
@Composable
fun QuestionOptions(
    q: ExamQuestion,
    local: JsonElement?,
    enabled: Boolean,
    onAnswer: (JsonElement, Boolean) -> Unit,
    onNext: () -> Unit,
) {
    // Branches on the enum's ordinal, so reordering the QuestionType constants changes which input
    // each type gets: ordinal 1 draws the two-tile pick, 4 a text field, 5 the reorder list, and
    // all others lettered options.
    when (q.type.ordinal) {
        1 -> {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Only a non-string primitive counts as a pick, so a leftover typed-text answer
                // selects no tile.
                val pick = (local as? JsonPrimitive)?.takeUnless { it.isString }?.intOrNull
                // The stored value is a position rather than a boolean: 0 is the True tile and 1
                // is the False tile.
                listOf(0 to "True", 1 to "False").forEach { (value, label) ->
                    val selected = pick == value
                    val accent = if (value == 0) Accent.Green else Accent.Red
                    // The selected tile is filled with its accent colour; the unselected one uses
                    // the same colour at 0.12 alpha, so both choices stay tinted.
                    Surface(
                        modifier =
                            Modifier
                                .weight(1f)
                                .heightIn(min = 72.dp)
                                .selectable(
                                    selected = selected,
                                    enabled = enabled,
                                    role = Role.RadioButton,
                                    onClick = { onAnswer(JsonPrimitive(value), true) },
                                ),
                        shape = RoundedCornerShape(16.dp),
                        color = if (selected) accent.color else accent.color.copy(alpha = 0.12f),
                        contentColor =
                            if (selected) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.onSurface,
                    ) {
                        Box(contentAlignment = Alignment.Center) {
                            Text(label, style = MaterialTheme.typography.titleMedium)
                        }
                    }
                }
            }
        }

        4 -> {
            Column {
                // A non-string stored value shows as an empty field rather than as its number.
                val text = (local as? JsonPrimitive)?.takeIf { it.isString }?.content ?: ""
                // Each keystroke is sent uncommitted, and the keyboard's Next action calls onNext
                // to move to the following question.
                OutlinedTextField(
                    value = text,
                    onValueChange = { onAnswer(JsonPrimitive(it), false) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = enabled,
                    label = { Text("Your answer") },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { onNext() }),
                    singleLine = true,
                )
                Text(
                    "Spelling and capitals don't need to be perfect.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        5 -> {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                val size = q.options.size
                // A stored order only counts when it covers every option.
                val given =
                    (local as? JsonArray)
                        ?.mapNotNull { (it as? JsonPrimitive)?.intOrNull }
                        ?.takeIf { it.size == size }
                // Without a complete stored order the options show in their given sequence; for
                // three options that is [0, 1, 2].
                val order = given ?: q.options.indices.toList()
                // pos is the row's place in the current order and optionIndex the original option
                // shown there; an index outside the options shows an empty label.
                order.forEachIndexed { pos, optionIndex ->
                    AppCard(padding = 8.dp) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                "${pos + 1}. ${q.options.getOrElse(optionIndex) { "" }}",
                                modifier = Modifier.weight(1f),
                            )
                            // Up swaps this row with the one above and sends the whole new order,
                            // for example [0, 1, 2] with Up on pos 2 sends [0, 2, 1]; it is
                            // disabled on the first row, so pos - 1 never goes below 0.
                            TextButton(
                                onClick = {
                                    val moved = order.toMutableList()
                                    Collections.swap(moved, pos, pos - 1)
                                    onAnswer(JsonArray(moved.map { JsonPrimitive(it) }), false)
                                },
                                enabled = enabled && pos > 0,
                            ) { Text("↑") }
                            // Down mirrors Up and is disabled on the last row, which keeps pos + 1
                            // inside the list.
                            TextButton(
                                onClick = {
                                    val moved = order.toMutableList()
                                    Collections.swap(moved, pos, pos + 1)
                                    onAnswer(JsonArray(moved.map { JsonPrimitive(it) }), false)
                                },
                                enabled = enabled && pos < order.lastIndex,
                            ) { Text("↓") }
                        }
                    }
                }
                // Shown only while no full order is stored, so the default order can be saved as
                // the answer without moving anything; after any move or this tap, given is set and
                // the button disappears.
                if (given == null) {
                    OutlinedButton(
                        onClick = { onAnswer(JsonArray(order.map { JsonPrimitive(it) }), false) },
                        modifier = Modifier.height(48.dp),
                        enabled = enabled,
                    ) { Text("Keep this order") }
                }
            }
        }

        else -> {
            // selectableGroup marks the options as one radio group for accessibility services.
            Column(
                modifier = Modifier.semantics { selectableGroup() },
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                val pick = (local as? JsonPrimitive)?.takeUnless { it.isString }?.intOrNull
                // Code-style question types draw their option text in a monospace font.
                val code = q.type == QuestionType.CODE_OUTPUT || q.type == QuestionType.FIND_BUG
                q.options.forEachIndexed { i, opt ->
                    val selected = pick == i
                    // Tapping sends the option index as a committed answer; the selected option
                    // gets a container fill and a 2 dp primary border.
                    Surface(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .heightIn(min = 56.dp)
                                .selectable(
                                    selected = selected,
                                    enabled = enabled,
                                    role = Role.RadioButton,
                                    onClick = { onAnswer(JsonPrimitive(i), true) },
                                ),
                        shape = RoundedCornerShape(14.dp),
                        color =
                            if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surface,
                        border =
                            BorderStroke(
                                2.dp,
                                if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant,
                            ),
                    ) {
                        Row(
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // Options past the eighth have no letter and fall back to their
                            // 1-based number; for example, index 8 shows "9.".
                            Text("${OPTION_LETTERS.getOrElse(i) { (i + 1).toString() }}.")
                            Text(opt, fontFamily = if (code) FontFamily.Monospace else null)
                        }
                    }
                }
            }
        }
    }
}

/** ID-check gate before a proctored run: take a selfie or skip. */
@Composable
fun IdCheckScreen(
    run: CertExam,
    onCamera: () -> Unit,
    onSkip: () -> Unit,
    onBack: () -> Unit,
) {
    // Both actions are callbacks from the route, and this screen keeps no state of its own.
    ScreenScaffold(
        title = "ID check",
        onBack = onBack,
        subtitle = run.skill.name + " · " + levelName(run.level),
        scrollable = false,
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text("Take a quick selfie before the exam starts.", style = MaterialTheme.typography.bodyMedium)
            Button(onClick = onCamera, modifier = Modifier.fillMaxWidth()) { Text("Take selfie") }
            TextButton(onClick = onSkip, modifier = Modifier.fillMaxWidth()) { Text("Skip") }
        }
    }
}

/** Review of one answered question: options with the correct one marked, then the explanation. */
@Composable
fun AnswerReview(
    q: ExamQuestion,
    ans: JsonElement?,
) {
    // Uses the same ordinal split as QuestionOptions, so each type is reviewed in the shape it was
    // answered in.
    when (q.type.ordinal) {
        4 -> {
            // A blank or missing typed answer is shown as a dash, and a missing accepted list
            // prints as empty.
            val given = (ans as? JsonPrimitive)?.takeIf { it.isString }?.content ?: ""
            val shown = if (given.isBlank()) "—" else given
            val accepted = (q.accepted ?: emptyList()).joinToString(", ")
            Text(
                "Your answer: $shown · Accepted: $accepted",
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        5 -> {
            // Lists only the correct order from orderAnswer, not the user's order; a missing
            // orderAnswer shows no lines.
            Column {
                (q.orderAnswer ?: emptyList()).forEachIndexed { i, optionIndex ->
                    Text(
                        "${i + 1}. ${q.options.getOrElse(optionIndex) { "" }}",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }

        else -> {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // The correct index is parsed from the primitive's content, so a number or a
                // numeric string both work; anything else marks no option correct.
                val correct = (q.answer as? JsonPrimitive)?.content?.toIntOrNull()
                val pick = (ans as? JsonPrimitive)?.takeUnless { it.isString }?.intOrNull
                val options =
                    if (q.type == QuestionType.TRUE_FALSE && q.options.isEmpty()) {
                        listOf("True", "False")
                    } else {
                        q.options
                    }
                options.forEachIndexed { i, opt ->
                    val isCorrect = i == correct
                    val isPick = i == pick
                    // isCorrect is checked first, so a right pick is labelled only as correct, and
                    // a wrong pick is labelled and coloured as the user's answer.
                    val suffix =
                        when {
                            isCorrect -> " ✓ correct"
                            isPick -> " · your answer"
                            else -> ""
                        }
                    val letter = OPTION_LETTERS.getOrElse(i) { (i + 1).toString() }
                    Text(
                        "$letter  $opt$suffix",
                        color =
                            when {
                                isCorrect -> Accent.Green.color
                                isPick -> MaterialTheme.colorScheme.error
                                else -> MaterialTheme.colorScheme.onSurface
                            },
                        fontWeight = if (!isCorrect && !isPick) FontWeight.Normal else FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
    // The explanation follows the review of every type and is skipped when it is null or blank.
    q.explanation?.takeIf { it.isNotBlank() }?.let {
        Text(
            it,
            modifier = Modifier.padding(top = 6.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/** One exam card in the list: name, pass mark and the start action. */
@Composable
fun ExamCardDetails(
    card: SkillExamCard,
    session: Session,
    nav: Navigator,
    repo: ExamAttemptRepository,
    onStart: () -> Unit,
) {
    val elig = card.elig
    val scope = rememberCoroutineScope()
    val toaster = rememberToaster()
    var note by remember { mutableStateOf<String?>(null) }
    var busyAction by remember { mutableStateOf<String?>(null) }
    // Falls back to 70 when the card's eligibility has no pass mark.
    val passMark = elig.passMark ?: 70
    AppCard {
        Text(card.name, style = MaterialTheme.typography.titleMedium)
        Text("Pass mark: $passMark%", style = MaterialTheme.typography.bodySmall)
        note?.let { PlainMessage(it) }
        // Enabled while busyAction is null; onStart hands the card back to the list, which opens
        // the start sheet.
        Button(onClick = onStart, enabled = busyAction == null) { Text("Start exam") }
    }
}

/** Sheet shown before starting an exam: fee, pass mark and the start button. */
@Composable
fun ExamStartSheet(
    card: SkillExamCard,
    repo: ExamAttemptRepository,
    onDismiss: () -> Unit,
    onStarted: (String) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val toaster = rememberToaster()
    var starting by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    val elig = card.elig
    // A missing fee counts as 0 credits, and the cost line appears only for a positive amount.
    val credits = elig.fee?.credits ?: 0
    // Only the exact mode string "renewal" adds the renewal tag to the title.
    val renewal = elig.mode == "renewal"
    // Dismissal is ignored while a start is running, so the sheet stays open until the request
    // ends.
    AppSheet(
        "Before you start: " + card.name + (if (renewal) " (renewal)" else ""),
        { if (!starting) onDismiss() },
        false,
    ) {
        if (credits > 0) {
            Text("This exam costs $credits credits.", style = MaterialTheme.typography.bodyMedium)
        }
        elig.passMark?.let { Text("Pass mark: $it%", style = MaterialTheme.typography.bodySmall) }
        error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // starting is set and the old error cleared before the launch, which also disables the
        // button against a second tap.
        Button(
            onClick = {
                starting = true
                error = null
                scope.launch {
                    try {
                        // On success the toast and onStarted run; onStarted clears the list's
                        // selection, which removes this sheet from composition.
                        val examId = repo.start(card)
                        toaster.show("Exam started")
                        onStarted(examId)
                    } catch (e: Exception) {
                        // A null exception message falls back to a generic error text.
                        error = e.message ?: "Could not start the exam."
                    } finally {
                        // finally resets starting whether the start succeeded or failed, so the
                        // button is enabled again after an error.
                        starting = false
                    }
                }
            },
            enabled = !starting,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(if (starting) "Starting…" else "Start exam") }
    }
}
