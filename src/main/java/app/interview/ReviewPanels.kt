/*
 * Builds small pieces of the review and practice screens, each returned as a composable lambda
 * with a receiver scope instead of being drawn directly, so the caller must run it inside a
 * matching container: a Column, a lazy list item, a Box or a Row. Each piece reads only its
 * arguments while it composes, and the pieces share no state. RatingStar reads the
 * MutableIntState, so Compose redraws the star when the rating changes. TurnScorePanel expects a
 * turn that already has feedback, because it reads the feedback with a non-null assertion.
 */
package app.interview

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Badge
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.home.HomeUiState
import app.resume.ResumeReport
import app.ui.icons.AppIcons
import app.ui.theme.Accent
import app.ui3.OcChip
import app.ui3.OcListRow
import app.ui3.PlanCard
import app.util.pluralize
import com.fenlelix.onecareer.feature.practice.PracticePath
import kotlin.math.roundToInt

/** One answered question: number and text, then the rounded score and the first thing to improve. */
internal fun TurnScorePanel(index: Int, turn: MockTurn): @Composable ColumnScope.() -> Unit = {
    Text("${index + 1}. ${turn.question}", style = MaterialTheme.typography.titleSmall)
    val feedback = turn.feedback!!
    val score = feedback.score.roundToInt()
    val firstImprovement = feedback.improvements.firstOrNull()
    val suffix = firstImprovement?.let { " · $it" } ?: ""
    Text(
        "Score $score/10$suffix",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}

/** A practice path: name with its due count, question levels, progress bar and practised/mastered counts. */
internal fun PracticePathPanel(progressPercent: Int, path: PracticePath): @Composable ColumnScope.() -> Unit = {
    Row {
        // Weight 1f gives the name all the row width left after the chip, which pushes the chip to
        // the end of the row.
        Text(path.path, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
        // The chip shows only for a positive due count, so zero hides it.
        if (path.due > 0) {
            OcChip("${path.due} due", Accent.Warning)
        }
    }
    Text(
        "${path.total} questions · ${path.levels.easy} easy · ${path.levels.medium} medium · ${path.levels.hard} hard",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
    LinearProgressIndicator(
        progress = { progressPercent / 100f },
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .semantics { contentDescription = "$progressPercent% mastered" },
    )
    Text(
        "${path.practised} practised · ${path.mastered} mastered",
        style = MaterialTheme.typography.bodySmall,
    )
}

/** A percentage score ring with a verdict and the report's next step, or a default hint. */
internal fun ReadinessPanel(percent: Int, report: ResumeReport): @Composable ColumnScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The percent is turned into a fraction without clamping, so 72 becomes 0.72. A value
        // outside 0 to 100 reaches PlanCard as it is.
        PlanCard(progress = percent / 100f, size = 64.dp, strokeWidth = 7.dp, label = "$percent%")
        Spacer(Modifier.width(16.dp))
        // The text column takes the width left beside the fixed 64 dp ring and the 16 dp gap.
        Column(Modifier.weight(1f)) {
            // 85 is the cut-off: 85 shows "Looking strong" and 84 shows "Next step".
            Text(
                if (percent >= 85) "Looking strong" else "Next step",
                style = MaterialTheme.typography.titleMedium,
            )
            // When the report's nextStep returns null, the general hint is shown in its place.
            Text(
                report.nextStep() ?: "Check it against a job ad to see what to tailor.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/** The trash entry of a list, with its item count. */
internal fun TrashItem(count: Int, onClick: () -> Unit): @Composable LazyItemScope.() -> Unit = {
    OcListRow(
        title = "Trash",
        subtitle = if (count > 0) "${pluralize(count, "item")} — restore within 30 days" else "Empty",
        icon = AppIcons.Trash,
        accent = Accent.Danger,
        showChevron = true,
        onClick = onClick,
    )
}

/** A progress bar for the current position in a list of questions. */
internal fun QuestionProgressItem(index: Int, questions: List<*>): @Composable LazyItemScope.() -> Unit = {
    LinearProgressIndicator(
        progress = { (index + 1f) / questions.size },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
    )
}

/** Badge with the pending count plus extra items; hidden when zero. */
internal fun NavBadge(state: HomeUiState, extraCount: Int): @Composable BoxScope.() -> Unit = {
    val count = state.pendingCount + extraCount
    if (count > 0) {
        // The badge shows the sum of both counts, so 2 pending plus 1 extra shows 3. A sum of zero
        // or less draws nothing.
        Badge { Text("$count") }
    }
}

/** One star of a rating row: filled up to the current rating. */
internal fun RatingStar(star: Int, rating: MutableIntState): @Composable RowScope.() -> Unit = {
    Text(
        if (star <= rating.intValue) "★" else "☆",
        color = Accent.Warning.color,
        style = MaterialTheme.typography.headlineMedium,
    )
}
