/*
 * Draws the assessments list and a detail screen that starts an exam. The list screen gets an
 * ExamViewModel built from the app container, collects its state and hands it, with the shell
 * stage and navigator, to AssessList inside a pull-to-refresh scaffold. AssessRowItem turns one
 * AssessRow into a card with a status label, subtitle, meta line, tone and spoken description. The
 * detail screen calls startExam once per id, showing a spinner while it runs and the returned
 * message afterwards. The helpers at the end map proctoring level, state and timestamp strings to
 * display values.
 */
package app.ui3

import app.action.ShellState
import app.assess.AssessLevel
import app.assess.ExamText
import app.assess.ExamViewModel
import app.data.remote.LocalAppContainer
import app.display.ActionCallback
import app.display.formatDateWithMonthName
import app.display.formatTime
import app.feature.Navigator
import com.fenlelix.onecareer.feature.assess.AssessRow
import app.data.load.Icons
import app.ui.theme.Accent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewmodel.compose.viewModel
import java.time.ZoneId

/** Assessments list screen. */
@Composable
private fun AssessScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    // The factory lambda runs only when no ExamViewModel is already stored for this owner, so the
    // model and its state outlive recomposition.
    val viewModel: ExamViewModel = viewModel { ExamViewModel(container) }
    val state by viewModel.state.collectAsState()
    val app = ShellState.current.stage

    PullRefreshContent(titleRes = "Assessments", onBack = nav::back) {
        AssessList(viewModel, state, app, nav)
    }
}

@Composable
private fun AssessRowItem(
    row: AssessRow,
    app: ActionCallback,
    onOpen: () -> Unit,
) {
    // "delivered" and "acknowledged" both read "Invited", while "invited" reads "Sending". Unknown
    // states get underscores turned into spaces and a capital first letter, so "under_review"
    // becomes "Under review". A null state shows "—".
    val statusLabel = when (row.state) {
        "invited" -> "Sending"; "delivered" -> "Invited"; "acknowledged" -> "Invited"
        "started" -> "In progress"; "submitted" -> "Submitted"
        "graded" -> "Reviewed"; "expired" -> "Missed"; "withdrawn" -> "Withdrawn"
        else -> row.state?.replace('_', ' ')?.replaceFirstChar { it.uppercase() } ?: "—"
    }
    // Times that are missing or unparseable are dropped, so meta is empty when both are absent and
    // has no separator when only one is present.
    val meta = listOfNotNull(
        formatDateTime(row.opensAt, app)?.let { "Opens $it" },
        formatDateTime(row.closesAt, app)?.let { "Closes $it" },
    ).joinToString(" · ")
    // The first matching case wins: a graded score, then a block reason, then the open/close
    // times, else no subtitle.
    val sub = when {
        // For example, scorePct 87.6 with decision "not_selected" gives "Score 88% · not
        // selected".
        row.state == "graded" && row.scorePct != null ->
            "Score ${"%.0f".format(row.scorePct)}%" + (row.decision?.let { " · " + it.replace('_', ' ') } ?: "")
        // A block reason is shown only for unfinished assessments that cannot be started.
        row.block != null && row.state !in listOf("submitted", "graded") && !row.canStart ->
            ExamText.reasonLabel(row.block)
        meta.isNotBlank() -> meta
        else -> null
    }
    // The org is left out when null and proctoring is left out for NONE, giving for instance "45
    // min · Monitored".
    val line2 = listOfNotNull(
        row.org,
        "${row.durationMinutes} min",
        proctoringLabel(AssessLevel.from(row.proctoring)),
    ).joinToString(" · ")
    val tone = statusTone(row.state)
    val accessibilityDescription = "${row.title}, ${row.org ?: ""}, $statusLabel" +
        if (row.canStart) ", ready to start" else ""

    CardRowScaffold(
        title = row.title,
        subtitle = sub,
        meta = line2,
        icon = Icons.Default,
        circleColor = tone,
        onClick = onOpen,
        description = accessibilityDescription,
        trailing = { AssessStatusChip(statusLabel, row) },
    )
}

@Composable
private fun AssessmentDetailScreen(
    id: String?,
    nav: Navigator,
) {
    val container = LocalAppContainer.current
    var errorMessage by remember { mutableStateOf<String?>(null) }
    var busy by remember { mutableStateOf(false) }

    // Keyed on id, the effect restarts and cancels the previous run whenever id changes.
    LaunchedEffect(id) {
        busy = true
        errorMessage = startExam(container, id, nav)
        busy = false
    }

    PullRefreshContent(titleRes = "Assessment", onBack = nav::back, refreshEnabled = false) {
        if (busy) {
            FullscreenSpinner()
        } else {
            // When startExam returns null, nothing is drawn in the content area.
            errorMessage?.let { message -> ErrorMessage(message, onBack = nav::back) }
        }
    }
}

/**
 * A null result for NONE lets listOfNotNull omit the label.
 */
fun proctoringLabel(p: AssessLevel): String? = when (p) {
    AssessLevel.NONE      -> null
    AssessLevel.MONITORED -> "Monitored"
    AssessLevel.STRICT    -> "Strict monitoring"
}

/**
 * Any state not listed, including null, gets the neutral accent.
 */
private fun statusTone(s: String?): Accent = when (s) {
    "started"  -> Accent.Progress
    "graded"   -> Accent.Success
    "submitted"-> Accent.Info
    "expired"  -> Accent.Warning
    else       -> Accent.Neutral
}

/**
 * Returns null when the string is missing or unparseable; otherwise shows the instant in the
 * device's current time zone.
 */
private fun formatDateTime(iso: String?, app: ActionCallback): String? {
    val z = parseInstant(iso)?.atZone(ZoneId.systemDefault()) ?: return null
    val d = z.toLocalDate().formatDateWithMonthName(app, true)
    val t = z.toLocalTime().formatTime(app)
    return "$d, $t"
}
