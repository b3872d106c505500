/*
 * Renders one lazy-list header or footer chosen by section: filter chips, a "Resolved" header with
 * a show/hide action, a load-more footer or a "Showing x of y" line. The list supplies counts, or
 * for section 2 the chip options themselves. The single MutableState is read to drive the display
 * and is handed to a remembered callback object that writes back to it. Its type depends on
 * section (String for 0 to 2, Boolean for 3, Number otherwise), and a mismatch throws at the cast.
 */
package app.activities.flow

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions2.ScreenState
import app.career.ValueSetter
import app.dashboard.StateAction
import app.dashboard.screens.StateUpdater
import app.hiring.StateUpdateAction
import app.jobs.ui.ActionButton
import app.jobs.ui.EditableSection
import app.screens.StateSetter
import app.ui.lists.AppText
import app.ui.lists.LocalAppColors
import app.ui.lists.LocalAppTypography

class ListSectionItems(
    val items: java.util.ArrayList<*>,
    val selectedTab: MutableState<Any?>,
    val section: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Any section outside 0..5 takes the else branch, which behaves like section 4 but builds
        // its callback with a different number.
        when (section) {
            0 -> {
                // Only the first chip carries a count, the list size; the other two pass null.
                val options = listOf(
                    ScreenState("open", "To do", items.size),
                    ScreenState("today", "Today & late", null),
                    ScreenState("done", "Done", null)
                )
                // This remember has no key, so the StateSetter built on first composition is
                // reused even if a different selectedTab arrives later; the other sections key on
                // selectedTab.
                ActionButton.CountedFilterChips(
                    options = options,
                    selectedId = selectedTab.value as String,
                    onSelected = remember { StateSetter(selectedTab, 27) }
                )
            }
            1 -> {
                // The count sits in the label text, e.g. 3 items gives "My events (3)".
                val options = listOf(
                    Pair("upcoming", "Upcoming"),
                    Pair(
                        "mine",
                        "My events (" + items.size + ")"
                    ),
                    Pair("past", "Past")
                )
                ActionButton.FilterChips(
                    options = options,
                    selectedId = selectedTab.value as String,
                    onSelected = remember(selectedTab) { StateUpdater(selectedTab, 3) }
                )
            }
            2 -> {
                ActionButton.CountedFilterChips(
                    options = items,
                    selectedId = selectedTab.value as String,
                    onSelected = remember(selectedTab) { ValueSetter(selectedTab, 1) }
                )
            }
            3 -> {
                // The label follows the Boolean state: true shows "Hide", false shows "Show".
                EditableSection.SectionHeader(
                    title = "Resolved (" + items.size + ")",
                    actionLabel = if (selectedTab.value as Boolean) "Hide" else "Show",
                    onAction = remember(selectedTab) { StateAction(selectedTab, 27) }
                )
            }
            4 -> {
                // More can load while the shown count is below the list size, e.g. 20 of 35 gives
                // true and 35 of 35 gives false.
                EditableSection.LoadMoreFooter(
                    loading = false,
                    hasMore = (selectedTab.value as Number).toInt() < items.size,
                    onLoadMore = remember(selectedTab) { StateUpdateAction(selectedTab, 7) }
                )
            }
            5 -> {
                // Nothing is drawn for an empty list; otherwise the count is capped at the size,
                // so a state of 40 over 35 items reads "Showing 35 of 35".
                if (items.isNotEmpty()) {
                    AppText(
                        text = "Showing " + Math.min((selectedTab.value as Number).toInt(), items.size) + " of " + items.size,
                        style = LocalAppTypography.current.n,
                        color = LocalAppColors.current.s,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp)
                    )
                }
            }
            else -> {
                EditableSection.LoadMoreFooter(
                    loading = false,
                    hasMore = (selectedTab.value as Number).toInt() < items.size,
                    onLoadMore = remember(selectedTab) { StateUpdateAction(selectedTab, 14) }
                )
            }
        }
    }
}
