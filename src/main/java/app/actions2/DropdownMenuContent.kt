/*
 * Renders a country picker as an exposed dropdown. Kind 1 draws the text field and the menu, and
 * inside the menu it builds a kind 0 instance that draws the option rows. Every instance shares
 * the same MutableState holders, so a row click in the menu updates the state that the field
 * reads. Between edits the field shows the typed text while the menu is open and "key +symbol"
 * once it closes.
 */
package app.actions2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.data.CountryData

/**
 * The two public constructors take the same parameters in a different order, and each fixes kind.
 * The field form starts with the expanded state and the rows form starts with the options list,
 * which is what lets overload resolution tell them apart.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class DropdownMenuContent private constructor(
    private val kind: Int,
    private val expanded: MutableState<Boolean>,
    private val selectedLabel: MutableState<String>,
    private val selectedKey: MutableState<String>,
    private val options: List<Triple<String, String, String>>,
    private val onSelect: (String) -> Unit,
    private val selection: MutableState<String>,
) {
    // Text field anchoring the dropdown.
    constructor(
        expanded: MutableState<Boolean>,
        selectedLabel: MutableState<String>,
        selectedKey: MutableState<String>,
        options: List<Triple<String, String, String>>,
        onSelect: (String) -> Unit,
        selection: MutableState<String>,
    ) : this(1, expanded, selectedLabel, selectedKey, options, onSelect, selection)

    // Option rows inside the dropdown.
    constructor(
        options: List<Triple<String, String, String>>,
        onSelect: (String) -> Unit,
        selectedKey: MutableState<String>,
        expanded: MutableState<Boolean>,
        selectedLabel: MutableState<String>,
        selection: MutableState<String>,
    ) : this(0, expanded, selectedLabel, selectedKey, options, onSelect, selection)

    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // At most the first 60 options become rows, each labelled "label +hint". A click
                // sets both key holders, clears the typed text and closes the menu before onSelect
                // runs, so the callback sees the updated state.
                options.take(60).forEach { (key, label, hint) ->
                    DropdownMenuItem(
                        text = { Text("$label +$hint") },
                        onClick = {
                            selectedKey.value = key
                            selection.value = key
                            selectedLabel.value = ""
                            expanded.value = false
                            onSelect(key)
                        },
                    )
                }
            }

            else -> with(scope as ExposedDropdownMenuBoxScope) {
                OutlinedTextField(
                    value = if (expanded.value) selectedLabel.value else "${selectedKey.value} +${
                        CountryData.symbols[selectedKey.value].orEmpty()
                    }",
                    onValueChange = {
                        selectedLabel.value = it
                        expanded.value = true
                    },
                    modifier = Modifier.menuAnchor().fillMaxWidth(),
                    label = { Text("Country") },
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
                    singleLine = true,
                )
                // Dismissing also clears the typed text, so the collapsed field goes back to the
                // "key +symbol" form.
                ExposedDropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = {
                        expanded.value = false
                        selectedLabel.value = ""
                    },
                ) {
                    // The nested rows instance gets the same state objects. Its scope argument is
                    // the menu scope, which kind 0 never reads.
                    DropdownMenuContent(options, onSelect, selectedKey, expanded, selectedLabel, selection)(this)
                }
            }
        }
    }
}
