/*
 * Holds fixed composable lambdas for the trust and grade screens, each stored once as a property
 * of a singleton object. Header and hint lambdas run with a LazyItemScope receiver, so they fit as
 * lazy list items. Label lambdas run with a RowScope receiver and suit content slots that lay out
 * in a row.
 */
package app.feedback

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.learn.BodyText
import app.ui3.SectionHeader

/** Section headers, hints and button labels of the trust and grade screens. */
object HomeLoadMapper {
    /**
     * Renders the same text as gradeBreakdownHeader but stays a separate property.
     */
    val breakdownHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("Breakdown")
    }

    val inputsHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("Inputs")
    }

    /**
     * Both dispute labels only draw text; the click handling lives in the composable that hosts
     * them.
     */
    val disputeLabel: @Composable RowScope.() -> Unit = {
        Text("Dispute")
    }

    val askAiLabel: @Composable RowScope.() -> Unit = {
        Text("Ask AI how to raise it")
    }

    /**
     * Uses BodyText rather than SectionHeader, so it reads as guidance instead of a heading.
     */
    val shortJobHint: @Composable LazyItemScope.() -> Unit = {
        BodyText(text = "Short job? Explain it here — a layoff or a student job counts as neutral.")
    }

    val whatWentIntoItHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("What went into it")
    }

    val disputeWrongLabel: @Composable RowScope.() -> Unit = {
        Text("This is wrong — dispute")
    }

    val gradeBreakdownHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("Breakdown")
    }
}
