/*
 * Composable pieces of an exam flow: a two-step submit confirmation, a label/value row, and a
 * dialog shown before starting. The submit confirmation keeps its current step in rememberSaveable
 * state, so the step survives recreation of the composition. Each dialog wraps a panel from
 * ExamPanels in an ActionButton. In the dialogs, the callback given as the ActionButton's second
 * argument does nothing while isLocked is true.
 */
package app.assess.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.assess.ExamPanels
import app.assess.ReviewSummary
import app.jobs.ui.ActionButton

@Composable
fun showSubmitConfirmation(
    summary: ReviewSummary,
    isLocked: Boolean,
    onReturn: () -> Unit,
    onSubmit: () -> Unit,
) {
    // Step 1 reviews the answers; any other step asks for the final confirmation.
    var step by rememberSaveable { mutableIntStateOf(1) }
    when (step) {
        1 -> {
            // On step 1 the button callback leaves through onReturn, and the status panel's onNext
            // moves the flow to step 2.
            ActionButton("Review Before Submission", { if (!isLocked) onReturn() }, isWide = false) {
                ExamPanels.renderStatusPanel(summary, onReturn, onNext = { step = 2 })
            }
        }

        else -> {
            // On step 2 the button callback goes back to step 1 rather than leaving, so the review
            // panel appears again.
            ActionButton("Confirm Final Submission", { if (!isLocked) step = 1 }, isWide = false) {
                ExamPanels.renderFinalConfirmation(isLocked, onSubmit, onBack = { step = 1 })
            }
        }
    }
}

@Composable
fun showInfoRow(
    label: String,
    value: String,
    highlighted: Boolean = false,
    muted: Boolean = false,
    bodyColor: Boolean = false,
) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The label takes weight 1f and fills the free width, which pushes the value text to the
        // row's end.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            text = value,
            color = when {
                // muted is checked before highlighted, so a value with both flags set takes the
                // error colour.
                muted -> MaterialTheme.colorScheme.error
                highlighted -> MaterialTheme.colorScheme.tertiary
                else -> MaterialTheme.colorScheme.onSurface
            },
            style = if (bodyColor) {
                MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium, fontFamily = FontFamily.Monospace)
            } else {
                MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium)
            },
        )
    }
}

@Composable
fun showStartExamDialog(
    isLocked: Boolean,
    questionCount: Int?,
    summary: String?,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Unless locked, the button callback cancels; the chips panel gets both onConfirm and onCancel
    // along with the lock flag.
    ActionButton("Ready to Start Your Examination?", { if (!isLocked) onCancel() }, isWide = false) {
        ExamPanels.renderInstitutionChips(questionCount, summary, isLocked, onConfirm, onCancel)
    }
}
