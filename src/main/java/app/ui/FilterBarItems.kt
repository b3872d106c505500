/*
 * Supplies the content of one lazy-list item for Compose, choosing between a card row and a filter
 * bar by the kind fixed at construction. Both branches skip work when the changed flags report
 * nothing new and the composer allows skipping. Otherwise they build their arguments and store a
 * callback in the composer's remembered slot, so the child gets the same instance across
 * recompositions. The shared MutableState is what both callbacks are built around.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import app.ai.ui.FilterOption
import alumni.ui2.Card
import app.filters.FilterBar
import app.layout.AlignmentCompanion
import app.layout.ColumnPadding
import app.shield.StateSetter

/** Lazy-list item content: kind 0 draws a card row, kind 1 the filter bar. */
class FilterBarItems private constructor(
    val kind: Int,
    val state: MutableState<String>,
    val captured: Any?
) : (LazyItemScope, Composer, Int) -> Unit {

    /**
     * Kind 0: the map becomes captured, which the card's click handler receives.
     */
    constructor(state: MutableState<String>, items: Map<*, *>) : this(0, state, items)

    /**
     * Kind 1: the list becomes captured, and only its size is used.
     */
    constructor(items: List<*>, state: MutableState<String>) : this(1, state, items)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val i = 16
                    val padding = ColumnPadding(i.dp, 6.dp, i.dp, 6.dp)
                    val shape = AlignmentCompanion.cornerShape(8)
                    composer.startReplaceGroup(-854488657)
                    val inputsChanged = composer.changed(state) or composer.changedInstance(captured)
                    var onClick = composer.rememberedValue()
                    // A new handler is built when state or the captured instance has changed, or
                    // on first composition while the slot is still empty. Otherwise the remembered
                    // one is reused.
                    if (inputsChanged || onClick == Composer.Empty) {
                        onClick = MarkTold(state, 1, captured)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    Card(null, null, padding, false, shape, null, null, false, onClick as (Any?) -> Unit, composer, 24960, 235)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only "all" carries a count: for a list of 12 items it shows 12, while the
                    // other options pass null.
                    val list = listOf(
                        FilterOption("all", "All", (captured as List<*>).size),
                        FilterOption("top", "Top", null),
                        FilterOption("proven", "Proven", null),
                        FilterOption("todo", "To prove", null)
                    )
                    val selected = state.value
                    composer.startReplaceGroup(-682386549)
                    var onSelect = composer.rememberedValue()
                    // Unlike kind 0, this is not keyed on any input, so the first StateSetter made
                    // for this slot is kept.
                    if (onSelect == Composer.Empty) {
                        onSelect = StateSetter(state, 10)
                        composer.updateRememberedValue(onSelect)
                    }
                    composer.endReplaceGroup()
                    FilterBar(list, selected, onSelect as (String) -> Unit, null, composer, 384, 8)
                }
            }
        }
    }
}
