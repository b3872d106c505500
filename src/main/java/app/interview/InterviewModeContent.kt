/*
 * Renders the interview-practice screen as one scrolling column whose content is chosen by
 * phaseState: a setup form, the answer screen for the current question, feedback on that answer,
 * and a summary of all scored answers. Every value it shows lives in a state holder passed into
 * the constructor. The composable reads those holders to decide what to draw and writes them
 * straight from input callbacks. Button handlers such as startInterview, submitAnswer,
 * nextQuestion and skipQuestion receive the same holders. questionPager indexes into questions in
 * the answer and feedback phases. The summary reads the feedback stored on each question.
 */
package app.interview

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.actions2.ActionHandler
import app.icons.AppIcons
import app.jobs.ui.ActionButton
import app.jobs.ui.AppCard
import app.jobs.ui.AppFloatingAction
import app.jobs.ui.PrimaryButton
import app.menu.NavController
import app.theme.HeaderAccents
import com.fenlelix.onecareer.feature.practice.InterviewModeRoute
import kotlinx.coroutines.CoroutineScope

/**
 * The class keeps no state of its own. Each field is a state holder, a collaborator or a callback
 * shared with the caller, so any write made here is seen wherever the caller reads the same
 * holder.
 */
class InterviewModeContent(
    val modeState: MutableState<String>,
    val aiTopicState: MutableState<String>,
    val companyState: MutableState<String>,
    val countState: MutableState<String>,
    val coroutineScope: CoroutineScope,
    val speechInput: SpeechInput,
    val questionSource: JobsViewModel,
    val totalQuestions: Int,
    val noteSheetState: ActionHandler,
    val readAloudState: MutableState<Boolean>,
    val questions: SnapshotStateList<InterviewQuestion>,
    val micListening: MutableState<Boolean>,
    val transcriptState: MutableState<String>,
    val noteRepository: NavController,
    val route: InterviewModeRoute,
    val phaseState: MutableState<AnswerPhase>,
    val errorState: MutableState<String?>,
    val isScoring: MutableState<Boolean>,
    val questionPager: MutableIntState,
    val hintState: MutableState<String?>,
    val progressState: MutableState<Boolean>,
    val micLevel: MutableState<Float>,
    val onMicToggle: () -> Unit,
    val liveTranscript: MutableState<String?>,
    val micEnabled: MutableState<Boolean>,
    val typedAnswer: MutableState<String>,
) {

    /**
     * The invoke operator lets an instance be called like a composable, as content(pad), with the
     * padding supplied by the surrounding scaffold.
     */
    @Composable
    operator fun invoke(pad: PaddingValues) {
        // Modifier order matters here. The outer padding keeps the scroll area inside the scaffold
        // insets, and the 16.dp padding comes after verticalScroll, so it scrolls along with the
        // content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(pad)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Only the block for the current phase is composed, so changing phaseState replaces
            // the whole column content on the next recomposition.
            when (phaseState.value) {
                AnswerPhase.INTRO -> {
                    AppFloatingAction(
                        title = "Answer out loud, like the real thing",
                        subtitle = "Interview mode",
                        body = "The phone asks, you speak, AI gives honest feedback. Nothing you say is recorded — only the text is used.",
                        icon = AppIcons.interviewMode,
                        accent = HeaderAccents.Practice,
                    )
                    // Each pair maps the key stored in modeState to its label. The rest of the
                    // screen compares modeState against the keys "ai" and "bank", never against
                    // the labels.
                    ActionButton(options = listOf(
                        "ai" to "AI interviewer",
                        "bank" to "My practice questions",
                    ), selected = modeState.value, onSelect = { modeState.value = it })
                    // Any value other than "ai" falls to the practice-bank text, including a
                    // modeState that starts out as something other than the two keys.
                    if (modeState.value == "ai") {
                        OutlinedTextField(
                            value = aiTopicState.value,
                            onValueChange = { aiTopicState.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = InterviewModeSlots.topicLabel,
                            singleLine = true,
                        )
                        OutlinedTextField(
                            value = companyState.value,
                            onValueChange = { companyState.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = InterviewModeSlots.companyLabel,
                            singleLine = true,
                        )
                    } else Text(
                        text = "Uses the questions due in your daily practice. Each answer also updates when you'll see it again.",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // The chosen count is only stored in countState here. The progress bar and the
                    // hasNext check below read totalQuestions, a separate constructor value.
                    Text(text = "How many questions", style = MaterialTheme.typography.titleSmall)
                    ActionButton(options = listOf(
                        "3" to "3",
                        "5" to "5",
                        "8" to "8",
                    ), selected = countState.value, onSelect = { countState.value = it })
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = "Read questions aloud",
                            modifier = Modifier.weight(weight = 1.0f, fill = true),
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        // The explicit Switch role lets accessibility services announce the
                        // control as a toggle.
                        Switch(
                            checked = readAloudState.value,
                            onCheckedChange = { readAloudState.value = it },
                            modifier = Modifier.semantics { role = Role.Switch },
                        )
                    }
                    // The error is read into a local so the smart cast to non-null holds for the
                    // Text call. The answer and feedback phases repeat the same pattern.
                    val error = errorState.value
                    if (error != null) Text(
                        text = error, color = MaterialTheme.colorScheme.error,
                    )
                    // The label and the loading spinner both follow isScoring, so the button shows
                    // its busy state while startInterview works with the shared holders passed to
                    // it.
                    PrimaryButton(
                        text = if (isScoring.value) "Getting ready…" else "Start interview",
                        onClick = {
                            startInterview(
                                coroutineScope, isScoring, errorState, questions, speechInput, questionSource,
                                totalQuestions, questionPager, modeState, hintState, aiTopicState, companyState,
                                noteSheetState, phaseState, readAloudState,
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                        loading = isScoring.value,
                        // Practice-bank mode needs no topic; AI mode needs one
                        enabled = modeState.value == "bank" || aiTopicState.value.isNotBlank(),
                    )
                    Text(
                        text = "Needs internet. Each scored answer uses AI credits, like on the website.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                AnswerPhase.ANSWER -> {
                    // getOrNull returns null instead of throwing when the pager index is past the
                    // end of questions, so CurrentQuestion can receive a null question.
                    val q = questions.getOrNull(index = questionPager.intValue)
                    // Progress counts the current question as reached. Index 0 of 5 shows 0.2 and
                    // index 4 shows 1.0. This assumes totalQuestions is above zero. Practice-bank
                    // mode is also capped by questions.size, as for hasNext.
                    LinearProgressIndicator(
                        progress = {
                            val shownTotal = if (modeState.value == "bank") {
                                // coerceAtLeast(1) keeps the divisor above zero when the bank list
                                // is empty. For example, with totalQuestions 8 and 3 bank
                                // questions, shownTotal is 3, so index 1 shows 2/3.
                                minOf(totalQuestions, questions.size.coerceAtLeast(1))
                            } else {
                                totalQuestions
                            }
                            (questionPager.intValue + 1).toFloat() / shownTotal.toFloat()
                        },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // The current question, or null, goes to CurrentQuestion together with
                    // speechInput and progressState.
                    AppCard(containerColor = MaterialTheme.colorScheme.secondaryContainer) {
                        CurrentQuestion(q, speechInput, progressState)
                    }
                    // The mic button pulses with the input level while listening
                    val pulseScale by animateFloatAsState(
                        targetValue = if (micListening.value) 1.0f + 0.25f * micLevel.value else 1.0f,
                        label = "mic",
                    )
                    // The icon is scaled by pulseScale. When micLevel is 0.4 while listening, the
                    // target is 1.0 + 0.25 × 0.4 = 1.1, and animateFloatAsState eases toward it
                    // instead of jumping. The scale modifier does not change the 88.dp layout
                    // size, so the pulse never shifts surrounding content.
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        // Tapping calls toggleMic with speechInput, the onMicToggle callback and
                        // micListening. The container colour switches to the error colour while
                        // listening.
                        FilledIconButton(
                            onClick = { toggleMic(speechInput, onMicToggle, micListening) },
                            modifier = Modifier.size(88.dp).scale(pulseScale),
                            shape = CircleShape,
                            colors = IconButtonDefaults.filledIconButtonColors(
                                containerColor = if (micListening.value) MaterialTheme.colorScheme.error
                                else MaterialTheme.colorScheme.primary,
                            ),
                        ) {
                            MicIcon(micListening)
                        }
                    }
                    // The polite live region makes screen readers announce the prompt when it
                    // changes between listening, empty and has-text states, without interrupting
                    // current speech.
                    Text(
                        text = if (micListening.value) "Listening… tap to stop"
                        else if (transcriptState.value.isBlank()) "Tap the mic and answer out loud"
                        else "Tap the mic to add more",
                        modifier = Modifier.fillMaxWidth().semantics { liveRegion = LiveRegionMode.Polite },
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelLarge,
                    )
                    // liveTranscript takes priority whenever it is non-null. The microphone-off
                    // notice appears only when liveTranscript is null and micEnabled is false.
                    // Otherwise nothing is shown.
                    val micMessage = liveTranscript.value
                        ?: if (!micEnabled.value) "Microphone is off — you can type your answer below." else null
                    if (micMessage != null) Text(
                        text = micMessage,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // Recognised text followed by the words still being recognised
                    val answerText = transcriptState.value + if (typedAnswer.value.isBlank()) {
                        ""
                    } else {
                        (if (transcriptState.value.isBlank()) "" else " ") + typedAnswer.value
                    }
                    OutlinedTextField(
                        value = answerText,
                        onValueChange = { editAnswer(speechInput, micListening, it) },
                        modifier = Modifier.fillMaxWidth(),
                        readOnly = micListening.value,
                        label = InterviewModeSlots.answerLabel,
                        supportingText = InterviewModeSlots.answerHint,
                        minLines = 5,
                    )
                    val error = errorState.value
                    if (error != null) Text(
                        text = error, color = MaterialTheme.colorScheme.error,
                    )
                    // The enabled check reads only transcriptState, not typedAnswer. The button
                    // turns on once the call on that text returns 20 or more.
                    PrimaryButton(
                        text = if (isScoring.value) "Scoring…" else "Done — get feedback",
                        onClick = {
                            submitAnswer(
                                questions, speechInput, coroutineScope, questionPager, transcriptState, isScoring,
                                errorState, questionSource, aiTopicState, companyState, noteSheetState, phaseState,
                                readAloudState,
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                        loading = isScoring.value,
                        enabled = io.github.jan.supabase.realtime.a_2.c(transcriptState.value) >= 20,
                    )
                    // Skip passes the same holders and collaborators as nextQuestion below, so
                    // both buttons work from the same pager, mode and question-list state.
                    OutlinedButton(
                        onClick = {
                            skipQuestion(
                                speechInput, questions, totalQuestions, coroutineScope, questionPager, modeState,
                                phaseState, isScoring, questionSource, aiTopicState, companyState, readAloudState,
                                errorState,
                            )
                        },
                        modifier = Modifier.fillMaxWidth().height(48.dp),
                        content = InterviewModeSlots.skipLabel,
                    )
                }
                AnswerPhase.FEEDBACK -> {
                    // The question is looked up again by pager index. If it is missing or has no
                    // feedback yet, the cards are skipped, but the error and navigation buttons
                    // still render.
                    val q = questions.getOrNull(index = questionPager.intValue)
                    val feedback = q?.feedback
                    if (feedback != null) {
                        AppCard { FeedbackScore(feedback, q) }
                        if (feedback.strengths.isNotEmpty()) {
                            AppCard { StrengthsList(feedback) }
                        }
                        if (feedback.improvements.isNotEmpty()) {
                            AppCard { ImprovementsList(feedback) }
                        }
                        // The sample-answer toggle exists only when the feedback carries a
                        // non-blank sample answer. Otherwise nothing is drawn for it.
                        if (!feedback.sampleAnswer.isBlank()) {
                            // Collapsed again whenever the question changes
                            val showAnswer = remember(questionPager.intValue) { mutableStateOf(false) }
                            TextButton(
                                onClick = { showAnswer.value = !showAnswer.value },
                                modifier = Modifier.fillMaxWidth().height(48.dp),
                            ) {
                                SampleAnswerToggleLabel(showAnswer)
                            }
                            if (showAnswer.value) {
                                AppCard { SampleAnswer(feedback, speechInput) }
                            }
                        }
                    }
                    val error = errorState.value
                    if (error != null) Text(
                        text = error, color = MaterialTheme.colorScheme.error,
                    )
                    // This check decides the button label, and it follows the same caps as the
                    // progress bar. For example, with totalQuestions 5 in bank mode with 3
                    // questions at index 2: 3 < 5 holds but 3 < 3 fails, so the label reads "See
                    // my results".
                    val hasNext = questionPager.intValue + 1 < totalQuestions &&
                        (modeState.value != "bank" || questionPager.intValue + 1 < questions.size)
                    PrimaryButton(
                        text = if (hasNext) "Next question" else "See my results",
                        onClick = {
                            nextQuestion(
                                speechInput, questions, totalQuestions, coroutineScope, questionPager, modeState,
                                phaseState, isScoring, questionSource, aiTopicState, companyState, readAloudState,
                                errorState,
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                        loading = isScoring.value,
                    )
                    // Retry hands retryQuestion the looked-up question, which may be null when the
                    // pager index is out of range.
                    OutlinedButton(
                        onClick = { retryQuestion(speechInput, q, phaseState) },
                        modifier = Modifier.fillMaxWidth().height(48.dp),
                        content = InterviewModeSlots.retryLabel,
                    )
                }
                AnswerPhase.SUMMARY -> {
                    // Only questions that received feedback contribute a score. For example,
                    // scores 6 and 8 average to 7.0. An empty list gives 0.0 rather than the NaN
                    // that average() returns for no elements.
                    val scores = questions.mapNotNull { it.feedback?.score }
                    val average = if (scores.isEmpty()) 0.0 else scores.average()
                    AppCard { AverageScore(average, scores) }
                    // The index counts positions in the filtered list, so unscored questions leave
                    // no gaps. Feedback on questions 0 and 2 yields indices 0 and 1.
                    questions.filter { it.feedback != null }.forEachIndexed { index, item ->
                        AppCard { QuestionResult(index, item) }
                    }
                    // The note action uses noteRepository and the screen's route, and touches none
                    // of the question state.
                    PrimaryButton(
                        text = "Add a note to my interview",
                        onClick = { addInterviewNote(noteRepository, route) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // Restart receives only the question list, the pager and the phase holder.
                    // Mode, topic, company and count are not passed to it.
                    OutlinedButton(
                        onClick = { restartInterview(questions, questionPager, phaseState) },
                        modifier = Modifier.fillMaxWidth().height(48.dp),
                        content = InterviewModeSlots.restartLabel,
                    )
                }
            }
        }
    }
}
