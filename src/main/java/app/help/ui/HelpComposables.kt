/*
 * Shared composable slot lambdas for the help screens, held once as object properties so callers
 * pass the same instances as button labels or lazy-list items.
 */
package app.help.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui3.SectionHeader
import app.util.Dates

object HelpComposables {

    /**
     * The RowScope receiver lets this be passed directly as a TextButton content slot, as the
     * helpful panel does.
     */
    val askAiFollowUpLabel: @Composable RowScope.() -> Unit = {
        Text("Ask AI a follow-up")
    }

    val tellTheTeamLabel: @Composable RowScope.() -> Unit = {
        Text("Tell the team")
    }

    val relatedHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("Related")
    }

    /**
     * Shows a fixed date string, formatted by Dates.format, in the smaller muted label style.
     */
    val updatedLine: @Composable LazyItemScope.() -> Unit = {
        Text(
            "Updated " + Dates.format("2026-10-24"),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
