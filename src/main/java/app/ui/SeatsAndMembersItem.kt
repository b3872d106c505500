/*
 * Renders one lazy list item from an org portal's data. Kind 0 shows a row of two equal-width stat
 * tiles for seat usage and active members. Any other kind shows a single line listing the work
 * email domains. All values are recomputed from team on each composition.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.dimens.Dimens
import app.ui.theme.Accent
import app.ui3.StatTile

/** Lazy list item content: seat and member summary tiles (kind 0) or the work email domain line. */
internal class SeatsAndMembersItem(
    private val team: OrgPortal,
    private val kind: Int,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        when (kind) {
            0 -> {
                Row(horizontalArrangement = Arrangement.spacedBy(Dimens.ItemSpacing)) {
                    // Only the exact status string "active" counts, so statuses active, invited
                    // and active give 2.
                    val active = team.team.count { it.status == "active" }
                    // When seats is null, the tile shows only the used count, such as "3". With
                    // seats 10 and 3 used, it shows "3 of 10".
                    val seatsText = team.seats?.let { "${team.seatsUsed} of $it" }
                        ?: team.seatsUsed.toString()
                    // Both tiles use weight(1f), so they split the row's width equally after the
                    // spacing.
                    StatTile(
                        title = "Seats used",
                        value = seatsText,
                        modifier = Modifier.weight(1f),
                        accent = Accent.Primary,
                    )
                    StatTile(
                        title = "Members",
                        value = active.toString(),
                        modifier = Modifier.weight(1f),
                        accent = Accent.Secondary,
                    )
                }
            }

            else -> {
                // With domains a.com and b.org this reads "Work email domains: a.com, b.org". An
                // empty list leaves nothing after the colon.
                showSectionTitle(
                    text = "Work email domains: " +
                        team.domains.joinToString(", "),
                )
            }
        }
    }
}
