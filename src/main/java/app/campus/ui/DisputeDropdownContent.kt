/*
 * Fills a dropdown menu's column in one of two layouts chosen by branch. Branch 0 puts a fixed
 * leading item first, followed by one item per list entry, and every click action is bound to both
 * string states. Other branches show a placeholder item when the list is empty, then one item per
 * entry. Click actions are kept in the composer's remembered slots and rebuilt only when their
 * entry changes, so recomposition reuses them.
 */
package app.campus.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.actions.PairStateAction
import app.choices.StateAction
import app.nav.routes.composableLambda
import app.options.ChoiceLabels
import app.options.DisputeDropdownLabel
import app.screens.ClickActionHandler
import app.ui.lists.DropdownItem

/**
 * The items list is untyped and is cast per branch to the element type that branch's labels and
 * actions expect.
 */
@Suppress("UNCHECKED_CAST")
class DisputeDropdownContent(
    private val items: ArrayList<*>,
    private val firstState: MutableState<String>,
    private val secondState: MutableState<String>,
    private val branch: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: ColumnScope,
        p2: Composer,
        p3: Int,
    ) {
        when (branch) {
            0 -> {
                // Standard Compose skip check: when the masked flags equal 16 and the composer
                // allows skipping, the whole body is skipped through skipToGroupEnd.
                if ((p3 and 17) != 16 || !p2.skipping) {
                    val leadingLabel = DisputeLabels.leadingItem
                    p2.startReplaceableGroup(-1922241)
                    var leadingClick = p2.rememberedValue()
                    // The leading action has no key, so it is created once for this slot and
                    // reused on every recomposition.
                    if (leadingClick == Composer.Empty) {
                        leadingClick = PairStateAction(firstState, secondState, 3)
                        p2.updateRememberedValue(leadingClick)
                    }
                    p2.endReplaceableGroup()
                    DropdownItem(leadingLabel, leadingClick as () -> Unit, null, null, null, false, null, null, null, p2, 54)
                    for (item in items as ArrayList<kotlinx.serialization.json.c_2>) {
                        val label = composableLambda(-969101769, DisputeDropdownItemContent(item, 0), p2)
                        p2.startReplaceableGroup(233298152)
                        // Compares the entry by equality with the remembered one, so an equal
                        // entry keeps its old click action and a different one gets a new action
                        // bound to it.
                        val itemChanged = p2.changed(item)
                        var onClick = p2.rememberedValue()
                        if (itemChanged || onClick == Composer.Empty) {
                            onClick = DropdownItemAction(item, firstState, secondState, 0)
                            p2.updateRememberedValue(onClick)
                        }
                        p2.endReplaceableGroup()
                        DropdownItem(label, onClick as () -> Unit, null, null, null, false, null, null, null, p2, 6)
                    }
                } else {
                    p2.skipToGroupEnd()
                }
            }

            else -> {
                if ((p3 and 17) != 16 || !p2.skipping) {
                    p2.startReplaceableGroup(423765721)
                    val items = items
                    // The placeholder appears only for an empty list; the loop below then runs
                    // zero times.
                    if (items.isEmpty()) {
                        val emptyLabel = ChoiceLabels.emptyItem
                        p2.startReplaceableGroup(423768696)
                        var emptyClick = p2.rememberedValue()
                        if (emptyClick == Composer.Empty) {
                            emptyClick = StateAction(firstState, 10)
                            p2.updateRememberedValue(emptyClick)
                        }
                        p2.endReplaceableGroup()
                        DropdownItem(emptyLabel, emptyClick as () -> Unit, null, null, null, false, null, null, null, p2, 54)
                    }
                    p2.endReplaceableGroup()
                    for (item in items as ArrayList<q8.r_2>) {
                        val label = composableLambda(897091292, DisputeDropdownLabel(item, 0), p2)
                        p2.startReplaceableGroup(-1957939647)
                        // Here the entry is compared by identity rather than equality, so even an
                        // equal but new object rebuilds the click action.
                        val itemChanged = p2.changedInstance(item)
                        var onClick = p2.rememberedValue()
                        if (itemChanged || onClick == Composer.Empty) {
                            // The handler receives the entry plus both states, with secondState
                            // passed before firstState.
                            onClick = ClickActionHandler(23, item, secondState, firstState)
                            p2.updateRememberedValue(onClick)
                        }
                        p2.endReplaceableGroup()
                        DropdownItem(label, onClick as () -> Unit, null, null, null, false, null, null, null, p2, 6)
                    }
                } else {
                    p2.skipToGroupEnd()
                }
            }
        }
    }
}
