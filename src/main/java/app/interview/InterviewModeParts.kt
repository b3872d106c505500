/*
 * Renders one stage of the spoken mock interview at a time. The caller owns the stage, the
 * question index, the voice state and the shared questions list; this composable only reads them
 * and reports changes through the callbacks. It keeps two pieces of local state: a busy flag that
 * disables its buttons during a service call, and the last service failure. Starting fills the
 * questions list and moves to ASK. Grading writes the answer and feedback back into that list and
 * moves to FEEDBACK. DONE summarises whatever turns carry feedback.
 */
package app.interview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ai.chat.ChatException
import app.di.LocalAppContainer
import app.feature.Navigator
import com.fenlelix.onecareer.feature.practice.InterviewModeRoute
import com.fenlelix.onecareer.feature.practice.PracticeRoute
import kotlinx.coroutines.launch

/*
 * The spoken mock interview's stages and body (InterviewModeScreen.kt's calls, declared nowhere;
 * written from them): the setup (role, company, question bank or AI interviewer, how many, read
 * aloud), a question answered out loud and graded through interview.mock (a bank question's grade
 * also kept for spaced repetition), its feedback, and the results.
 */

enum class PracticeStage { SETUP, ASK, FEEDBACK, DONE }

@Composable
fun InterviewModeContent(
    route: InterviewModeRoute,
    nav: Navigator,
    colors: ColorScheme,
    stage: PracticeStage,
    onStageChange: (PracticeStage) -> Unit,
    company: String,
    onCompanyChange: (String) -> Unit,
    role: String,
    onRoleChange: (String) -> Unit,
    topic: String,
    onTopicChange: (String) -> Unit,
    questionCount: String,
    onQuestionCountChange: (String) -> Unit,
    mode: String,
    onModeChange: (String) -> Unit,
    total: Int,
    questions: SnapshotStateList<MockTurn>,
    index: Int,
    turns: List<MockTurn>,
    aiLoading: Boolean,
    error: String?,
    voiceOn: Boolean,
    onVoiceOnChange: (Boolean) -> Unit,
    transcript: String,
    partialTranscript: String,
    isListening: Boolean,
    isSpeaking: Boolean,
    soundLevel: Float,
    voiceError: String?,
    onRecord: () -> Unit,
    onNext: () -> Unit,
) {
    val container = LocalAppContainer.current
    // Remembered per container, so recomposition reuses the same service instead of building a new
    // one each frame.
    val service = remember(container) { PracticeService(container) }
    val scope = rememberCoroutineScope()
    val busy = remember { mutableStateOf(false) }
    // Only failures from this composable's own calls land here. It is shown after the caller's
    // error but before the voice error.
    val problem = remember { mutableStateOf<String?>(null) }
    val type = MaterialTheme.typography
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        (error ?: problem.value ?: voiceError)?.let { Text(it, color = colors.error) }
        // The bar shows while either the caller is loading or one of this composable's calls is
        // running.
        if (aiLoading || busy.value) LinearProgressIndicator(Modifier.fillMaxWidth())
        when (stage) {
            PracticeStage.SETUP -> {
                Text("Answer out loud, as in a real interview. Each answer gets feedback.", style = type.bodyMedium)
                OutlinedTextField(role, onRoleChange, Modifier.fillMaxWidth(), label = { Text("Role") }, singleLine = true)
                OutlinedTextField(company, onCompanyChange, Modifier.fillMaxWidth(), label = { Text("Company") }, singleLine = true)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The first value of each pair is the mode string itself, compared against
                    // mode both here and in the Start handler.
                    listOf("bank" to "Question bank", "ai" to "AI interviewer").forEach { (k, label) ->
                        FilterChip(selected = mode == k, onClick = { onModeChange(k) }, label = { Text(label) })
                    }
                }
                // The bank's questions can be narrowed to a skill; the AI interviewer asks from the role.
                if (mode == "bank") {
                    OutlinedTextField(topic, onTopicChange, Modifier.fillMaxWidth(), label = { Text("Skill") }, singleLine = true)
                }
                // The typed count stays text here; the number used for fetching and for the
                // last-question check is total, which the caller passes in.
                OutlinedTextField(questionCount, onQuestionCountChange, Modifier.fillMaxWidth(), label = { Text("Questions") }, singleLine = true)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Switch(voiceOn, onVoiceOnChange)
                    Text("Read questions aloud", Modifier.padding(start = 8.dp))
                }
                Button(
                    onClick = {
                        busy.value = true
                        problem.value = null
                        scope.launch {
                            runCatching {
                                if (mode == "bank") {
                                    // Due questions come first, then new ones, capped at total.
                                    // For example, total 5 with 3 due and 4 new gives the 3 due
                                    // plus the first 2 new.
                                    service.fetchDailySet(total, topic, null).let { it.due + it.new }.take(total)
                                        .map { MockTurn(it.question, it.id) }
                                } else {
                                    // The AI interviewer yields a single generated question, built
                                    // from the question text alone.
                                    listOf(MockTurn(service.generateMockQuestion(role, company)))
                                }
                            }.onSuccess { list ->
                                if (list.isEmpty()) {
                                    // An empty set keeps the setup stage open with this message
                                    // instead of entering ASK with nothing to show.
                                    problem.value = "No questions to practise here. Try another skill or the AI interviewer."
                                } else {
                                    // The list is cleared before filling so turns from an earlier
                                    // run cannot mix with the new set.
                                    questions.clear()
                                    questions.addAll(list)
                                    onStageChange(PracticeStage.ASK)
                                }
                            }.onFailure { problem.value = ChatException.actionable(it).message }
                            // runCatching absorbs failures, so busy is reset after both success
                            // and failure.
                            busy.value = false
                        }
                    },
                    enabled = !busy.value,
                ) { Text("Start interview") }
            }
            PracticeStage.ASK -> {
                // An index past the list's end leaves the body empty rather than throwing.
                val turn = questions.getOrNull(index) ?: return@Column
                Text(turn.question, style = type.titleLarge)
                if (isSpeaking) Text("Reading the question…", style = type.bodySmall, color = colors.onSurfaceVariant)
                // The final transcript wins; the partial one shows only until a final result
                // arrives.
                val heard = transcript.ifBlank { partialTranscript }
                Text(heard.ifBlank { "Tap Record and answer out loud." }, style = type.bodyMedium)
                // The sound level is used directly as the bar's progress fraction.
                if (isListening) LinearProgressIndicator(progress = { soundLevel }, modifier = Modifier.fillMaxWidth())
                OutlinedButton(onClick = onRecord, enabled = !isListening) {
                    Text(if (transcript.isBlank()) "Record answer" else "Record again")
                }
                Button(
                    onClick = {
                        busy.value = true
                        problem.value = null
                        scope.launch {
                            // Only the final transcript is graded. The button stays disabled while
                            // listening or while the transcript is blank.
                            runCatching { service.gradeAnswer(role, turn.question, transcript, company) }
                                .onSuccess { fb ->
                                    // A bank question's grade (its score as 1 to 5) feeds its spaced repetition.
                                    val label = turn.bankId?.let { id ->
                                        runCatching { service.recordPractice(id, AnswerRatings.toRating(fb.score), transcript, fb, null) }
                                            .getOrNull()?.let { if (it.reps <= 1) "Back tomorrow" else "Next review in ${it.reps} days" }
                                    }
                                    // The turn is replaced in the shared list so FEEDBACK and DONE
                                    // can read its answer and grade. The label is null for a turn
                                    // without a bank id or when recording failed. Otherwise reps
                                    // of 1 or less reads "Back tomorrow", and reps 3 reads "Next
                                    // review in 3 days".
                                    questions[index] = turn.copy(answer = transcript, feedback = fb, savedLabel = label)
                                    onStageChange(PracticeStage.FEEDBACK)
                                }
                                .onFailure { problem.value = ChatException.actionable(it).message }
                            busy.value = false
                        }
                    },
                    enabled = transcript.isNotBlank() && !isListening && !busy.value,
                ) { Text("Get feedback") }
                // Skipping moves on without a grade, so the turn keeps no feedback and DONE leaves
                // it out.
                TextButton(onClick = onNext) { Text("Skip") }
            }
            PracticeStage.FEEDBACK -> {
                val turn = questions.getOrNull(index) ?: return@Column
                // FEEDBACK needs a graded turn; a turn without feedback renders nothing.
                val fb = turn.feedback ?: return@Column
                Text(turn.question, style = type.titleMedium)
                // String.format uses the default locale, so the decimal separator may be a comma.
                Text("Score " + String.format("%.1f", fb.score) + " / 10", style = type.titleSmall)
                FeedbackSectionPanel(0, fb)
                FeedbackSectionPanel(1, fb)
                if (fb.better.isNotBlank()) Text("A stronger answer: ${fb.better}", style = type.bodyMedium)
                turn.savedLabel?.let { Text(it, style = type.bodySmall) }
                // Only the label depends on the position; onNext decides which stage follows.
                Button(onClick = onNext) { Text(if (index + 1 < total) "Next question" else "See results") }
            }
            PracticeStage.DONE -> {
                val answered = questions.filter { it.feedback != null }
                // Only graded turns count toward the average, and none gives 0.0. Scores of 6.0
                // and 8.5 average 7.25, which shows as 7.3.
                val avg = if (answered.isEmpty()) 0.0 else answered.map { it.feedback!!.score }.average()
                Text("${answered.size} answered · average " + String.format("%.1f", avg) + " / 10", style = type.titleMedium)
                // Numbering runs over graded turns only, so skipped questions leave no gaps.
                answered.forEachIndexed { i, t ->
                    Text("${i + 1}. ${t.question} · " + String.format("%.1f", t.feedback!!.score), style = type.bodyMedium)
                }
                // A fresh practice route is opened rather than returning to setup.
                TextButton(onClick = { nav.openRoute(PracticeRoute()) }) { Text("Back to practice") }
            }
        }
    }
}
