/*
 * Builds the body of the create-link sheet as a ColumnScope lambda over state holders that the
 * caller owns. The text field, the expiry FilterRow and the field rows write straight into label,
 * days and selectedKeys. The create button runs CreateLinkAction, which reads those holders only
 * when tapped. That action fills errorMessage with a validation message or starts
 * CreateLinkContinuation, which later replaces it with onCreate's result. The error line above the
 * button shows whatever errorMessage holds at that moment.
 */
package app.teltanex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.teltanex.CardShareDefaults.EXPIRY_OPTIONS
import app.teltanex.CardShareDefaults.FIELDS
import app.ui3.FilterRow
import app.ui3.PrimaryButton
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the create-link sheet: link name, expiry picker, the fields to
 * show on the card, the current error and the create button.
 */
fun ShareCardSheet(
    activeLinkCount: Int,
    scope: CoroutineScope,
    onCreate: suspend (String, List<String>, Int) -> String?,
    label: MutableState<String>,
    days: MutableState<String>,
    selectedKeys: MutableState<Set<String>>,
    errorMessage: MutableState<String?>,
    isLoading: MutableState<Boolean>
): @Composable ColumnScope.() -> Unit = {
    OutlinedTextField(
        value = label.value,
        onValueChange = { label.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Name for this link") },
        singleLine = true
    )

    Text(
        "Expires after",
        modifier = Modifier.padding(top = 10.dp, bottom = 6.dp),
        style = MaterialTheme.typography.titleSmall
    )

    FilterRow(EXPIRY_OPTIONS, days.value, { days.value = it })

    Text(
        "What shows on the card",
        modifier = Modifier.padding(top = 10.dp),
        style = MaterialTheme.typography.titleSmall
    )

    FIELDS.forEach { field ->
        val checked = field.key in selectedKeys.value
        // The whole row is the toggle target, using Set plus and minus on the field's key. Adding
        // a key that is already selected, or removing one that is absent, leaves the set
        // unchanged. For example, turning on "b" when {"a"} is selected gives {"a","b"}.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .toggleable(
                    value = checked,
                    role = Role.Checkbox,
                    onValueChange = { on ->
                        selectedKeys.value = if (on) selectedKeys.value + field.key
                        else selectedKeys.value - field.key
                    }
                )
                .padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The whole row toggles, so the checkbox itself only shows the state.
            Checkbox(checked = checked, onCheckedChange = null)
            // The field's name and its description are stacked to the right of the checkbox.
            Column {
                Text(field.label, style = MaterialTheme.typography.bodyLarge)
                Text(
                    field.description,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }

    errorMessage.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }

    val createLink = remember(activeLinkCount, scope, onCreate) {
        // The action is rebuilt only when activeLinkCount, scope or onCreate changes, so the
        // 10-link check always uses the current count. The state holders are not keys because the
        // action reads their values when tapped.
        CreateLinkAction(activeLinkCount, scope, selectedKeys, label, errorMessage, isLoading, onCreate, days)
    }
    PrimaryButton("Create link", isLoading.value, createLink, modifier = Modifier.padding(top = 8.dp))
}
