/*
 * Small Compose building blocks for storage, campus, coach and jobs screens that render passed-in
 * data and forward clicks to callbacks, a view model or a navigator, keeping no state of their
 * own. The trash dialog body and its confirm button are used as a pair around one MutableState:
 * the body writes each keystroke into it and the button reads it only when clicked, so both must
 * be given the same instance. The other pieces stand alone and choose colors or text from a
 * Boolean flag.
 */
package app.storage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.campus.CampusViewModel
import app.career.AskCoachActionContent
import app.career.JobsOverview
import app.career.NextStepActionContent
import app.common.FileTypeIcon
import app.components.InternshipActionLabel
import app.components.TrashConfirmLabel
import app.feature.Navigator
import app.format.formatFileSize
import app.format.pluralize
import app.settings.ClearButtonContent
import app.ui.icons.AppIcons
import app.ui.theme.AppTextStyles
import app.ui.theme.ThemeColors
import com.fenlelix.onecareer.feature.campus.Internship
import com.fenlelix.onecareer.feature.coach.CoachMessage

/**
 * Explains the size freed and the restore window, warns about attached files, and shows the
 * typed-confirmation field only when asked to; the text typed here is what the confirm button
 * later submits.
 */
@Composable
internal fun MoveToTrashDialogBody(
    summary: TrashSummary,
    confirmText: MutableState<String>,
    requireConfirmation: Boolean
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            "Frees about ${formatFileSize(summary.totalBytes)} once Trash is emptied. You can restore them for 30 days. Links to records are removed."
        )
        // The warning is shown only for a positive count, so zero attached files adds no line and
        // no error color.
        if (summary.attachedFiles > 0) {
            Text(
                pluralize(summary.attachedFiles, "file is", "files are") + " attached to records.",
                color = MaterialTheme.colorScheme.error
            )
        }
        if (requireConfirmation) {
            // Every edit goes straight into the shared state, so the button sees the latest text
            // without any other callback.
            OutlinedTextField(
                value = confirmText.value,
                onValueChange = { confirmText.value = it },
                label = TrashConfirmFieldLabel,
                singleLine = true
            )
        }
    }
}

/**
 * The click passes the text as it is at that moment; while inProgress is true the button is
 * disabled, so a running request cannot be submitted again.
 */
@Composable
internal fun MoveToTrashConfirmButton(
    onConfirm: (String) -> Unit,
    confirmText: MutableState<String>,
    inProgress: Boolean
) {
    TextButton(onClick = { onConfirm(confirmText.value) }, enabled = !inProgress) {
        TrashConfirmLabel(inProgress)
    }
}

/**
 * Draws the file-type icon with a round status badge over its bottom-end corner; highlighted
 * switches the badge tint from primary to error.
 */
@Composable
internal fun FileThumbnailWithBadge(fileName: String, badge: ImageVector, highlighted: Boolean) {
    Box {
        FileTypeIcon(fileName, size = 44.dp)
        // Small status badge in the thumbnail's bottom-end corner
        Box(
            Modifier
                .align(Alignment.BottomEnd)
                .size(20.dp)
                .background(MaterialTheme.colorScheme.surface, MaterialTheme.shapes.extraLarge),
            contentAlignment = Alignment.Center
        ) {
            // contentDescription is null, so the badge is treated as decorative and the icon
            // carries no spoken label.
            Icon(
                badge,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = if (highlighted) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
            )
        }
    }
}

/**
 * The click only selects the internship in the view model; active affects just the label, and
 * heightIn keeps the button at least 48dp tall.
 */
@Composable
internal fun InternshipActionButton(viewModel: CampusViewModel, internship: Internship, active: Boolean) {
    Button(
        onClick = { viewModel.select(internship) },
        modifier = Modifier.heightIn(min = 48.dp)
    ) {
        InternshipActionLabel(active)
    }
}

/**
 * Lays out only the text of one chat message, with no background of its own; the optional label
 * sits above the body.
 */
@Composable
internal fun CoachMessageBubble(label: String?, message: CoachMessage, fromUser: Boolean) {
    Column(Modifier.padding(horizontal = 14.dp, vertical = 10.dp)) {
        if (label != null) {
            Text(label, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelMedium)
        }
        // User messages use onPrimary and all others onSurface, so each reads correctly on the
        // matching container the caller draws.
        Text(
            message.content,
            color = if (fromUser) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * White-on-colored card showing the overview's next step, with one pill that opens it and a second
 * that asks the coach about the jobs hub.
 */
@Composable
internal fun NextStepCard(overview: JobsOverview, navigator: Navigator, seekingInternship: Boolean) {
    Box(Modifier.background(ThemeColors.nextStepBackground).padding(18.dp)) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(AppIcons.NextStep, contentDescription = null, modifier = Modifier.size(18.dp), tint = Color.White)
                Spacer(Modifier.width(6.dp))
                Text("AI NEXT STEP", color = Color.White.copy(alpha = 0.9f), style = AppTextStyles.sectionLabel)
            }
            Spacer(Modifier.height(8.dp))
            Text(overview.nextStep.title, color = Color.White, style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.height(4.dp))
            Text(
                overview.nextStep.description,
                color = Color.White.copy(alpha = 0.9f),
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(12.dp))
            Row {
                Surface(
                    onClick = { navigator.openNextStep(overview) },
                    shape = CircleShape,
                    color = Color.White,
                    content = NextStepActionContent
                )
                Spacer(Modifier.width(8.dp))
                // The question sent to the coach depends only on whether the user is seeking an
                // internship.
                val prompt = if (seekingInternship) {
                    "How do I land my first internship?"
                } else {
                    "What should I focus on in my job search this week?"
                }
                // Gives the coach the counts from the overview, joined with middle dots; 3 active,
                // 2 offers and 4 interviews give "Jobs hub · 3 active applications · 2 valid
                // offers · 4 interviews".
                val context = "Jobs hub \u00b7 ${overview.activeApplications} active applications \u00b7 ${overview.validOffers}" +
                    " valid offers \u00b7 ${overview.interviews} interviews"
                // Both the prompt and the context are captured when the card is composed and
                // passed unchanged to the navigator on click.
                Surface(
                    onClick = { navigator.askCoach(prompt, context) },
                    shape = CircleShape,
                    color = Color.White.copy(alpha = 0.18f),
                    content = AskCoachActionContent
                )
            }
        }
    }
}

/**
 * Renders nothing unless it is visible and there is a value to clear; a click reports null so the
 * caller can reset the field.
 */
@Composable
internal fun ClearValueButton(visible: Boolean, value: String?, onValueChange: (String?) -> Unit) {
    if (visible && value != null) {
        TextButton(onClick = { onValueChange(null) }, content = ClearButtonContent)
    }
}
