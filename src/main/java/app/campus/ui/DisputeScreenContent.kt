/*
 * Defines fixed Compose content lambdas for the trust and grade dispute screens: LazyItemScope
 * values are list items such as headers and a hint, RowScope values are button bodies.
 */
package app.campus.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.campaigns.showText
import app.ui.lists.AppText

val breakdownHeaderItem: @Composable LazyItemScope.() -> Unit = {
    AppText("Breakdown")
}

val inputsHeaderItem: @Composable LazyItemScope.() -> Unit = {
    AppText("Inputs")
}

val disputeButtonContent: @Composable RowScope.() -> Unit = {
    Text("Dispute")
}

val askAiButtonContent: @Composable RowScope.() -> Unit = {
    Text("Ask AI how to raise it")
}

val shortJobHintItem: @Composable LazyItemScope.() -> Unit = {
    showText("Short job? Explain it here \u2014 a layoff or a student job counts as neutral.")
}

val whatWentIntoItHeaderItem: @Composable LazyItemScope.() -> Unit = {
    AppText("What went into it")
}

val disputeWrongButtonContent: @Composable RowScope.() -> Unit = {
    Text("This is wrong \u2014 dispute")
}

/**
 * Renders the same text as breakdownHeaderItem but is kept as a separate value.
 */
val gradeBreakdownHeaderItem: @Composable LazyItemScope.() -> Unit = {
    AppText("Breakdown")
}
