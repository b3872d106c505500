/*
 * Holds the fixed composable pieces of the share-card screen as lambdas built once in this object.
 * The LazyItemScope ones are placed as whole list items and the RowScope ones as button contents.
 * None takes parameters, so each always draws the same text or widget.
 */
package app.teltanex

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.sync.InfoNote
import app.ui3.LoadingRows
import app.ui3.SectionHeader

/** Fixed pieces of the share-card screen: list items and button labels. */
object ShareCardSections {
    /**
     * List item that explains what a public card link shows and how turning it off works.
     */
    val introNote: @Composable LazyItemScope.() -> Unit = {
        InfoNote("Put a live card with only the details you choose on your website or blog. Turn a link off any time and the card disappears everywhere.")
    }

    val copySnippetLabel: @Composable RowScope.() -> Unit = {
        Text("Copy snippet")
    }

    val sendToComputerLabel: @Composable RowScope.() -> Unit = {
        Text("Send to my computer\u2026")
    }

    val offlineNote: @Composable LazyItemScope.() -> Unit = {
        InfoNote("Needs internet \u2014 we'll do it when you're back online to create or turn off links.")
    }

    /**
     * Placeholder list item with three LoadingRows entries.
     */
    val loadingRows: @Composable LazyItemScope.() -> Unit = {
        LoadingRows(rows = 3, compact = false)
    }

    val activeHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("Active")
    }

    /**
     * Same text and error color as confirmTurnOffLabel, so the turn-off action looks the same in
     * the list and in its confirmation.
     */
    val turnOffLinkLabel: @Composable RowScope.() -> Unit = {
        Text("Turn off", color = MaterialTheme.colorScheme.error)
    }

    val pastHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("Past")
    }

    val confirmTurnOffLabel: @Composable RowScope.() -> Unit = {
        Text("Turn off", color = MaterialTheme.colorScheme.error)
    }

    /**
     * Button content that cancels the turn-off and leaves the link active.
     */
    val keepItLabel: @Composable RowScope.() -> Unit = {
        Text("Keep it")
    }
}
