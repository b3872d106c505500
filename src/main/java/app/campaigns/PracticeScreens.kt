/*
 * Builds the interview-practice screens in Compose: a daily list of practice cards, a timed
 * practice exam and an editor for the grader model settings. PracticeQuickScreen gets a
 * PracticeViewModel for the given mode and shows either the daily items or PracticeExamScreen.
 * Both paths render each question through PracticeItemCard, whose onGraded callback passes the
 * chosen 1–5 self-grade to viewModel.recordGrade. After Check, the card asks repo.grade for an AI
 * grade and falls back to a self-grading prompt when that returns null.
 */
package app.campaigns

import android.os.SystemClock
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.components.ChoiceChips
import app.components.PrimaryButton
import app.jobs.ui.SectionCard
import app.components.rememberHaptics
import app.di.RepositoryLocal
import app.interview.GraderSettings
import app.interview.PracticeRepository
import app.interview.PracticeViewModel
import app.menu.NavController
import app.ui.AppScaffold
import com.fenlelix.onecareer.feature.practice.PracticeItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
internal fun PracticeExamScreen(viewModel: PracticeViewModel, mode: String?) {
    val scope = rememberCoroutineScope()
    // Count and minutes are kept as chip keys and parsed with toInt/toLong only when the exam
    // starts, so every chip key must stay a plain number.
    var count by rememberSaveable { mutableStateOf("8") }
    var minutes by rememberSaveable { mutableStateOf("20") }
    var topic by rememberSaveable { mutableStateOf("") }
    // A null questions value means the setup form is shown. The exam state below uses remember,
    // not rememberSaveable, so a running exam resets on recreation while the setup inputs survive.
    var questions by remember { mutableStateOf<List<PracticeItem>?>(null) }
    var index by remember { mutableIntStateOf(0) }
    var grades by remember { mutableStateOf(emptyList<Int>()) }
    // endsAt is an elapsedRealtime deadline, and 0 means no clock is running. The views read only
    // remaining.
    var endsAt by remember { mutableLongStateOf(0L) }
    var remaining by remember { mutableLongStateOf(0L) }
    var error by remember { mutableStateOf<String?>(null) }
    var generating by remember { mutableStateOf(false) }

    // Counts the exam clock down once a deadline has been set.
    LaunchedEffect(endsAt) {
        // Each tick recomputes remaining from the fixed deadline rather than subtracting a second,
        // so delay drift does not accumulate. Because the effect is keyed on endsAt, setting
        // endsAt to 0 cancels the running loop.
        while (endsAt != 0L && remaining > 0L) {
            delay(1_000)
            remaining = (endsAt - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
        }
    }

    val items = questions
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (items == null) {
            Text(
                "A timed set that mixes difficulty like a real assessment. Every answer you grade also feeds your review schedule.",
                style = MaterialTheme.typography.bodyMedium,
            )
            ChoiceChips(listOf("5" to "5 questions", "8" to "8", "12" to "12"), count, { count = it })
            ChoiceChips(listOf("10" to "10 min", "20" to "20 min", "40" to "40 min"), minutes, { minutes = it })
            OutlinedTextField(
                value = topic,
                onValueChange = { topic = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Topic") },
                singleLine = true,
            )
            val message = error
            if (message != null) Text(message, color = MaterialTheme.colorScheme.error)
            PrimaryButton(
                text = "Start practice exam",
                onClick = {
                    scope.launch {
                        generating = true
                        error = null
                        // runCatching turns a thrown failure into null, so an exception and an
                        // empty list both end in the same error message.
                        val built = runCatching { viewModel.buildExam(topic.trim(), count.toInt()) }.getOrNull()
                        generating = false
                        if (built.isNullOrEmpty()) {
                            error = "No questions could be prepared for this topic."
                        } else {
                            questions = built
                            index = 0
                            grades = emptyList()
                            // For example, the "20" chip gives 20 × 60_000 = 1_200_000 ms.
                            val duration = minutes.toLong() * 60_000L
                            // remaining is set before endsAt so that the restarted countdown
                            // effect sees remaining > 0 and enters its loop.
                            remaining = duration
                            endsAt = SystemClock.elapsedRealtime() + duration
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                loading = generating,
            )
        } else if (index >= items.size || remaining == 0L) {
            // Results appear once index passes the last question or the clock reaches 0. The
            // average covers only graded answers, so skips are left out; grades [4, 2, 5] show
            // 3.7. The "(time up)" suffix appears only when time ran out with questions still
            // ungraded.
            val avg = if (grades.isEmpty()) 0.0 else grades.average()
            Text(
                "${grades.size} of ${items.size} answered" +
                    (if (remaining == 0L && grades.size < items.size) " (time up)" else ""),
                modifier = Modifier.semantics { heading() },
                style = MaterialTheme.typography.headlineSmall,
            )
            Text(
                "Average self-grade " + String.format("%.1f", avg) +
                    " / 5. Weak answers come back tomorrow in your daily set.",
                style = MaterialTheme.typography.bodyMedium,
            )
            // Clearing questions returns to the setup form, which keeps the previous count,
            // minutes and topic. Zeroing endsAt restarts the countdown effect, which exits at
            // once.
            Button(
                onClick = {
                    questions = null
                    endsAt = 0L
                },
                modifier = Modifier.height(48.dp),
            ) { Text("New exam") }
        } else {
            Row {
                Text(
                    "Question ${index + 1} of ${items.size}",
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleSmall,
                )
                // For example, remaining = 75_500 shows "1:15". The text turns to the error colour
                // under one minute. remaining cannot go negative because of coerceAtLeast.
                Text(
                    String.format("%d:%02d", remaining / 60000, remaining / 1000 % 60),
                    modifier = Modifier.semantics { contentDescription = "${remaining / 1000} seconds left" },
                    color = if (remaining < 60_000L) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
                )
            }
            // Keying on the item id gives each question a fresh card. The card receives a copy
            // with previousAnswer cleared, while the grade is recorded against the original
            // items[index].
            key(items[index].id) {
                val item = items[index].copy(previousAnswer = null)
                PracticeItemCard(item, viewModel.repo, mode, true) { grade ->
                    viewModel.recordGrade(items[index], grade)
                    // The grade is appended before index advances, so grading the last question
                    // moves index to items.size and switches to the results view.
                    grades = grades + grade
                    index += 1
                }
            }
            // Skip advances without adding a grade, which is how grades.size can end up smaller
            // than items.size.
            OutlinedButton(onClick = { index += 1 }, modifier = Modifier.height(48.dp)) { Text("Skip") }
        }
    }
}

@Composable
internal fun GraderSettingsCard(viewModel: PracticeViewModel, settings: GraderSettings) {
    var editing by rememberSaveable { mutableStateOf(false) }
    // The fields are seeded from settings only on first composition, so later settings updates do
    // not overwrite text the user has typed.
    var modelName by rememberSaveable { mutableStateOf(settings.modelName) }
    var modelPath by rememberSaveable { mutableStateOf(settings.modelPath) }
    // Settings count as configured when either field is non-blank. On first setup no Cancel button
    // is shown, so the form closes only through Save.
    val configured = !(settings.modelName.isBlank() && settings.modelPath.isBlank())
    if (!editing) {
        OutlinedButton(onClick = { editing = true }) {
            Text(if (configured) "AI grading settings" else "Set up AI grading")
        }
        // Returning early skips composing the form entirely while it is not being edited.
        return
    }
    SectionCard {
        OutlinedTextField(
            value = modelName,
            onValueChange = { modelName = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Model name") },
            singleLine = true,
        )
        OutlinedTextField(
            value = modelPath,
            onValueChange = { modelPath = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Model file") },
            singleLine = true,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = {
                viewModel.saveGrader(modelName.trim(), modelPath.trim())
                editing = false
            }) { Text("Save") }
            if (configured) {
                OutlinedButton(onClick = { editing = false }) { Text("Cancel") }
            }
        }
    }
}

@Composable
internal fun PracticeItemCard(
    item: PracticeItem,
    repo: PracticeRepository,
    mode: String?,
    expanded: Boolean,
    onGraded: (Int) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val haptics = rememberHaptics()
    // Card state is keyed by item.id, so a different item starts fresh. The exam passes expanded =
    // true and the daily list passes false.
    var open by rememberSaveable(item.id) { mutableStateOf(expanded) }
    var answer by rememberSaveable(item.id) { mutableStateOf("") }
    var aiGrade by remember(item.id) { mutableStateOf<String?>(null) }
    var aiStatus by remember(item.id) { mutableStateOf("") }
    var selfGrade by remember(item.id) { mutableStateOf<Int?>(null) }
    var elapsed by remember(item.id) { mutableStateOf<Long?>(null) }
    // startedAt is captured when the card first composes for this item, not when Answer is tapped,
    // so elapsed includes time before the card was opened.
    val startedAt by remember(item.id) { mutableLongStateOf(SystemClock.elapsedRealtime()) }
    var checking by remember(item.id) { mutableStateOf(false) }
    SectionCard {
        Text(item.question, style = MaterialTheme.typography.titleMedium)
        if (!open) {
            OutlinedButton(onClick = { open = true }) { Text("Answer") }
        } else {
            OutlinedTextField(
                value = answer,
                onValueChange = { answer = it },
                modifier = Modifier.fillMaxWidth(),
                enabled = elapsed == null,
                label = { Text("Your answer") },
            )
            if (elapsed == null) {
                Button(
                    onClick = {
                        elapsed = SystemClock.elapsedRealtime() - startedAt
                        checking = true
                        scope.launch {
                            // A null result means no AI grade is available, so the card shows a
                            // prompt to self-grade instead.
                            val result = repo.grade(item, answer, mode)
                            aiGrade = result
                            aiStatus = if (result == null) "Grade your own answer below." else ""
                            checking = false
                        }
                    },
                    enabled = answer.isNotBlank(),
                ) { Text("Check") }
            } else {
                if (checking) Text("Grading…", style = MaterialTheme.typography.bodySmall)
                aiGrade?.let { Text("AI grade: $it", style = MaterialTheme.typography.bodyMedium) }
                if (aiStatus.isNotEmpty()) Text(aiStatus, style = MaterialTheme.typography.bodySmall)
                // In the exam, where expanded is true, the model answer stays hidden until a
                // self-grade is chosen. The daily list shows it right after Check.
                if (!expanded || selfGrade != null) {
                    Text("Model answer: ${item.modelAnswer}", style = MaterialTheme.typography.bodyMedium)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    (1..5).forEach { value ->
                        OutlinedButton(
                            onClick = {
                                if (selfGrade == null) {
                                    selfGrade = value
                                    haptics.tick()
                                    onGraded(value)
                                }
                            },
                            enabled = selfGrade == null || selfGrade == value,
                        ) { Text("$value") }
                    }
                }
            }
        }
    }
}

@Composable
fun PracticeQuickScreen(mode: String?, nav: NavController) {
    val container = RepositoryLocal.current
    // The "practice-$mode" key gives each mode its own ViewModel; a null mode gets the key
    // "practice-null".
    val viewModel: PracticeViewModel = viewModel(
        key = "practice-$mode",
        factory = viewModelFactory { initializer { PracticeViewModel(container, mode) } },
    )
    val uiState by viewModel.uiState.collectAsState()
    // showExam survives recreation, but the exam's questions do not, so a recreated screen reopens
    // on the exam's setup form.
    var showExam by rememberSaveable { mutableStateOf(false) }
    AppScaffold(title = "Interview practice", onBack = nav::back) {
        GraderSettingsCard(viewModel, uiState.grader)
        if (showExam) {
            // The mode is read from the ViewModel rather than from this function's mode parameter.
            PracticeExamScreen(viewModel, viewModel.mode)
        } else {
            OutlinedButton(onClick = { showExam = true }) { Text("Timed practice exam") }
            uiState.daily.forEach { item ->
                key(item.id) {
                    PracticeItemCard(item, viewModel.repo, viewModel.mode, false) { grade ->
                        viewModel.recordGrade(item, grade)
                    }
                }
            }
        }
    }
}
