/*
 * Shows one exam result as a panel: a score ring, a headline, the pass-mark line, any XP gained,
 * an optional note and advice that depends on the exam mode. Body draws the contents into the
 * caller's column. Item wraps Body in an OcPanel tinted by the pass flag, so the result can sit in
 * a lazy list. The class holds no state and reads everything from its constructor values.
 */
package app.assess

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui3.OcPanel
import app.ui3.ScoreRing
import com.fenlelix.onecareer.feature.assess.CertExam
import com.fenlelix.onecareer.feature.assess.ExamSubmitResult

internal class ExamResultContent(
    private val note: String?,
    private val exam: CertExam,
    private val passed: Boolean,
    private val score: Int,
    private val result: ExamSubmitResult?,
) {
    @Composable
    fun ColumnScope.Body() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // ScoreRing gets a fraction, so a score of 75 draws 0.75 of the ring with "75%" as its
            // text.
            ScoreRing(score / 100f, size = 96.dp, text = "$score%", label = "score")
            Spacer(Modifier.width(16.dp))
            // weight(1f) gives the text column the width left beside the ring. The polite live
            // region lets accessibility services announce the result text when it changes.
            Column(Modifier.weight(1f).semantics { liveRegion = LiveRegionMode.Polite }) {
                // Training exams show the score with a mode label instead of pass or fail. Mode
                // "mock" with score 80 gives "Mock score 80%", and any other training mode reads
                // "Practice".
                val headline = if (exam.training) {
                    val label = if (exam.mode == "mock") "Mock" else "Practice"
                    "$label score $score%"
                } else if (passed) "You passed!" else "Not this time"
                Text(headline, style = MaterialTheme.typography.headlineSmall)
                // Status "expired" explains that the timer ended the exam. Any other status reads
                // "submitted".
                Text(
                    "Pass mark ${exam.passMark}% · " +
                        if (exam.status == "expired") "time ran out, saved answers were scored" else "submitted",
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The XP line appears only when a result exists and its xpGained is above zero, so
                // a null or zero value shows nothing.
                result?.xpGained?.takeIf { it > 0 }?.let {
                    Text(
                        "+$it XP",
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
        }
        note?.let { Text(it, modifier = Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyMedium) }
        // The advice depends on the mode first. A mock picks its message by the pass flag,
        // practice always shows the training-path text, and any other mode shows advice only when
        // failed.
        if (exam.mode == "mock") {
            val pass = exam.passMark
            val msg =
                if (passed) "That's above the $pass% pass mark. You're ready for the real exam." else "The real exam needs $pass%. Review the answers below and try another practice set."
            Text(msg, modifier = Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyMedium)
        } else if (exam.mode == "practice") {
            Text(
                "Practice sets count toward your training path: 3 practice sets and a passed mock make you “Trained” with 20% off the exam.",
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.bodyMedium,
            )
        } else if (!passed) {
            // Real exam that was not passed.
            Text(
                "Practise with the training path and review the answers below. You can retake it after 3 days at half price.",
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    @Composable
    fun LazyItemScope.Item() {
        // Passed results use primaryContainer so they stand out, and the rest use the neutral
        // surfaceContainerHighest.
        OcPanel(
            color = if (passed) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainerHighest,
        ) { Body() }
    }
}
