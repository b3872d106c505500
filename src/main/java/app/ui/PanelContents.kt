/*
 * Builds composable content lambdas, each typed for a receiver scope (ColumnScope, FlowRowScope or
 * LazyItemScope), so a matching container must invoke them before anything is drawn. Each builder
 * closes over the data it is given and reads no state beyond it and the theme, so the caller must
 * build a new lambda to show new values. User input leaves only through the passed-in sinks:
 * RubricViewModel setters, writes to a MutableState, or PlanActions.start.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.actions.PlanActions
import app.data.JobApplication
import app.data.statusPills
import app.ui2.PlanStep
import app.ui.applications.ApplicationMeta
import app.ui.common.HintText
import app.ui.components.Pill
import app.ui.components.PrimaryBtn
import app.ui3.SectionHeader
import app.ui.components.StatTile
import app.ui.components.priorityPill
import app.ui.style.Tone
import app.ui.theme.Dimens
import java.util.Locale
import kotlin.math.floor

/** OcPanel body for one rubric item: title, 1..5 score chips and a notes field. */
@OptIn(ExperimentalMaterial3Api::class)
internal fun rubricItemPanel(
    item: RubricItem,
    viewModel: RubricViewModel,
    index: Int,
): @Composable ColumnScope.() -> Unit = {
    Text(item.label, style = MaterialTheme.typography.titleSmall)
    Row(
        Modifier.padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Chips run over 1 to 5, and a chip shows as selected only when it equals item.score, so a
        // score of 0 or 6 leaves every chip unselected.
        for (star in 1..5) {
            // A click only forwards index and star to the view model; the highlighted chip moves
            // once the caller rebuilds this panel with the updated item.
            FilterChip(
                selected = item.score == star,
                onClick = { viewModel.setScore(index, star) },
                label = { Text(star.toString()) },
                modifier = Modifier.semantics { contentDescription = "${item.label}: $star" },
            )
        }
    }
    OutlinedTextField(
        item.note,
        { viewModel.setNote(index, it) },
        Modifier.fillMaxWidth(),
        label = { Text("Notes") },
        minLines = 2,
    )
}

/** FlowRow body with the status and priority pills of an application. */
@OptIn(ExperimentalLayoutApi::class)
internal fun applicationPills(
    application: JobApplication,
    count: Int,
    text: String,
): @Composable FlowRowScope.() -> Unit = {
    statusPills[application.status]?.let { (label, tone) -> Pill(label, tone) }
    priorityPill(application.priority)?.let { (label, tone) -> Pill(label, tone) }
    ApplicationMeta(count, text)
}

/** Lazy item with the pipeline counters; each tile sets the status filter. */
internal fun pipelineStats(
    inProgress: Int,
    statusFilter: MutableState<String?>,
    countsByStatus: LinkedHashMap<String, Int>,
): @Composable LazyItemScope.() -> Unit = {
    Row(horizontalArrangement = Arrangement.spacedBy(Dimens.gap)) {
        // This tile takes its count from inProgress, not from countsByStatus, and its click sets
        // the filter to "active", which is not one of the map keys read here.
        StatTile(
            "In progress", inProgress.toString(), Modifier.weight(1f),
            tone = Tone.Neutral, onClick = { statusFilter.value = "active" },
        )
        // A status missing from the map shows as 0, so an empty map gives "0" on both this tile
        // and Offers; weight 1f on each of the three tiles splits the row width equally.
        StatTile(
            "Interviewing", (countsByStatus["interview"] ?: 0).toString(), Modifier.weight(1f),
            tone = Tone.Accent, onClick = { statusFilter.value = "interview" },
        )
        // The click writes the same string used as the lookup key, so the tile's count and the
        // filter it selects refer to one status.
        StatTile(
            "Offers", (countsByStatus["offer"] ?: 0).toString(), Modifier.weight(1f),
            tone = Tone.Success, onClick = { statusFilter.value = "offer" },
        )
    }
}

/** OcPanel body for a numbered plan step with its effort, skill gains and alternative. */
internal fun planStepPanel(
    number: Int,
    step: PlanStep,
    actions: PlanActions,
): @Composable ColumnScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The number is printed exactly as passed, so the caller decides whether steps start at 0
        // or 1.
        Text(
            number.toString(),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall,
        )
        // An empty Spacer with 12dp start padding serves as the horizontal gap between the number
        // and the text column.
        Spacer(Modifier.padding(start = 12.dp))
        // weight(1f) gives this column all the width left after the number, so long titles wrap
        // instead of pushing the row wider.
        Column(Modifier.weight(1f)) {
            // The kind label sits above the title in the same column.
            Pill(step.kind.label, Tone.Accent)
            // The 4dp top padding separates the title from the kind pill.
            Text(step.title, Modifier.padding(top = 4.dp), style = MaterialTheme.typography.titleMedium)
        }
    }
    Text(
        step.description,
        Modifier.padding(top = 6.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
    val hours = step.hours
    // Whole hours without a decimal, otherwise one decimal place
    val hoursText = if (hours == floor(hours)) hours.toLong().toString()
    else String.format(Locale.US, "%.1f", hours)
    Text(
        "\u2248 " + hoursText + " h \u00b7 " + (if (step.free) "free" else "${step.credits} credits"),
        Modifier.padding(top = 6.dp),
        style = MaterialTheme.typography.labelLarge,
    )
    if (step.skills.isNotEmpty()) {
        // Only the first three skills are listed; any further ones are dropped without a marker.
        for (skill in step.skills.take(3)) {
            // from and to are scaled by 100 and truncated toward zero, so 0.456 shows as 45% and
            // 0.999 as 99%.
            Text(
                "\u2022 ${skill.name}: ${skill.level} ${(skill.from * 100).toInt()}% \u2192 ${(skill.to * 100).toInt()}%",
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
    step.alternative?.let { alternative ->
        val altHours = alternative.hours
        // This uses the same rule as the step's hours: 2.0 becomes "2" and 1.5 becomes "1.5";
        // Locale.US keeps the decimal point a dot in any device locale.
        val altHoursText = if (altHours == floor(altHours)) altHours.toLong().toString()
        else String.format(Locale.US, "%.1f", altHours)
        // The suffix is left out when credits is 0 or below; the alternative has no free flag of
        // its own to consult.
        val altCredits = if (alternative.credits > 0) ", ${alternative.credits} credits" else ""
        // For example, title "Course" with 3.0 hours and 20 credits gives "Or: Course (≈ 3 h, 20
        // credits)".
        HintText(
            "Or: ${alternative.title} (\u2248 $altHoursText h$altCredits)",
            Modifier.padding(top = 4.dp),
        )
    }
    PrimaryBtn(
        "Start",
        onClick = { actions.start(step) },
        modifier = Modifier.padding(top = 10.dp),
    )
}

/** Lazy item with the day's plan header and its progress. */
internal fun todayPlanHeader(
    done: Int,
    tasks: List<*>,
    showAddTask: MutableState<Boolean>,
): @Composable LazyItemScope.() -> Unit = {
    val title = if (tasks.isEmpty()) "Today's plan"
    else "Today's plan \u00b7 $done of ${tasks.size} done"
    SectionHeader(title, actionLabel = "Add task", onAction = { showAddTask.value = true })
}
