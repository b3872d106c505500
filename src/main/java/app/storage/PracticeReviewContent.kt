/*
 * Renders the practice screen through one class that serves two roles, picked by which secondary
 * constructor built it. Kind 0 wraps the screen content in a pull-to-refresh box. Kind 1 draws the
 * question, answer field, AI feedback and grade buttons for one practice item. Both constructors
 * feed one private constructor whose loosely typed fields are reused with different meanings per
 * kind, and each render path casts them back. The review panel reads and writes MutableState
 * holders passed in by the caller, so typing, feedback requests and grading update those holders
 * and recomposition redraws the panel.
 */
package app.storage

import account.UserSession
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.fenlelix.onecareer.feature.practice.PracticeItem
import common.PracticeEvents
import common.PullRefreshBox
import components.ScoreRing
import io.github.jan.supabase.realtime.a_2
import kotlinx.coroutines.CoroutineScope
import model.PracticeUiState
import practice.AnswerEvaluator
import practice.AnswerFeedback
import practice.GradeScale
import theme.Palette
import kotlin.math.roundToInt

/**
 * Content of the practice screen: kind 0 renders the refreshable screen body inside the
 * scaffold padding, kind 1 renders the review panel for a single practice item.
 */
@Suppress("UNCHECKED_CAST")
class PracticeReviewContent private constructor(
    private val kind: Int,
    private val item: Any,
    private val answering: MutableState<*>,
    private val answer: MutableState<String>,
    private val busyMessage: MutableState<String>,
    private val events: PracticeEvents,
    private val autoAdvance: Boolean,
    private val errorMessage: MutableState<String?>,
    private val role: Any,
    private val scope: CoroutineScope,
    private val onGraded: Any,
    private val feedback: MutableState<AnswerFeedback?>,
    private val showDetails: MutableState<Boolean>,
    private val savedMessage: MutableState<String?>,
    private val startedAt: MutableState<Long>,
    private val evaluator: Any,
) {
    /**
     * Builds the kind 0 form. Arguments land in fields named for the review panel: viewModel goes
     * into item, uiState into answering, session into role, snackbarHostState into onGraded and
     * reviewState into evaluator. ScreenBody reads them back with casts that depend on this exact
     * placement.
     */
    constructor(
        events: PracticeEvents,
        viewModel: PracticeViewModel,
        snackbarHostState: SnackbarHostState,
        uiState: MutableState<PracticeUiState>,
        answer: MutableState<String>,
        busyMessage: MutableState<String>,
        errorMessage: MutableState<String?>,
        feedback: MutableState<AnswerFeedback?>,
        showDetails: MutableState<Boolean>,
        savedMessage: MutableState<String?>,
        startedAt: MutableState<Long>,
        reviewState: MutableState<*>,
        scope: CoroutineScope,
        session: UserSession,
        autoAdvance: Boolean,
    ) : this(
        0, viewModel, uiState, answer, busyMessage, events, autoAdvance, errorMessage, session, scope,
        snackbarHostState, feedback, showDetails, savedMessage, startedAt, reviewState,
    )

    /**
     * Builds the kind 1 form, where every field holds the value its name suggests. startedAt is a
     * MutableLongState, which ReviewPanel casts back before writing it or passing it on.
     */
    constructor(
        item: PracticeItem,
        answering: MutableState<Boolean>,
        startedAt: MutableLongState,
        answer: MutableState<String>,
        busyMessage: MutableState<String>,
        errorMessage: MutableState<String?>,
        scope: CoroutineScope,
        evaluator: AnswerEvaluator,
        role: String,
        feedback: MutableState<AnswerFeedback?>,
        events: PracticeEvents,
        showDetails: MutableState<Boolean>,
        savedMessage: MutableState<String?>,
        autoAdvance: Boolean,
        onGraded: (Int) -> Unit,
    ) : this(
        1, item, answering, answer, busyMessage, events, autoAdvance, errorMessage, role, scope,
        onGraded, feedback, showDetails, savedMessage, startedAt, evaluator,
    )

    /**
     * Dispatches on kind. The receiver is only read for kind 0, where it must be the PaddingValues
     * from the surrounding layout, or the cast throws ClassCastException. Any kind other than 0
     * renders the review panel.
     */
    @Composable
    operator fun invoke(receiver: Any) {
        when (kind) {
            0 -> ScreenBody(receiver as PaddingValues)
            else -> ReviewPanel()
        }
    }

    /**
     * Recovers the view model and UI state stored by the kind 0 constructor. A pull gesture calls
     * viewModel.refresh.
     */
    @Composable
    private fun ScreenBody(pad: PaddingValues) {
        val uiState = answering as MutableState<PracticeUiState>
        val viewModel = item as PracticeViewModel
        // The refresh indicator only shows while reloading data that is already on screen
        PullRefreshBox(uiState.value.isLoading && uiState.value.data != null, viewModel::refresh) {
            // The casts of role, onGraded and evaluator undo the field reuse of the kind 0
            // constructor, restoring the session, snackbar host and review state.
            PracticeScreenContent(
                pad, answer, busyMessage, events, uiState, autoAdvance, errorMessage, role as UserSession,
                viewModel, scope, onGraded as SnackbarHostState, feedback, showDetails, savedMessage, startedAt,
                evaluator as MutableState<*>,
            )
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun ReviewPanel() {
        // Both casts hold only for objects made by the kind 1 constructor.
        val practiceItem = item as PracticeItem
        val answering = answering as MutableState<Boolean>

        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            PracticeItemTags(practiceItem)
        }
        Spacer(Modifier.height(8.dp))
        Text(practiceItem.question, style = MaterialTheme.typography.titleMedium)

        // Until the user taps start, only the tags and question are shown, and the early return
        // skips composing the answer field, feedback and grade controls. Tapping records the
        // wall-clock start time in startedAt, which is later handed to GradeButtons.
        if (!answering.value) {
            TextButton(onClick = {
                answering.value = true
                (startedAt as MutableLongState).longValue = System.currentTimeMillis()
            }) {
                Text("Start answering")
            }
            return
        }

        Spacer(Modifier.height(8.dp))
        OutlinedTextField(
            value = answer.value,
            onValueChange = { answer.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Your answer") },
            placeholder = { Text("Write your answer here") },
            minLines = 4,
        )

        // A null list and an empty list both hide the follow-up line; otherwise entries are joined
        // with a middle dot.
        val followUps = practiceItem.followUps?.takeIf { it.isNotEmpty() }
        if (followUps != null) {
            Text(
                "Likely follow-ups: " + followUps.joinToString(" \u00b7 "),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // Tapping asks requestFeedback to evaluate the answer using the evaluator and role. The
        // button stays disabled while busyMessage holds any text, and until a_2.c applied to the
        // answer returns at least 20.
        Button(
            onClick = {
                requestFeedback(
                    scope, busyMessage, errorMessage, evaluator as AnswerEvaluator, role as String, practiceItem,
                    answer, events, feedback,
                )
            },
            modifier = Modifier.padding(top = 6.dp).height(48.dp),
            enabled = busyMessage.value.isEmpty() && a_2.c(answer.value) >= 20,
        ) {
            FeedbackButtonLabel(feedback, busyMessage)
        }

        val result = feedback.value
        if (result != null) {
            // The polite live region lets accessibility services announce the feedback when it
            // appears, without interrupting current speech.
            Column(Modifier.padding(top = 8.dp).semantics { liveRegion = LiveRegionMode.Polite }) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Progress is the score over ten clamped to 0..1, while the label is the
                    // rounded score. A score of 7.5 gives progress 0.75 and label 8. A score of 12
                    // gives a full ring labelled 12.
                    ScoreRing(
                        progress = (result.score / 10).toFloat().coerceIn(0f, 1f),
                        size = 56.dp,
                        strokeWidth = 6.dp,
                        label = result.score.roundToInt().toString(),
                    )
                    Spacer(Modifier.padding(start = 12.dp))
                    Text("out of 10", style = MaterialTheme.typography.bodyMedium)
                }
                // Each list heading appears only when its list has entries.
                if (result.strengths.isNotEmpty()) {
                    Text(
                        "What went well",
                        color = Palette.Default.success,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    for (point in result.strengths) {
                        Text("\u2022 $point", style = MaterialTheme.typography.bodySmall)
                    }
                }
                if (result.improvements.isNotEmpty()) {
                    Text(
                        "Improve",
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    for (point in result.improvements) {
                        Text("\u2022 $point", style = MaterialTheme.typography.bodySmall)
                    }
                }
                // The details toggle appears only for non-blank details. showDetails is held by
                // the caller, so the open or closed choice outlives this composition.
                if (!result.details.isBlank()) {
                    TextButton(onClick = { showDetails.value = !showDetails.value }) {
                        Text(if (showDetails.value) "Hide details" else "Show details")
                    }
                    if (showDetails.value) {
                        Text(result.details, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }

        // With no feedback there is no suggestion, and the prompt ends at the question. Otherwise
        // GradeScale.suggest maps the score to a grade value, and first looks up that grade's
        // label. first throws NoSuchElementException if no entry in GradeScale.grades has that
        // value.
        val suggestedGrade = feedback.value?.let { GradeScale.suggest(it.score) }
        val suggestion = suggestedGrade?.let { grade ->
            " AI suggests \u201c${GradeScale.grades.first { it.value == grade }.label}\u201d."
        } ?: ""
        Text(
            "How did you do?" + suggestion,
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.typography.labelLarge,
        )
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // GradeButtons receives the suggestion, which is null without feedback. It also gets
            // the same state holders the panel uses, plus onGraded cast back to its Int callback
            // type.
            GradeButtons(
                suggestedGrade, busyMessage, errorMessage, scope, evaluator as AnswerEvaluator, practiceItem, answer,
                feedback, startedAt as MutableLongState, savedMessage, events, autoAdvance,
                onGraded as (Int) -> Unit,
            )
        }

        // A non-null savedMessage shows a confirmation line announced through a polite live
        // region.
        val saved = savedMessage.value
        if (saved != null) {
            Text(
                "Saved \u00b7 $saved",
                modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                color = MaterialTheme.colorScheme.primary,
            )
        }
        // The error line shows whenever errorMessage is non-null, independently of the saved line,
        // so both can appear together.
        val error = errorMessage.value
        if (error != null) {
            Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
    }
}
