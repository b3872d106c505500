/*
 * Holds the employment type choices, a general dropdown that picks a code from code and label
 * pairs, and the record edit screen. The screen observes one database row by id, copies the row's
 * fields into local state once it arrives, and builds its title from type and id. Two small
 * helpers read and write a single entry of a string map state, replacing the map on every write.
 */
package app.feature.payslips

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.data.LocalAppClient
import app.jobs.ui.rememberFieldColors
import app.menu.NavController
import app.ui.scaffold.LocalSnackbarHostState
import app.jobs.ui.SectionCard
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.JsonObject

/**
 * Each pair is a stored code and its shown label, and the list order is the menu order.
 */
val employmentTypes: List<Pair<String, String>> = listOf(
    "full_time" to "Full-time",
    "part_time" to "Part-time",
    "internship" to "Internship",
    "contract" to "Contract",
    "freelance" to "Freelance",
    "apprenticeship" to "Apprenticeship")

/**
 * The button shows the label whose code equals value, or falls back to label, so "part_time" shows
 * "Part-time" and an unknown code shows the label. Picking an item closes the menu and passes its
 * code to onSelect, and the caller must send the new value back in.
 */
@Composable
public fun TypeDropdown(
  value: String,
  options: List<Pair<String, String>>,
  label: String,
  onSelect: (String) -> Unit,
) {
  // The open state is remembered across recompositions and belongs to this one dropdown.
  val expanded = remember { mutableStateOf(false) }
  Box {
    OutlinedButton(
        onClick = { expanded.value = !expanded.value },
        modifier = Modifier.fillMaxWidth()) {
      Text(options.firstOrNull { it.first == value }?.second ?: label)
    }
    DropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false }) {
      options.forEach { (code, text) ->
        DropdownMenuItem(text = { Text(text) }, onClick = {
          expanded.value = false
          onSelect(code)
        })
      }
    }
  }
}

@Composable
public fun RecordEditScreen(
  nav: NavController,
  type: String,
  id: String?,
) {
  val client = LocalAppClient.current
  val repository = remember { DocumentRepository(client) }
  val isDark = isSystemInDarkTheme()
  val snackbar = LocalSnackbarHostState.current
  val fieldColors = rememberFieldColors()
  val scope = rememberCoroutineScope()
  // A new record has nothing to load, so it starts out loaded.
  val recordFlow = remember(id) {
    // With an id, the flow observes that row in the table given by tableFor(type); without one, it
    // is a flow of a single null.
    if(id != null)
      repository.client.database().observe(tableFor(type), id, JsonObject.serializer())
      else flowOf(null)
  }
  // record stays null until the flow first emits.
  val record by recordFlow.collectAsState(initial = null)
  val loaded = remember { mutableStateOf(id == null) }
  val values = remember { mutableStateOf(emptyMap<String, String>()) }
  val edited = remember { mutableStateOf(false) }
  val error = remember { mutableStateOf<String?>(null) }
  val saving = remember { mutableStateOf(false) }
  // The effect restarts whenever record changes. A null record, whether for a new record or before
  // the first emission, returns early, so values stay empty and loaded keeps its starting value.
  LaunchedEffect(record) {
    val row = record ?: return@LaunchedEffect
    // Each emitted row replaces the whole local map and clears edited.
    values.value = row.fields
    edited.value = false
    loaded.value = true
  }
  // For example, a null id with type "education" gives "Add study", and type "reward" with an id
  // gives "Edit achievement".
  val screenTitle = (if(id == null)
            "Add " else "Edit ") + when(type) {
          "employment" -> "job"
          "education" -> "study"
          else -> "achievement"
        }
  SectionCard(
      title = screenTitle,
      onBack = nav::back,
      scrollable = false) { }
}

/**
 * plus returns a new map, with an existing key overwritten, and the state is assigned that new map
 * instead of being mutated in place.
 */
public fun putFieldValue(
  valuesState: MutableState<Map<String, String>>,
  key: String,
  value: String,
) {
  val updated = valuesState.value.plus(key to value)
  valuesState.value = updated
}

/**
 * A missing key reads as an empty string, never null.
 */
public fun getFieldValue(valuesState: MutableState<Map<String, String>>, key: String): String {
  return valuesState.value[key] ?: ""
}
