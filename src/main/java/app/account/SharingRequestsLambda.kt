/*
 * Produces one lazy-list item for the contact-sharing part of the privacy screen, built from a
 * ContactAccess state. Kind 0 shows a header with the pending-request count and a PendingRequests
 * body. Any other kind shows a header with the active-grant count. Each header navigates through
 * its own NavAction code on the shared navigator, and the list scope passed to invoke is not used
 * for layout.
 */
package app.account

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.feature.Navigator
import app.navigation.NavAction
import app.rating.FormatUtils
import app.ui.icons.AppIcons
import app.ui.PendingRequests
import app.ui.theme.Accent
import app.ui3.SectionHeader

/** List items for the contact-sharing sections of the privacy screen. */
class SharingRequestsLambda(
    private val state: ContactAccess,
    private val nav: Navigator,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Only 0 selects the requests header, and every other kind value falls through to the
        // grants header.
        when (kind) {
            0 -> {
                // The subtitle follows state.pending: 0 shows "No requests waiting", and 2 shows
                // "2 waiting for your answer".
                SectionHeader(
                    title = "Contact requests",
                    subtitle = if (state.pending == 0) {
                        "No requests waiting"
                    } else {
                        "${state.pending} waiting for your answer"
                    },
                    icon = AppIcons.Inbox,
                    accent = Accent.primary,
                    body = {
                        PendingRequests(state)
                    },
                    showArrow = true,
                    onAction = NavAction(nav, 2),
                )
            }
            else -> {
                // Who currently sees the contact number (active grants).
                SectionHeader(
                    title = "Who has my number",
                    subtitle = if (state.activeGrants == 0) {
                        "Nobody has access right now"
                    } else {
                        // The zero case is handled above, so pluralize only receives counts other
                        // than 0. Its result is joined to a separator dot and the "stop any time"
                        // hint.
                        FormatUtils.pluralize(state.activeGrants, "active share") +
                            " \u00b7 stop any time"
                    },
                    icon = AppIcons.Shield,
                    accent = Accent.secondary,
                    showArrow = true,
                    onAction = NavAction(nav, 3),
                )
            }
        }
    }
}
