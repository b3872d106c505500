/*
 * Defines fixed composable content lambdas that screens pass into slots: two are items for a lazy
 * list, and the rest are row-scoped button or label contents. Each lambda renders only an AppText
 * or a LoadingButton with hard-coded English text. Styling comes from the LocalAppColors and
 * LocalAppTypography composition locals at the call site, so the look follows whatever theme
 * surrounds the slot.
 */
package app.assess

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.jobs.ui.LoadingButton
import app.ui.lists.AppText
import app.ui.lists.LocalAppColors
import app.ui.lists.LocalAppTypography
import shared.AppIcons

/**
 * A lazy-list item with 12dp horizontal padding and the theme's secondaryText colour and caption
 * style, so it reads as a footnote beneath the list rows.
 */
val scoresAdvisoryContent: @Composable LazyItemScope.() -> Unit = {
    AppText(
        text = "Scores are advisory: a person at the organisation reviews every result.",
        modifier = Modifier.padding(horizontal = 12.dp),
        color = LocalAppColors.current.secondaryText,
        style = LocalAppTypography.current.caption,
    )
}

val askAiButton: @Composable RowScope.() -> Unit = {
    AppText(text = "Ask AI how to prepare")
}

val adjustmentText: @Composable RowScope.() -> Unit = {
    AppText(text = "Need an adjustment, more time or a different slot?")
}

val marksBreakdownButton: @Composable RowScope.() -> Unit = {
    AppText(text = "See the marks breakdown (web)")
}

val backToAssessmentsButton: @Composable RowScope.() -> Unit = {
    AppText(text = "Back to my assessments")
}

val cancelButton: @Composable RowScope.() -> Unit = {
    AppText(text = "Cancel")
}

val returnToExamButton: @Composable RowScope.() -> Unit = {
    AppText(text = "Return to Examination")
}

val cancelDialogButton: @Composable RowScope.() -> Unit = {
    AppText(text = "Cancel")
}

val previousButton: @Composable RowScope.() -> Unit = {
    AppText(text = "Previous")
}

val nextButton: @Composable RowScope.() -> Unit = {
    AppText(text = "Next")
}

val finishExamButton: @Composable RowScope.() -> Unit = {
    AppText(text = "Finish Examination")
}

val leaveButton: @Composable RowScope.() -> Unit = {
    AppText(text = "Leave")
}

val stayButton: @Composable RowScope.() -> Unit = {
    AppText(text = "Stay")
}

/**
 * This is the only label here that sets a colour, using the theme's actionText; every other label
 * keeps AppText's default.
 */
val okButton: @Composable RowScope.() -> Unit = {
    AppText(text = "OK", color = LocalAppColors.current.actionText)
}

/**
 * An empty-state list item that reuses LoadingButton to show a title, an explanatory body and the
 * assessments icon.
 */
val noAssessmentsContent: @Composable LazyItemScope.() -> Unit = {
    LoadingButton(
        title = "No assessments yet",
        body = "When an organisation invites you to a test, it appears here and in your calendar.",
        image = AppIcons.assessments,
    )
}
