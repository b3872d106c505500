/*
 * Holds each piece of "me" screen UI as a stateless composable lambda stored in a val, with no
 * parameters. Its receiver type matches where it is placed: RowScope for button content,
 * LazyItemScope for lazy-list items and ColumnScope for panel content. All visible text is
 * hard-coded English strings. The privacy text reaches a list only through DividerItem, which
 * wraps PrivacyPanel in an OcPanel.
 */
package app.me

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.components.OcPanel
import app.ui.components.SectionHeader
import app.ui.components.SkeletonCard
import app.ui.text.BodyText

// Static composable slots used by the "me" screens: button labels, list items and the privacy panel.
internal object MeContentSlots {

    // ── Outlined button labels ────────────────────────────────────────────────

    val AskAiButton: @Composable RowScope.() -> Unit = {
        Text("Ask AI what to add")
    }

    // Full-width placeholder list item.
    val ItemHost: @Composable LazyItemScope.() -> Unit = {
        SkeletonCard(Modifier.fillMaxWidth().semantics { }, 88)
    }

    /**
     * Like the other RowScope labels, it ignores its receiver and emits a single Text, so it fits
     * a button content slot that takes a RowScope lambda.
     */
    val ScanToVaultButton: @Composable RowScope.() -> Unit = {
        Text("Scan to vault")
    }

    val ShowIdButton: @Composable RowScope.() -> Unit = {
        Text("Show my ID")
    }

    val PublicPageButton: @Composable RowScope.() -> Unit = {
        Text("My public page")
    }

    // ── List items ────────────────────────────────────────────────────────────

    val EverythingHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("Everything about you")
    }

    /**
     * An 8 dp vertical gap emitted as its own list item, so it spaces neighbouring items without
     * changing their padding.
     */
    val SpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }

    // Content of the privacy panel.
    val PrivacyPanel: @Composable ColumnScope.() -> Unit = {
        Text("Your data, your call", style = MaterialTheme.typography.titleMedium)
        BodyText("Everything here is private unless you share it. Records you add work offline and sync when you're back online.")
    }

    // List item hosting the privacy panel.
    val DividerItem: @Composable LazyItemScope.() -> Unit = {
        OcPanel(content = PrivacyPanel)
    }

    // ── Text button labels ────────────────────────────────────────────────────

    val RetryButton: @Composable RowScope.() -> Unit = {
        Text("Retry")
    }

    /**
     * These labels have no click handling; the button that hosts them owns the action, so one
     * label can serve any dialog.
     */
    val DiscardButton: @Composable RowScope.() -> Unit = {
        Text("Discard")
    }

    val CancelTextButton: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    /**
     * CancelTextButton, CancelButton and DefaultCancelButton all show the same "Cancel" text, but
     * they are separate vals, so changing one label leaves the other two unchanged.
     */
    val CancelButton: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    val ClearButton: @Composable RowScope.() -> Unit = {
        Text("Clear")
    }

    val OkButton: @Composable RowScope.() -> Unit = {
        Text("OK")
    }

    val DefaultCancelButton: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }
}
