/*
 * Builds the body of a skill exam card as a ColumnScope lambda: a header with name, level line and
 * status badge, then an expiry line, an optional training-path section, a tip, any error, and one
 * action control chosen by the card's action type. Eligibility supplies size, certificate, fee,
 * training and retry data, and the card supplies name, level, badge and action. The training
 * buttons get the shared scope, repository, loading state and error state so they can start runs.
 * Any message they write to errorState is read back here and shown above the action.
 * trainingProgress turns the practice count and the mock result into a 0..1 fraction for the
 * progress bar.
 */
package app.assess

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ai.ui.HapticHelper
import app.display.ActionCallback
import app.display.formatDate
import app.display.parseLocalDate
import app.feature.Navigator
import app.ui.theme.Accent
import app.ui3.PrimaryButton
import app.ui3.StatusBadge
import com.fenlelix.onecareer.feature.assess.CertExamRunRoute
import com.fenlelix.onecareer.feature.assess.Eligibility
import com.fenlelix.onecareer.feature.assess.ExamAttemptRepository
import com.fenlelix.onecareer.feature.assess.FeeDiscount
import com.fenlelix.onecareer.feature.assess.SkillExamCard
import com.fenlelix.onecareer.feature.assess.Training
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a lambda rather than drawing directly, so the caller places it inside its own Column.
 * onStartExam is called only from the take-exam button, while training runs start through
 * TrainingActions.
 */
