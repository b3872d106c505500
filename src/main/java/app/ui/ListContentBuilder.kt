/*
 * Renders one of four pieces of Compose content, picked by kind: a horizontal chip row, two kinds
 * of dropdown menu item lists, or a two-tab button bar. Every branch reads the same three captured
 * values (task, state, members) but gives them a different meaning. Each branch caches its click
 * handler or row content in the composer's remembered slots, so the object is rebuilt only when
 * its inputs change.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.unit.dp
import app.certificates.TextFieldUpdater
import app.records.CardIdLoader
import app.records.ReportContent
import app.tabs.TabItem
import app.ui3.ButtonBar
import kotlinx.serialization.json.c_2

/**
 * Composable content for list items and dropdown menus; [kind] selects which one is rendered.
 */
class ListContentBuilder(
    val task: List<*>,
    val state: MutableState<*>,
    val members: MutableState<*>,
    val kind: Int,
) : Function3<Any, Composer, Int, Unit> {
    /**
     * The caller passes the receiver, composer and changed flags; each branch checks these flags
     * first and may skip all of its work.
     */
    override fun invoke(receiver: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The mask 17 tests bits 0 and 4; the result 16 means bit 4 is set and bit 0 is
                // clear, and together with composer.skipping this skips the whole branch.
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val contentPadding = PaddingValues(horizontal = 16.dp)
                    val arrangement = Arrangement.spacedBy(8.dp)
                    // The fixed group key keeps this remembered slot apart from the slots of other
                    // groups in the same composition.
                    composer.startReplaceGroup(63233535)
                    val list = task
                    // Non-short-circuit or makes all three changed calls run on every pass, so the
                    // slot table is read the same way each time.
                    val invalid = composer.changedInstance(list) or composer.changed(state) or composer.changed(members)
                    var content = composer.rememberedValue()
                    // Builds the content on first composition (slot still Empty) or when any of
                    // the three inputs has changed.
                    if (invalid || content == Composer.Empty) {
                        content = ChipRowContent(list, state, members, 1)
                        composer.updateRememberedValue(content)
                    }
                    composer.endReplaceGroup()
                    // The row pads 16dp horizontally and spaces chips 8dp apart; the trailing
                    // integers are flags passed on to LazyRow.
                    LazyRow(
                        null, null, contentPadding, false, arrangement, null, null, false,
                        content as LazyListScope.() -> Unit,
                        composer, 24960, 235
                    )
                }
            }
            1 -> {
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One menu item per job, in list order; an empty list renders no items.
                    for (job in task as List<OpenJob>) {
                        val text = rememberComposableLambda(-277132679, true, OpenJobLabel(job, 1), composer)
                        composer.startReplaceGroup(2050695740)
                        // Only job is checked, so state and members keep the values captured when
                        // the handler was built.
                        val invalid = composer.changed(job)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick == Composer.Empty) {
                            val handler = ActionHandler(job, state, false, members, 2)
                            composer.updateRememberedValue(handler)
                            onClick = handler
                        }
                        composer.endReplaceGroup()
                        DropdownMenuItem(
                            text,
                            onClick as () -> Unit,
                            null, null, null, false, null, null, null,
                            composer, 6
                        )
                    }
                }
            }
            2 -> {
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    for (element in task as List<c_2>) {
                        val text = rememberComposableLambda(-564724466, true, ReportContent(element, 0), composer)
                        composer.startReplaceGroup(-112939215)
                        // changedInstance compares by identity, so an equal but different element
                        // object still rebuilds the handler.
                        val invalid = composer.changedInstance(element)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick == Composer.Empty) {
                            onClick = CardIdLoader(element, state, members, 0)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        DropdownMenuItem(
                            text,
                            onClick as () -> Unit,
                            null, null, null, false, null, null, null,
                            composer, 6
                        )
                    }
                }
            }
            else -> {
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // For example, three entries in task and two in state.value give tab counts 3
                    // and 2; a null state.value gives a null reference count.
                    val count: Int? = task.size
                    val contacts = TabItem("contacts", "Contacts", count)
                    val value = state.value as List<*>?
                    val referenceCount = value?.size
                    val tabs = listOf(contacts, TabItem("references", "References", referenceCount))
                    val selection = members
                    val selected = selection.value as String?
                    composer.startReplaceGroup(1408085800)
                    var onSelect = composer.rememberedValue()
                    // There are no input checks, so the updater is built once for this position
                    // and then reused.
                    if (onSelect == Composer.Empty) {
                        onSelect = TextFieldUpdater(selection, 13)
                        composer.updateRememberedValue(onSelect)
                    }
                    composer.endReplaceGroup()
                    ButtonBar(tabs, selected, onSelect as (String) -> Unit, null, composer, 384, 8)
                }
            }
        }
    }
}
