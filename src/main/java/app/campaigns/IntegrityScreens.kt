/*
 * Builds the integrity review UI. The review and replay screens hand a title, an actions slot and
 * a body to ScreenComposable, and the replay screen passes its kind and id unchanged to both
 * slots. DecisionDialog keeps the chosen disposition and note in remembered state that its form
 * edits, and it recomputes the note error on each recomposition. SignalTimeline writes a text
 * summary of a report's signals above the timeline strip. parseSeverity maps severity words to
 * tones.
 */
package app.campaigns

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.hiring.SessionReport
import app.hiring.SessionRepository
import app.menu.NavController
import app.theme.Tone
import app.ui.AppCard
import app.ui.AppDialog

/**
 * Integrity review screen.
 */
@Composable
fun IntegrityReviewScreen(nav: NavController) {
    ScreenComposable(
        nav = nav,
        title = "Integrity review",
        actions = { IntegrityReviewActions(nav) },
        composable = { IntegrityReviewList(nav) },
    )
}

/**
 * Dialog for deciding on a flag. Upholding it needs a note of at least 10
 * characters.
 */
@Composable
fun DecisionDialog(
    candidateName: String,
    busy: Boolean,
    dismiss: () -> Unit,
    confirm: (disposition: String, note: String) -> Unit,
) {
    // The dialog opens on "dismiss", so no note is required until the user switches to "uphold".
    val decision = remember { mutableStateOf("dismiss") }
    val note = remember { mutableStateOf("") }
    val chosen = decision.value
    val written = note.value
    // The length is checked after trimming, so a note of "  too short  " counts as 9 characters
    // and still shows the error.
    val noteError = if (chosen == "uphold" && written.trim().length < 10)
        "Add a note of at least 10 characters explaining what the evidence shows." else null
    AppDialog("Decide on $candidateName", dismiss, false) {
        // The form receives the state holders themselves, so its edits change decision and note
        // and trigger recomposition here.
        DecisionForm(noteError, busy, confirm, decision, note)
    }
}

@Composable
fun IntegrityReplayScreen(nav: NavController, kind: String, id: String) {
    ScreenComposable(
        nav = nav,
        title = "Integrity replay",
        actions = { IntegrityReplayActions(nav, kind, id) },
        composable = { IntegrityReplayBody(kind, id) },
    )
}

/// Full-width card with the timeline of the report's signals. Its summary gives
/// the number of signals, the span they cover and how many are serious.
@Composable
fun SignalTimeline(report: SessionReport) {
    val lineColor = MaterialTheme.colorScheme.outlineVariant
    val reviewColor = Tone.Warning.color
    val seriousColor = MaterialTheme.colorScheme.error
    // The span is computed once and used by both the summary text and the strip.
    val span = report.span()
    val signals = report.signals
    val summary = buildString {
        append("Timeline of ").append(signals.size).append(" signals over ").append(SessionRepository.formatSpan(span))
        // "Serious" counts flagged signals. For example, 12 signals with 3 flagged read "Timeline
        // of 12 signals over <span>, 3 serious".
        append(", ").append(signals.count { it.flagged }).append(" serious")
    }

    AppCard(Modifier.fillMaxWidth()) {
        SignalTimelineStrip(summary, lineColor, report, span, seriousColor, reviewColor)
    }
}

/**
 * Two vocabularies map to the same tones; for example, "review" and "medium" both give Warning,
 * and null or any unknown word gives Neutral.
 */
fun parseSeverity(s: String?): Tone {
    return when (s) {
        "high", "serious" -> Tone.Danger
        "medium", "review" -> Tone.Warning
        "low", "clean" -> Tone.Success
        else -> Tone.Neutral
    }
}
