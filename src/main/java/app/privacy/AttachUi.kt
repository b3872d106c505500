/*
 * Builds the picker for adding files from the vault. showAttachDialog keeps the selection and the
 * search text in remembered state and passes both down to showFileList. showFileList filters and
 * orders the files, then draws each one with showFileRow. Query edits and row taps go back up
 * through callbacks, and only the dialog's lambda changes the selection. The action button passes
 * the current selection to onPick.
 */
package app.privacy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.campaigns.formatDuration
import app.documents.DocumentItem
import app.jobs.ui.ActionButton
import app.jobs.ui.AppDialog
import app.me.JsonFields

/** Attach/picker helpers and dialogs. */

@Composable
fun showText(s: String) =
    Text(s, Modifier.padding(top = 8.dp, bottom = 2.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelLarge)

/**
 * The whole row takes the click, with a checkbox role, so the Checkbox below only shows state and
 * has no handler of its own. A row that is not enabled ignores taps.
 */
@Composable
fun showFileRow(d: DocumentItem, on: Boolean, sel: Boolean, pick: () -> Unit) {
    Row(Modifier.fillMaxWidth()
            .clickable(enabled = sel, role = Role.Checkbox, onClick = pick)
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = on, onCheckedChange = null, enabled = sel)
        Spacer(Modifier.width(8.dp))
        Column(Modifier.weight(1f)) {
            Text(d.name, maxLines = 2, overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyLarge)
            val sub = run {
                // "size · date · note" line.
                val szS = d.size?.let { JsonFields.formatSize(it) }
                // A date of zero or less adds no date part.
                val whenS = if (d.date > 0) formatDuration(d.date) else null
                // Null parts are dropped and the note is cut to 10 characters. For example, no
                // size, date 0 and note "contract for sale" give "contract f".
                val parts = listOfNotNull(szS, whenS,
                    d.note?.take(10))
                parts.joinToString(" · ")
            }
            // If every part is null the joined text is empty, so no second line is drawn.
            if (!sub.isBlank())
                Text(sub, color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * File browser: a search box once there are more than six files, and the
 * starred rows before the rest in a scrollable list at most 420dp high.
 */
@Composable
fun showFileList(files: ArrayList<DocumentItem>, sel: List<DocumentItem>, max: Int, on: Boolean,
                 except: Set<String>, prompt: String, query: String,
                 query_change: (String) -> Unit, pick: (DocumentItem) -> Unit,
                 done: (List<DocumentItem>) -> Unit) {
    Column {
        // Files whose id is in except are hidden. The size checks further down still count the
        // full files list.
        val shown = files.filter { !except.contains(it.id) }
        val q = query.trim()
        // A blank query keeps every file. Otherwise the name or the size text must contain the
        // query, ignoring case, with underscores in the size read as spaces.
        val filtered = shown.filter {
            q.isBlank() ||
                it.name.contains(q, true) ||
                (it.size ?: "").replace('_', ' ').contains(q, true)
        }
        val pinned = filtered.filter { it.starred }
        val rest = filtered.filter { !it.starred }
        // The search box appears once there are more than six files, hidden ones included.
        if (files.size > 6) {
            OutlinedTextField(query, query_change, Modifier.fillMaxWidth().padding(bottom = 8.dp),
                placeholder = { Text("Search") }, singleLine = true)
        }
        if (filtered.isEmpty()) {
            Text(if (files.isEmpty()) "Your vault has no files yet. Upload one instead."
                else "No files match.",
                Modifier.padding(vertical = 12.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium)
        } else {
            LazyColumn(Modifier.fillMaxWidth().heightIn(max = 420.dp)) {
                // A row stays enabled if it is already selected, so it can be cleared, or if the
                // limit is not reached. With max 3 and two picked, every row is enabled; with
                // three picked, only those three are.
                items(pinned) { d ->
                    showFileRow(d, d in sel, d in sel || sel.size < max) { pick(d) }
                }
                items(rest) { d ->
                    showFileRow(d, d in sel, d in sel || sel.size < max) { pick(d) }
                }
            }
        }
        // This hint shows only once the selection has reached max.
        if (sel.size >= max)
            Text("Up to " + max + " files at a time.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall)
        Spacer(Modifier.padding(top = 8.dp))
        // The label adds the count, so "Attach" becomes "Attach 2". The button is disabled while
        // nothing is selected.
        ActionButton(if (sel.isEmpty()) prompt else prompt + " " + sel.size,
            loading = on, enabled = sel.isNotEmpty(), onClick = { done(sel) })
    }
}

/**
 * Picker for "from the Vault": a dialog around [showFileList] that keeps
 * the selection and the search query.
 */
@Composable
fun showAttachDialog(files: ArrayList<DocumentItem>, onDismiss: () -> Unit, max: Int,
                     on: Boolean, except: Set<String>, prompt: String,
                     onPick: (List<DocumentItem>) -> Unit) {
    // Both states live as long as the dialog is in composition and start empty each time it is
    // shown again.
    val sel = remember { androidx.compose.runtime.mutableStateOf<List<DocumentItem>>(emptyList()) }
    val query = remember { androidx.compose.runtime.mutableStateOf("") }
    AppDialog("Add from my Vault", onDismiss, false) {
        showFileList(files, sel.value, max, on, except, prompt, query.value,
            { query.value = it },
            { d ->
                sel.value = if (d in sel.value) sel.value - d
                    else if (sel.value.size < max) sel.value + d
                    else sel.value
            },
            onPick)
    }
}
