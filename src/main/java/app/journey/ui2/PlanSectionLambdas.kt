/*
 * Holds ready-made composable content lambdas for the plan section: button labels, a lazy-list
 * item and a legend for a flow row. Each value is typed with a receiver scope, so a caller passes
 * it as the content slot of a Row-based button, a LazyColumn item or a FlowRow, and it runs inside
 * that scope. Most emit a single AppText; the photo, document and download buttons place an icon,
 * a fixed-width spacer and then the text. The values keep no state, so they can be shared by any
 * number of call sites.
 */
package app.journey.ui2

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.journey.ui.ChipLabels
import app.jobs.ui.DocumentIcons
import app.jobs.ui.DownloadIcons
import app.jobs.ui.ListPlaceholder
import app.privacy.PhotoIcons
import app.theme.Palette
import app.ui.lists.AppText
import app.ui.lists.ButtonIcon
import app.ui.lists.LocalAppColors

val minusOneYearButton: @Composable RowScope.() -> Unit = {
    AppText(
        text = "−1 yr",
    )
}

/**
 * Icon, spacer and text sit side by side in the button's RowScope; the 6.dp spacer is the gap
 * between icon and label, which documentsButton repeats.
 */
val photosButton: @Composable RowScope.() -> Unit = {
    ButtonIcon(
        icon = PhotoIcons.aperture(),
        contentDescription = null,
    )

    Spacer(
        modifier = Modifier.width(6.dp),
    )

    AppText(
        text = "Photos",
    )
}

val documentsButton: @Composable RowScope.() -> Unit = {
    ButtonIcon(
        icon = DocumentIcons.addFile(),
        contentDescription = null,
    )

    Spacer(
        modifier = Modifier.width(6.dp),
    )

    AppText(
        text = "Documents",
    )
}

val aiSuggestPlanButton: @Composable RowScope.() -> Unit = {
    AppText(
        text = "✨ Let AI suggest a plan from my records",
    )
}

/**
 * Unlike the others, this runs in LazyItemScope, so it fills a lazy list item slot rather than a
 * button row.
 */
val lazyItemSpacer: @Composable LazyItemScope.() -> Unit = {
    ListPlaceholder(4)
}

val openFullPlannerButton: @Composable RowScope.() -> Unit = {
    AppText(
        text = "Open the full planner (path, calendar, weekly review)",
    )
}

val dismissButton: @Composable RowScope.() -> Unit = {
    AppText(
        text = "Dismiss",
    )
}

val addButton: @Composable RowScope.() -> Unit = {
    AppText(
        text = "Add",
    )
}

/**
 * maxLines = 2 lets this longer label take a second line inside the button.
 */
val askAiNextStepsButton: @Composable RowScope.() -> Unit = {
    AppText(
        text = "Ask AI for next steps",
        maxLines = 2,
    )
}

val newGoalButton: @Composable RowScope.() -> Unit = {
    AppText(
        text = "New goal",
    )
}

val tellGoalButton: @Composable RowScope.() -> Unit = {
    AppText(
        text = "Tell me your goal",
    )
}

val letAiSuggestButton: @Composable RowScope.() -> Unit = {
    AppText(
        text = "Let AI suggest",
    )
}

val makeMainGoalButton: @Composable RowScope.() -> Unit = {
    AppText(
        text = "Make this my main goal",
    )
}

val askButton: @Composable RowScope.() -> Unit = {
    AppText(
        text = "Ask",
    )
}

// Legend entries: one per activity type, then the plan and the current position
@OptIn(ExperimentalLayoutApi::class)
val studyWorkChipsRow: @Composable FlowRowScope.() -> Unit = {
    val chipTypes = listOf(
        ActivityType.STUDY, ActivityType.WORK, ActivityType.BOTH, ActivityType.BREAK
    )

    for (type in chipTypes) {
        // For each type the colour comes from ChipLabels.colorFor and the text from type.label,
        // and the entries appear in chipTypes order. For example, STUDY gives the first entry.
        LegendItem(ChipLabels.colorFor(type), type.label)
    }

    LegendItem(LocalAppColors.current.accent, "Next 12 months (plan)")

    LegendItem(Palette.highlight, "You are here")
}

val addMomentWithFilesButton: @Composable RowScope.() -> Unit = {
    AppText(
        text = "Add a moment with files",
    )
}

val addMomentButton: @Composable RowScope.() -> Unit = {
    AppText(
        text = "Add a moment",
    )
}

val planSomethingButton: @Composable RowScope.() -> Unit = {
    AppText(
        text = "Plan something",
    )
}

val openInPlanButton: @Composable RowScope.() -> Unit = {
    AppText(
        text = "Open in plan",
    )
}

val downloadYearFilesButton: @Composable RowScope.() -> Unit = {
    AppText(
        text = "Download this year's files",
    )
}

/**
 * The 4.dp gap here is narrower than the 6.dp gap in photosButton and documentsButton.
 */
val downloadAllButton: @Composable RowScope.() -> Unit = {
    ButtonIcon(
        icon = DownloadIcons.download(),
        contentDescription = null,
    )

    Spacer(
        modifier = Modifier.width(4.dp),
    )

    AppText(
        text = "Download all",
    )
}

val okButton: @Composable RowScope.() -> Unit = {
    AppText(
        text = "OK",
    )
}

val retryButton: @Composable RowScope.() -> Unit = {
    AppText(
        text = "Retry",
    )
}

val openRecordButton: @Composable RowScope.() -> Unit = {
    AppText(
        text = "Open record",
    )
}

val fallbackRetryButton: @Composable RowScope.() -> Unit = {
    AppText(
        text = "Retry",
    )
}
