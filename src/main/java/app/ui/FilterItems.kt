/*
 * Renders a ButtonBar of filter chips from two item lists and writes the chosen key into the
 * shared selectedTab state through a setter object. Chip counts are recomputed from the lists on
 * every composition. The secondary constructor takes selectedTab first and fixes the mode at 2,
 * which lands in the notification-filter branch.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ai.ui.FilterOption
import app.feature.viewmodel.NotificationFilters
import app.mentors.ValueSetter
import app.ui3.ButtonBar
import com.fenlelix.onecareer.core.model.AppNotification

// Filter chip row shown as a list item. Mode 0 shows Active/All, mode 1 shows
// To review/Reviewed, any other mode shows the notification filters with their counts.
internal class FilterItems(
    private val activeItems: ArrayList<*>,
    private val allItems: List<*>,
    private val selectedTab: MutableState<String>,
    private val mode: Int,
) {
    constructor(
        selectedTab: MutableState<String>,
        activeItems: ArrayList<*>,
        allItems: List<*>,
    ) : this(activeItems, allItems, selectedTab, 2)

    /**
     * remember keyed on selectedTab keeps the same setter across recompositions and makes a new
     * one only when a different state object is passed.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        when (mode) {
            // Active counts activeItems and All counts allItems, so items in both lists are
            // counted twice.
            0 -> ButtonBar(
                options = listOf(
                    FilterOption("active", "Active", activeItems.size),
                    FilterOption("all", "All", allItems.size),
                ),
                active = selectedTab.value,
                onSelect = remember(selectedTab) { TextLimitSetter(selectedTab, 15) },
            )
            // Reviewed is the difference of the two sizes, e.g. 10 items with 3 to review shows 7.
            1 -> ButtonBar(
                options = listOf(
                    FilterOption("todo", "To review", activeItems.size),
                    FilterOption("done", "Reviewed", allItems.size - activeItems.size),
                ),
                active = selectedTab.value,
                onSelect = remember(selectedTab) { TextLimitSetter(selectedTab, 27) },
            )
            else -> {
                // "all" shows no count; "unread" counts the unread list; other tabs count matching notifications
                val options = NotificationFilters.tabs.map { (key, label) ->
                    val count = when {
                        key == "all" -> null
                        // A zero count becomes null here and in the branch below, as does the
                        // count for "all", so those chips show no number; other tabs cast each
                        // allItems entry to AppNotification, so that list may hold nothing else.
                        key == "unread" -> activeItems.size.takeIf { it > 0 }
                        else -> allItems.count { NotificationFilters.matches(key, it as AppNotification) }
                            .takeIf { it > 0 }
                    }
                    FilterOption(key, label, count)
                }
                ButtonBar(
                    options = options,
                    active = selectedTab.value,
                    onSelect = remember(selectedTab) { ValueSetter(selectedTab, 8) },
                )
            }
        }
    }
}
