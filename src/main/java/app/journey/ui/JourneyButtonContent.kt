/*
 * Renders the content shown inside the journey screen's buttons, a skeleton loading list and the
 * timeline legend, with one shared instance per piece held in the companion object. Each instance
 * stores only an integer index, and invoke switches on it to emit the matching composables into
 * whatever layout the caller places it in.
 */
package app.journey.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.image.DocumentIcon
import app.image.statusColor
import app.learn.ChooseIcon
import app.learn.DownloadIcon
import app.ui.theme.ThemeColors
import app.ui3.SkeletonList

/**
 * Composable content of the journey screen's buttons, the loading list item and the timeline legend,
 * picked by [index].
 */
class JourneyButtonContent(private val index: Int) {
    /**
     * The scope argument is never read, hence the suppression; the output depends on index alone.
     */
    @Suppress("UNUSED_PARAMETER")
    @Composable
    operator fun invoke(scope: Any?) {
        // Index 20, and any index not listed below, falls to the else branch, which draws a
        // download icon, a 4 dp gap and "Download all".
        when (index) {
            0 -> Text("\u22121 yr")
            // Icon, spacer and text are emitted in order into the caller's layout; run only groups
            // the three calls into one branch, with a 6 dp gap between icon and label.
            1 -> run { Icon(imageVector = ChooseIcon(), contentDescription = null); Spacer(Modifier.width(6.dp)); Text("Photos") }
            2 -> run { Icon(imageVector = DocumentIcon(), contentDescription = null); Spacer(Modifier.width(6.dp)); Text("Documents") }
            3 -> Text("\u2728 Let AI suggest a plan from my records")
            4 -> SkeletonList(count = 4)
            5 -> Text("Open the full planner (path, calendar, weekly review)")
            6 -> Text("Dismiss")
            7 -> Text("Add")
            8 -> Text("Ask AI for next steps", maxLines = 2)
            9 -> Text("New goal")
            10 -> Text("Tell me your goal")
            11 -> Text("Let AI suggest")
            12 -> Text("Make this my main goal")
            13 -> Text("Ask")
            // Draws one legend row per directory kind in the listed order, coloured by
            // statusColor, then two fixed rows for the plan period and the current position.
            14 -> run { listOf(DirectoryKind.STUDY, DirectoryKind.WORK, DirectoryKind.BOTH, DirectoryKind.BREAK).forEach { LegendRow(statusColor(it), it.label) }
                LegendRow(MaterialTheme.colorScheme.outline, "Next 12 months (plan)"); LegendRow(ThemeColors.Highlight, "You are here") }
            15 -> Text("Add a moment with files")
            16 -> Text("Add a moment")
            17 -> Text("Plan something")
            18 -> Text("Open in plan")
            19 -> Text("Download this year's files")
            else -> run { Icon(imageVector = DownloadIcon(), contentDescription = null); Spacer(Modifier.width(4.dp)); Text("Download all") }
        }
    }
    /**
     * The number passed to each instance picks its branch in invoke, so changing a number or
     * renumbering the when changes what that named instance shows; for example, TypeFlowRow uses
     * 14, the legend branch.
     */
    companion object {
        val MinusOneYearButton = JourneyButtonContent(0)
        val PhotosButton = JourneyButtonContent(1)
        val DocumentsButton = JourneyButtonContent(2)
        val SuggestPlanButton = JourneyButtonContent(3)
        val LazyItem = JourneyButtonContent(4)
        val OpenPlannerButton = JourneyButtonContent(5)
        val DismissButton = JourneyButtonContent(6)
        val AddButton = JourneyButtonContent(7)
        val AskAiButton = JourneyButtonContent(8)
        val NewGoalButton = JourneyButtonContent(9)
        val TellGoalButton = JourneyButtonContent(10)
        val LetAiSuggestButton = JourneyButtonContent(11)
        val MainGoalButton = JourneyButtonContent(12)
        val AskButton = JourneyButtonContent(13)
        val TypeFlowRow = JourneyButtonContent(14)
        val AddMomentWithFilesButton = JourneyButtonContent(15)
        val AddMomentButton = JourneyButtonContent(16)
        val PlanSomethingButton = JourneyButtonContent(17)
        val OpenInPlanButton = JourneyButtonContent(18)
        val DownloadFilesButton = JourneyButtonContent(19)
        val DownloadAllButton = JourneyButtonContent(20)
    }
}
