/*
 * Provides the attach-sheet composable and a LazyList builder for selectable document rows. The
 * sheet passes the picked and query state values to AttachUi.Picker, together with remembered
 * setters that write back into the same MutableState objects.
 */
package app.documents

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.jobs.ui.LoadingButton
import app.privacy.AttachUi

/** Content of the attach sheet; shows a placeholder until the documents are loaded. */
internal fun DocumentSheetContent2(
    docs: ArrayList<AttachableDocument>?,
    count: Int,
    loading: Boolean,
    selected: Set<String>,
    anyQuery: String,
    onPick: (List<String>) -> Unit,
    picked: MutableState<List<String>>,
    query: MutableState<String>,
): @Composable ColumnScope.() -> Unit = {
    if (docs == null) {
        LoadingButton.placeholder(rows = 4, compact = false)
    } else {
        val pickedValue = picked.value
        val queryValue = query.value
        // remember keeps one lambda across recompositions, and that lambda writes into the
        // captured query state.
        val onQueryChange = remember { { text: String -> query.value = text } }
        val onPickedChange = remember { { ids: List<String> -> picked.value = ids } }
        AttachUi.Picker(
            docs,
            pickedValue,
            count,
            loading,
            selected,
            anyQuery,
            queryValue,
            onQueryChange,
            onPickedChange,
            onPick,
        )
    }
}

/** Selectable document rows; a row stays enabled while it is picked or the limit is not reached. */
internal fun LazyListScope.documentOptionItems(
    docs: ArrayList<AttachableDocument>,
    moreDocs: ArrayList<AttachableDocument>,
    picked: List<String>,
    count: Int,
    onToggle: (String) -> Unit,
) {
    items(docs) { doc ->
        val checked = picked.contains(doc.id)
        // Example: with count 3 and three ids picked, unpicked rows are disabled, while picked
        // rows stay enabled so they can be unchecked.
        val enabled = picked.contains(doc.id) || picked.size < count
        // The click lambda is remembered per onToggle and doc, so it is rebuilt only when either
        // one changes.
        AttachUi.DocumentRow(doc, checked, enabled, remember(onToggle, doc) { { onToggle(doc.id) } })
    }
    // moreDocs rows follow docs and share the same picked list and limit.
    items(moreDocs) { doc ->
        val checked = picked.contains(doc.id)
        val enabled = picked.contains(doc.id) || picked.size < count
        AttachUi.DocumentRow(doc, checked, enabled, remember(onToggle, doc) { { onToggle(doc.id) } })
    }
}
