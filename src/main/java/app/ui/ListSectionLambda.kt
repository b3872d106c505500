/*
 * Draws one header or control item of a lazy list, chosen by kind, from a shared item list and a
 * mutable state. Kinds 0 and 2 show a load-more button that is enabled while the state count is
 * below the list size. Kind 1 shows a "Showing x of y" label, kinds 3 and 5 show filter chips,
 * kind 4 shows tabs, and any other kind shows a collapsible Resolved header. Each branch remembers
 * its callback in a keyed group, so the same instance is reused across recompositions.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.credits.StateSetter
import app.events.FlagSetter
import app.ai.ui.FilterOption
import app.tasks.SetValueLambda
import app.ui2.StateUpdater
import app.ui3.ButtonBar
import app.ui3.SectionHeader

class ListSectionLambda(val items: kotlin.collections.ArrayList<*>, val state: androidx.compose.runtime.MutableState<*>, val kind: kotlin.Int) : kotlin.jvm.functions.Function3<LazyItemScope, Composer, kotlin.Int, kotlin.Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: kotlin.Int) {
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                // Every branch starts with this check: it skips only when the changed flags mark
                // nothing new and the composer allows skipping.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The state holds how many items are shown; with 20 shown of 25 items hasMore
                    // is true, and at 25 it turns false.
                    val hasMore = (state.value as Number).toInt() < items.size
                    composer.startReplaceGroup(1226420884)
                    val stateChanged = composer.changed(state)
                    var onClick = composer.rememberedValue()
                    // The callback is rebuilt when the state object differs or nothing is
                    // remembered yet, so the click always acts on the current state.
                    if (stateChanged || onClick === empty) {
                        // Kind 0 passes 3 here and kind 2 passes 10; otherwise the two branches
                        // are the same.
                        onClick = ResetFieldAction(state, 3)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    SectionHeader.loadMoreButton(false, hasMore, onClick as () -> Unit, composer, 6)
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (items.isNotEmpty()) {
                    // The shown count is capped at the list size: a state of 30 with 25 items
                    // reads "Showing 25 of 25".
                    val text = "Showing ${minOf((state.value as Number).toInt(), items.size)} of ${items.size}"
                    val style = composer.consume(LocalTypography).labelMedium
                    val color = composer.consume(LocalColorScheme).onSurfaceVariant
                    Text(text, Modifier.padding(horizontal = 16.dp, vertical = 6.dp), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528)
                }
            }
            2 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val hasMore = (state.value as Number).toInt() < items.size
                    composer.startReplaceGroup(63312323)
                    val stateChanged = composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (stateChanged || onClick === empty) {
                        onClick = ResetFieldAction(state, 10)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    SectionHeader.loadMoreButton(false, hasMore, onClick as () -> Unit, composer, 6)
                }
            }
            3 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val local = items
                    // Only the open option carries a count, the number of items; the other two
                    // pass null.
                    val options = listOf(FilterOption("open", "To do", local.size), FilterOption("today", "Today & late", null), FilterOption("done", "Done", null))
                    val value = state.value as String?
                    composer.startReplaceGroup(1339557611)
                    var onSelect = composer.rememberedValue()
                    // This callback is remembered on the first composition only, with no check on
                    // whether the state object changed.
                    if (onSelect === empty) {
                        onSelect = SetValueLambda(state, 7)
                        composer.updateRememberedValue(onSelect)
                    }
                    composer.endReplaceGroup()
                    ButtonBar.filterRow(options, value, onSelect as (String) -> Unit, null, composer, 384, 8)
                }
            }
            4 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each tab pairs a key stored in the state with its label; only the mine tab
                    // shows the item count.
                    val tabs = listOf("upcoming" to "Upcoming", "mine" to "My events (${items.size})", "past" to "Past")
                    val value = state.value as String?
                    composer.startReplaceGroup(-712896376)
                    val stateChanged = composer.changed(state)
                    var onSelect = composer.rememberedValue()
                    if (stateChanged || onSelect === empty) {
                        onSelect = StateSetter(state, 2)
                        composer.updateRememberedValue(onSelect)
                    }
                    composer.endReplaceGroup()
                    ButtonBar.tabRow(tabs, value, onSelect as (String) -> Unit, null, composer, 0, 8)
                }
            }
            5 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The state holds the selected option, or null when none is selected.
                    val value = state.value as String?
                    composer.startReplaceGroup(-1944899146)
                    val stateChanged = composer.changed(state)
                    var onSelect = composer.rememberedValue()
                    if (stateChanged || onSelect === empty) {
                        onSelect = StateUpdater(state, 0)
                        composer.updateRememberedValue(onSelect)
                    }
                    composer.endReplaceGroup()
                    // Here the items list itself is the set of filter options, and the state holds
                    // the selected value.
                    ButtonBar.filterRow(items, value, onSelect as (String) -> Unit, null, composer, 0, 8)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The title counts all items, for example "Resolved (4)" for four.
                    val title = "Resolved (${items.size})"
                    // The state is a Boolean: true labels the action Hide, and false labels it
                    // Show.
                    val action = if ((state.value as Boolean)) "Hide" else "Show"
                    composer.startReplaceGroup(-1944883766)
                    val stateChanged = composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (stateChanged || onClick === empty) {
                        onClick = FlagSetter(state, 24)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    SectionHeader.titleRow(title, null, action, onClick as () -> Unit, composer, 0, 2)
                }
            }
        }
    }
}
