package app.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import app.data.LocalRow
import app.feature.Navigator
import app.feature.VisibleEntry

/** The search field, the pages whose name or description holds the term, then the user's own matching records. */
@Composable
fun SearchScreenBody(
    query: MutableState<String>,
    term: String,
    catalog: List<VisibleEntry>,
    nav: Navigator,
    rows: State<List<LocalRow>>,
    focus: FocusRequester,
) {
    OutlinedTextField(
        value = query.value,
        onValueChange = { query.value = it },
        label = { Text("Search pages and your records") },
        singleLine = true,
        modifier = Modifier.fillMaxWidth().focusRequester(focus),
    )
    // An empty term lists every page; a term matches the name or the description, ignoring case.
    val pages = catalog.filter { term.isEmpty() || it.label.contains(term, true) || it.entry.description.contains(term, true) }
    pages.forEach { ResourceItem(it, nav) }
    if (rows.value.isNotEmpty()) {
        SectionHeader(title = "Your records")
        rows.value.forEach { row ->
            Text(
                row.title ?: "Untitled",
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.fillMaxWidth().clickable { nav.openEntity(row.collection, row.id, null) }.padding(vertical = 12.dp),
            )
        }
    }
    if (term.isNotEmpty() && pages.isEmpty() && rows.value.isEmpty()) {
        Text("Nothing matches \u201c$term\u201d", style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(vertical = 16.dp))
    }
}
