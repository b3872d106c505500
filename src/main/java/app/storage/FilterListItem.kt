/*
 * Builds a filter tab row for a lazy list item, in one of two variants chosen by visible. Each
 * variant maps a static option list into key and label pairs, adds a count taken from the
 * LoadState in stateHolder to a single tab, reads the selected key from textState and gives
 * FilterTabs a remembered FilterTextChangeHandler. That handler is rebuilt only when controller or
 * textState changes, and it gets mode 0 in the storage variant and mode 2 in the contact variant.
 */
package app.storage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.components.FilterTabs
import app.contacts.ContactFilters
import app.contacts.ContactSummary
import app.state.LoadState

/**
 * List item showing the filter tabs; [visible] 0 shows the storage filters with the trash count,
 * any other value the contact filters with the contact count.
 */
public class FilterListItem(
    val controller: ActionHandler,
    val textState: MutableState<String>,
    val stateHolder: MutableState<*>,
    val visible: Int
) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * In both branches stateHolder must hold a LoadState, or the casts throw.
     */
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        when (visible) {
            0 -> {
                // A value of 16 under mask 0x11 means nothing changed; if skipping is also
                // allowed, the row from the last composition is kept.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val items = StorageFilters.options.map { (key, label) ->
                        var text = label
                        // Only the trash option gets a count, and only when the loaded data is a
                        // non-empty collection; for example, three trashed entries append " (3)"
                        // to the label.
                        if (key == "trash") {
                            val trashed = (stateHolder.value as LoadState<*>).data as Collection<*>?
                            if (trashed != null && !trashed.isEmpty()) {
                                // The size is taken by casting the data to List, so data that is a
                                // Collection but not a List throws here.
                                val trashedList = (stateHolder.value as LoadState<*>).data!!
                                text = text + " (" + (trashedList as List<*>).size + ")"
                            }
                        }
                        key to text
                    }
                    val value = textState.value
                    composer.startReplaceGroup(-177507630)
                    // The remembered handler depends only on controller and textState, so the
                    // count changing does not rebuild it.
                    val invalid = composer.changed(controller) or composer.changed(textState)
                    var onSelect = composer.rememberedValue()
                    if (invalid || onSelect === Composer.Empty) {
                        // Mode 0 marks this as the storage variant's handler.
                        onSelect = FilterTextChangeHandler(controller, textState, 0)
                        composer.updateRememberedValue(onSelect)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onSelectHandler = onSelect as (String) -> Unit
                    composer.endReplaceGroup()
                    FilterTabs(items, value, onSelectHandler, null, composer, 0, 8)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ContactFilters.tabs
                    // A null summary counts as 0, which leaves every label without a count.
                    val summary = (stateHolder.value as LoadState<*>).data as ContactSummary?
                    val count: Int
                    if (summary != null) {
                        count = summary.count
                    } else {
                        count = 0
                    }
                    val items = ContactFilters.options.map { (key, label) ->
                        var text = label
                        // Only the contact option shows the count, and only when it is positive: a
                        // count of 5 appends " (5)", while a count of 0 adds nothing.
                        if (key == "contact" && count > 0) {
                            text = text + " (" + count + ")"
                        }
                        key to text
                    }
                    val value = textState.value
                    composer.startReplaceGroup(142357516)
                    val invalid = composer.changed(controller) or composer.changed(textState)
                    var onSelect = composer.rememberedValue()
                    if (invalid || onSelect === Composer.Empty) {
                        // Mode 2 marks this as the contact variant's handler.
                        onSelect = FilterTextChangeHandler(controller, textState, 2)
                        composer.updateRememberedValue(onSelect)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onSelectHandler = onSelect as (String) -> Unit
                    composer.endReplaceGroup()
                    FilterTabs(items, value, onSelectHandler, null, composer, 0, 8)
                }
            }
        }
    }
}
