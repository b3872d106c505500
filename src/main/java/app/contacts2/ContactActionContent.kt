/*
 * Supplies composable lambdas that hold the fixed text content for the contact screen's buttons
 * and for the references list's hint and empty state. Each lambda takes RowScope or LazyItemScope
 * as its receiver, so callers can pass it straight into a button's content slot or emit it as a
 * lazy list item. The lambdas keep no state.
 */
package app.contacts2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import components.EmptyState
import icons.AppIcons

/**
 * Composable contents of the contact buttons and of the references list.
 */
internal object ContactActionContent {
    /**
     * The RowScope receiver matches a Material3 button's content parameter, so this lambda can be
     * passed as that content.
     */
    val EditButton: @Composable RowScope.() -> Unit = {
        Text("Edit")
    }

    val ContactsButton: @Composable RowScope.() -> Unit = {
        Text("Requests to reach your contacts")
    }

    /** Hint on the references list that references load when online. */
    val ReferencesEmptyText: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Your references show here when you're online.",
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    /** Empty state of the references list. */
    val NoReferencesMessage: @Composable LazyItemScope.() -> Unit = {
        EmptyState(
            icon = AppIcons.References,
            title = "No references yet",
            subtitle = "Add references from your profile on the web or in Profile — they'll show up here.",
        )
    }

    val CopyReferencesButton: @Composable RowScope.() -> Unit = {
        Text("Copy references into contacts")
    }

    /**
     * The Call, Email and LinkedIn lambdas follow the same RowScope button pattern.
     */
    val CallButton: @Composable RowScope.() -> Unit = {
        Text("Call")
    }

    val EmailButton: @Composable RowScope.() -> Unit = {
        Text("Email")
    }

    val LinkedinButton: @Composable RowScope.() -> Unit = {
        Text("LinkedIn")
    }
}
