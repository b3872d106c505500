/*
 * Lays out one question of a timed certification exam. The screen shows an optional dismissable
 * message, a strip with one bar per exam question, a header with position, type and countdown, a
 * time progress bar, the question text, optional code, the answer input and a hint once time runs
 * out. The composable holds no state of its own and reads everything from CertRunUi, the exam and
 * the passed-in timer values. Per-question data in s.answers and s.remainingSeconds is indexed by
 * question position and read with getOrNull, so a list that is too short counts as missing. Answer
 * edits and message dismissal are forwarded to AssessViewModel.
 */
package app.assess

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.Palette
import app.ui3.AnswerValidator
import app.ui3.InsetsHelper
import app.ui3.NormalizeStatus
import app.ui3.PlainMessage
import com.fenlelix.onecareer.feature.assess.CertExam
import com.fenlelix.onecareer.feature.assess.ExamQuestion

/**
 * timeUp and secondsLeft come from the caller rather than from s, so the timer text, the input
 * lock and the hint follow them, while the segment strip reads s.remainingSeconds.
 */
@Composable
@Suppress("LongParameterList")
internal fun CertQuestionContent(
    pad: PaddingValues,
    s: CertRunUi,
    secondsLeft: Int,
    question: ExamQuestion,
    timeUp: Boolean,
    viewModel: AssessViewModel,
    exam: CertExam
) {
    // System-bar insets are applied on top of the scaffold padding, and 16dp of inner padding is
    // added after that.
    Column(
        modifier = InsetsHelper.applyInsets(
            Modifier
                .fillMaxSize()
                .padding(pad),
            InsetsHelper.systemBars()
        )
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The banner appears only while idMessage is non-null, and dismissing it goes through
        // viewModel.dismissIdMessage.
        s.idMessage?.let { msg ->
            PlainMessage(
                onDismiss = viewModel::dismissIdMessage,
                color = MaterialTheme.colorScheme.secondaryContainer
            ) {
                Text(text = msg)
            }
        }

        // One segment per question
        Row(horizontalArrangement = Arrangement.spacedBy(3.dp)) {
            exam.getQuestions().forEachIndexed { i, q ->
                val isCurrent = i == s.currentIndex

                // A position with no stored answer passes null to the validator.
                val hasAnswer = AnswerValidator.isAnswerValid(q, s.answers.getOrNull(i))

                // A missing remaining-time entry counts as 0, so that question is marked expired.
                val expired = (s.remainingSeconds.getOrNull(i) ?: 0) <= 0

                Box(
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .height(8.dp)
                        .padding(horizontal = 0.dp)
                        .semantics {
                            // The spoken state checks answered before time up and never mentions
                            // the current question, unlike the colour choice below.
                            contentDescription = "Question ${i + 1}: " + when {
                                hasAnswer -> "answered"
                                expired -> "time up"
                                else -> "not answered"
                            }
                        }
                ) {
                    // Colour precedence is current, then answered, then expired, then untouched.
                    // For example, an answered question whose time has run out shows the success
                    // colour.
                    val color = if (isCurrent) {
                        MaterialTheme.colorScheme.primary
                    } else if (hasAnswer) {
                        Palette.Success.color
                    } else if (expired) {
                        Palette.Danger.color.copy(alpha = 0.5f)
                    } else {
                        MaterialTheme.colorScheme.outlineVariant
                    }
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        shape = CircleShape,
                        color = color
                    ) {}
                }
            }
        }
        // This is the total question count used in the header, e.g. "Question 3 of 10".
        val size = exam.getQuestions().size
        // Meta + timer
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                modifier = Modifier
                    .weight(1f, fill = true),
                text = "Question ${s.currentIndex + 1} of $size · " + question.getType().label,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge
            )

            // The text switches to "Time up" from timeUp, but the colour depends only on
            // secondsLeft and turns to the error colour at 10 seconds or fewer.
            Text(
                text = if (timeUp) {
                    "Time up"
                } else {
                    NormalizeStatus(secondsLeft)
                },
                color = if (secondsLeft <= 10) {
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                },
                style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
            )
        }

        // Progress is the fraction of the question's time limit still left, and the bar turns red
        // below 20%. With a 60-second limit, 12 seconds (0.2) stays primary and 11 seconds (about
        // 0.18) turns red.
        LinearProgressIndicator(
            progress = { secondsLeft.toFloat() / question.getLimitSec() },
            modifier = Modifier.fillMaxWidth(),
            color = if (secondsLeft.toFloat() / question.getLimitSec() < 0.2f) {
                MaterialTheme.colorScheme.error
            } else {
                MaterialTheme.colorScheme.primary
            }
        )

        // Question
        Text(
            modifier = Modifier.semantics { heading() },
            text = question.getQuestion(),
            style = MaterialTheme.typography.titleLarge
        )

        // Code (read-only)
        question.getCode()?.takeIf { it.isNotBlank() }?.let { code ->
            CodeBlock(code)
        }

        // Input is disabled once time is up. Edits pass a key and value to updateAnswer, while
        // clearing always targets s.currentIndex.
        QuestionAnswerInput(
            question,
            s.answers.getOrNull(s.currentIndex),
            !timeUp,
            { key, value -> viewModel.updateAnswer(key, value) },
            { viewModel.clearAnswer(s.currentIndex) }
        )

        // Post-timeout hint
        if (timeUp) {
            // The polite live region lets accessibility services announce the timeout. The "saved"
            // note is added only when the stored answer passes AnswerValidator.
            Text(
                modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                text = "Time is up for this question" +
                    if (
                        AnswerValidator.isAnswerValid(
                            question,
                            s.answers.getOrNull(s.currentIndex)
                        )
                    ) {
                        "; your answer is saved."
                    } else {
                        "."
                    },
                color = MaterialTheme.colorScheme.error
            )
        }
    }
}
