/*
 * Lists the fixed rows of the proof list and draws each one. The LazyItemScope overload draws
 * loading, empty, header and hint content. The RowScope overload draws text only for webPrompt.
 * Every constant draws content in exactly one overload and nothing in the other.
 */
package app.navigation

import alumni.ui2.EventComposables
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.data.load.Icons
import app.ui3.EmptyState
import app.ui3.LoadingPlaceholder
import app.ui3.SectionHeader

enum class ProofListItem {
    placeholder, noTasksMessage, moreTasksHeader, earnedHeader, timerHint, webPrompt;

    @Composable
    operator fun invoke(scope: LazyItemScope) = when (this) {
        placeholder -> LoadingPlaceholder()
        noTasksMessage -> EmptyState(
            message = "New proof-of-work tasks are added regularly.", title = "No tasks yet", icon = Icons.Proof,
        )
        moreTasksHeader -> SectionHeader.Title("More tasks")
        earnedHeader -> SectionHeader.Title("Earned")
        timerHint -> EventComposables.Hint("Starting a task starts a timer and needs internet. The phone never runs your " +
            "code.")
        // A list item draws nothing for webPrompt, because its text comes from the RowScope
        // overload.
        webPrompt -> null
    }

    @Composable
    operator fun invoke(scope: RowScope) {
        when (this) {
            placeholder -> null
            noTasksMessage -> null
            moreTasksHeader -> null
            earnedHeader -> null
            timerHint -> null
            webPrompt -> Text("Prefer to run code? Finish on the web")
        }
    }
}