@OptIn(ExperimentalLayoutApi::class)
fun skillExamCardPanel(
    eligibility: Eligibility,
    passPct: Int,
    card: SkillExamCard,
    navigator: Navigator,
    onStartExam: () -> Unit,
    dateFormatter: ActionCallback,
    scope: CoroutineScope,
    examRoute: ExamAttemptRepository,
    feedback: HapticHelper,
    loadingState: MutableState<String?>,
    errorState: MutableState<String?>
): @Composable ColumnScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text column the row's remaining width, so the badge keeps its
        // natural size at the end.
        Column(Modifier.weight(1f)) {
            Text(card.name, style = MaterialTheme.typography.titleLarge)
            val levelLabel = levelName(card.level)
            // A null size shows as a dash instead of the text "null".
            val size = eligibility.size ?: "–"
            val level = card.level
            // Out-of-range levels, negatives included, give an empty minutes field instead of
            // throwing; with a three-entry levelMinutes, level 5 shows " min" with no number.
            val minutes = if (level >= 0 && level < levelMinutes.size) levelMinutes[level] else ""
            val modeStr = "$levelLabel · $size questions · $minutes min · pass $passPct%"
            Text(
                modeStr,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // The colour depends on the exact label text, so any other string, including one with
        // different casing, falls back to neutral.
        val badge = card.badge
        if (badge != null) {
            StatusBadge(
                badge,
                when (badge) {
                    "Certified" -> Accent.SUCCESS
                    "Expired" -> Accent.DANGER
                    "Renew soon" -> Accent.WARNING
                    else -> Accent.NEUTRAL
                }
            )
        }
    }
    if (eligibility.certificate != null && eligibility.expiresAt != null) {
        // Only the first ten characters are parsed, which cuts a date-time string down to its date
        // part; if parsing returns null, the line is left out.
        val date: LocalDate? = parseLocalDate(eligibility.expiresAt.take(10))
        if (date != null) {
            Text(
                (if (eligibility.expired) "Expired " else "Valid until ") + formatDate(date, dateFormatter),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
    val training: Training? = eligibility.training
    // The training path shows until certified, and again once renewal is due.
    if ((eligibility.certificate == null || eligibility.renewalDue) && training != null) {
        Spacer(Modifier.height(10.dp))
        // A missing mock score counts as 0, so the mock half is unmet unless passPct is 0 or
        // below.
        val mockPassed = (training.bestMockPct ?: 0) >= passPct
        Text(
            "Training path" + (if (training.completed) " · Trained ✓ 20% off" else ""),
            style = MaterialTheme.typography.titleSmall
        )
        // The same fraction feeds both the drawn bar and its semantics range, so accessibility
        // services report what is shown.
        LinearProgressIndicator(
            progress = { trainingProgress(training, mockPassed) },
            modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp).semantics {
                progressBarRangeInfo = ProgressBarRangeInfo(trainingProgress(training, mockPassed), 0f..1f)
            }
        )
        val done: Int = training.practiceDone
        // Optional parts fall back to fixed text. For example, 2 of 5 sets with a best of 80 and
        // no mock reads "2/5 practice sets · best 80% · mock not taken".
        val bestPractice = training.bestPracticePct?.let { " · best $it%" } ?: ""
        val mock = training.bestMockPct?.let { "best $it% (need $passPct%)" } ?: "not taken"
        Text(
            "$done/${training.practiceNeeded} practice sets$bestPractice · mock $mock",
            style = MaterialTheme.typography.bodySmall
        )
        // FlowRow wraps the training buttons onto new lines when they don't fit the width.
        FlowRow(
            modifier = Modifier.padding(top = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The shared loading and error states let these buttons mark a run as busy and report
            // failures, which appear in the error line further down.
            TrainingActions(
                eligibility,
                scope,
                examRoute,
                card,
                feedback,
                navigator,
                training,
                loadingState,
                errorState
            )
        }
    }
    if (eligibility.certificate == null && !card.ready) {
        // Shown only to users without a certificate whose card is not yet marked ready.
        Text(
            "Tip: a skill pulse of 70+ in weekly challenges means you're likely to pass.",
            modifier = Modifier.padding(top = 6.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
    val err = errorState.value
    if (err != null) {
        // Shows whatever message was last written to errorState, for example by a failed training
        // start.
        Text(err, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
    }
    Spacer(Modifier.height(10.dp))
    when (val action = card.action) {
        is ContinueAction -> {
            // The run's mode picks the wording, and unknown modes read "exam". Tapping reopens the
            // existing run by its id rather than starting a new one.
            PrimaryButton(
                text = "Continue your " +
                        when (action.mode) {
                            "practice" -> "practice"

                            "mock" -> "mock exam"

                            else -> "exam"
                        },
                modifier = Modifier.fillMaxWidth(),
                onClick = { navigator.openRoute(CertExamRunRoute(action.runId)) }
            )
        }

        is ViewCertificateAction -> {
            // Opens the route carried by the action itself.
            OutlinedButton(
                onClick = { navigator.openRoute(action.route) },
                modifier = Modifier.height(48.dp)
            ) {
                Text("View certificate")
            }
        }

        is TakeExamAction -> {
            // gross is the undiscounted price, shown as "was" only when it is strictly above the
            // credits charged. For example, fullPrice 100 and credits 80 gives "Take the exam · 80
            // credits (was 100)", while an equal or null price adds nothing.
            val gross: Int? = eligibility.fee?.fullPrice
            val credits: Int = action.credits
            val label = (if (action.renew) "Renew certificate" else "Take the exam") +
                    " · $credits credits" +
                    (if (gross != null && gross > credits) " (was $gross)" else "")
            PrimaryButton(
                text = label,
                modifier = Modifier.fillMaxWidth(),
                onClick = { onStartExam() }
            )
            // An empty discount list becomes null, so no empty row is laid out.
            val feeBreakdown = eligibility.fee?.discounts?.takeIf { it.isNotEmpty() }
            if (feeBreakdown != null) {
                FlowRow(
                    modifier = Modifier.padding(top = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    for (discount: FeeDiscount in feeBreakdown) {
                        // A zero percent is left out, so a rule with only a note reads "rule —
                        // note".
                        Text(
                            discount.rule +
                                    (if (discount.percent != 0) " −${discount.percent}%" else "") +
                                    (discount.note?.let { " — $it" } ?: ""),
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }

        // The reason shown follows a fixed order: a known retry date first, then the limit of
        // three attempts in 30 days, then a generic message.
        UnavailableAction -> {
            val at = eligibility.retryAt
            val text = if (at != null) {
                val d: LocalDate? = parseLocalDate(at.take(10))
                // If the retry date can't be parsed, the raw string is shown instead.
                val label = d?.let { formatDate(it, dateFormatter) } ?: at
                "You can retake it on $label."
            } else if (eligibility.attempts30d >= 3) {
                "You've used 3 attempts this month. Try again later."
            } else {
                "Not available right now."
            }
            Text(
                text,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

// Practice sets count for half of the training path, a passing mock exam for the other half.
private fun trainingProgress(training: Training, mockPassed: Boolean): Float {
    // A requirement of zero or below counts practice as complete and avoids dividing by zero.
    val practice = if (training.practiceNeeded > 0) {
        // Capped at 1, so extra sets can't push practice past its half.
        minOf(training.practiceDone.toFloat() / training.practiceNeeded, 1f)
    } else {
        1f
    }
    // For example, 3 of 6 sets with no passing mock gives (0.5 + 0) / 2 = 0.25, and all sets plus
    // a passed mock gives 1.0.
    return (practice + if (mockPassed) 1f else 0f) / 2f
}
