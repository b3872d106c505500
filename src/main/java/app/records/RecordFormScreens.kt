/*
 * Builds the add and edit form for work, study and achievement records. AddEditRecordScreen
 * creates the repository, watches an existing record by id, and keeps the form's state in
 * remembered MutableStates. Whenever the watched record changes, seedFromRecord fills that state,
 * and AddEditContent receives all of it to draw the body inside ScreenScaffold. The
 * employment-type dropdown shows the display text for the chosen key and reports keys back through
 * onSelect.
 */
package app.records

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.data.LocalRecord
import app.data.remote.StoreHolder
import app.feature.Navigator
import app.learn.observeFlag
import app.ai.ui.FeedComposables
import app.ui.ScreenScaffold
import app.ui3.rememberPicker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.c_2
import w0.k

public object RecordFormScreens {
    /**
     * Each pair is (stored key, display text): the dropdown matches selection against the key and
     * shows the text.
     */
    public val jobTypeOptions: List<Pair<String, String>> =
        listOf(
            Pair("full_time", "Full-time"),
            Pair("part_time", "Part-time"),
            Pair("internship", "Internship"),
            Pair("contract", "Contract"),
            Pair("freelance", "Freelance"),
            Pair("apprenticeship", "Apprenticeship")
        )

    @Composable
    public fun EmploymentTypeDropdown(
        selection: String,
        items: List<Pair<String, String>>,
        label: String,
        onSelect: (String) -> Unit
    ) {
        // Remembered so the menu stays open or closed across recompositions of the dropdown.
        var expanded by remember { mutableStateOf(false) }

        Box {
            k(
                onClick = { expanded = true },
                modifier = Modifier.fillMaxWidth(1F),
            ) {
                // Shows the display text whose key equals selection, so "part_time" shows
                // "Part-time"; an unknown or empty selection falls back to label.
                Text(items.firstOrNull { it.first == selection }?.second ?: label)
            }
            // Tapping outside the menu closes it, and picking an item reports its key and then
            // closes the menu.
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                DropdownItems(items, onSelect) { expanded = false }
            }
        }
    }

    @Composable
    public fun AddEditRecordScreen(nav: Navigator, type: String, recordId: String?) {
        val container = StoreHolder.store.current
        val repo = remember { IdentityRepository(container) }
        val synced = observeFlag()
        val snackbarHost = FeedComposables.emptyLocal.current
        val picker = rememberPicker()
        val scope = rememberCoroutineScope()
        // Only an existing record is watched; a new one starts empty.
        val recordFlow: Flow<LocalRecord?> = remember(recordId) {
            if (recordId != null) {
                // The table comes from tableFor(type), so the same id is looked up in a different
                // table for each record type.
                repo.client.records().observe(tableFor(type), recordId, c_2.serializer())
            } else {
                flowOf(null)
            }
        }
        // Holds null until the flow emits; for a new record it stays null, because flowOf(null)
        // emits only that value.
        val existing = recordFlow.collectAsState(initial = null)
        // Starts true only when recordId is null, since a new record has nothing to wait for.
        val loaded = remember { mutableStateOf(recordId == null) }
        val govLabels = remember { mutableStateOf(emptyMap<String, String>()) }
        val exporting = remember { mutableStateOf(false) }
        val revealed = remember { mutableStateOf<Pair<String, String>?>(null) }
        val showDialog = remember { mutableStateOf(false) }
        // Runs seedFromRecord again each time the collected record changes, including on the first
        // null value.
        LaunchedEffect(existing.value) {
            seedFromRecord(existing, loaded, govLabels, exporting)
        }
        val editing = recordId != null
        // The title joins the mode and the type: recordId "x" with type "education" gives "Edit
        // study", and any other type reads as achievement.
        val label = (if (editing) "Edit " else "Add ") +
                (if (type == "employment") "job" else if (type == "education") "study" else "achievement")
        ScreenScaffold(
            title = label,
            onBack = { nav.back() },
            busy = false,
        ) {
            AddEditContent(
                loaded, type, picker, scope, repo, recordId, existing, snackbarHost, synced, nav,
                govLabels, exporting, revealed, showDialog
            )
        }
    }

    public fun putLabel(
        mapState: MutableState<Map<String, String>>,
        govId: String,
        label: String
    ) {
        // Map plus pair returns a new map with the key added or overwritten; assigning that new
        // map is what makes Compose readers see the change.
        val next = mapState.value + Pair(govId, label)
        mapState.value = next
    }

    public fun getLabel(mapState: MutableState<Map<String, String>>, govId: String): String {
        val current = mapState.value
        val result = current.get(govId)
        // An ID with no entry gives an empty string, not null.
        val resolved = result ?: ""
        return resolved
    }

    @Composable
    private fun DropdownItems(
        items: List<Pair<String, String>>,
        onSelect: (String) -> Unit,
        onDismiss: () -> Unit
    ) {
        // Adds one menu item per pair, in list order.
        items.forEach { item ->
            DropdownMenuItem(
                text = { Text(item.second) },
                onClick = {
                    onSelect(item.first)
                    onDismiss()
                }
            )
        }
    }
}
