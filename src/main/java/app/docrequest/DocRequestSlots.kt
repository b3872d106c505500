package app.docrequest

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.jobs.ui.EmptyState
import app.journey.ui.BodyText
import app.ui.icons.AppIcons

/**
 * Composable slot lambdas used by the document request screens.
 */
object DocRequestSlots {

    /** Explains how documents are added and shared. */
    val emptyStateDescription: @Composable LazyItemScope.() -> Unit = {
        BodyText(
            text = "Add each document from your Vault, then share them with the organisation in one go. You can also download them as a ZIP and email it.",
        )
    }

    /** Shown when there are no document requests. */
    val emptyStateNoRequests: @Composable LazyItemScope.() -> Unit = {
        EmptyState(
            title = "No document requests",
            text = "When an organisation asks you for documents for a job, they show up here.",
            icon = AppIcons.Documents,
        )
    }

    /** Email button label. */
    val emailButton: @Composable RowScope.() -> Unit = {
        Text("Email")
    }

    /** Label confirming the documents were sent. */
    val confirmSentButton: @Composable RowScope.() -> Unit = {
        Text("Yes, I sent them")
    }

    /** Label for not having sent them yet. */
    val notYetButton: @Composable RowScope.() -> Unit = {
        Text("Not yet")
    }

    /** Cancel button label. */
    val cancelButton: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }
}
