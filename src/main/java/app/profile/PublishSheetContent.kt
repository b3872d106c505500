/*
 * Renders a sheet body in one of two modes chosen by kind: a username field with a public switch,
 * or a two-field number form. Both modes share the same MutableState holders. publicState carries
 * a Boolean in mode 0 and a String otherwise, so the caller must seed it with the matching type
 * before the first composition. Pressing the button sets the busy flag and launches onSave in the
 * given scope. It then writes the returned message, null on success, into errorMessage and clears
 * the busy flag.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.learn.BodyText
import app.ui3.ButtonBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sheet body: kind 0 edits the username and the public flag, any other kind
 * edits a number split into two fields.
 */
class PublishSheetContent(
    private val kind: Int,
    private val usernameState: MutableState<String>,
    private val publicState: MutableState<Any?>,
    private val errorMessage: MutableState<String?>,
    private val busyState: MutableState<Boolean>,
    private val onSave: suspend (String, Any?) -> String?,
    private val scope: CoroutineScope,
) {
    @Composable
    operator fun invoke(sheetScope: ColumnScope) {
        when (kind) {
            0 -> {
                val value = usernameState.value
                // The field turns red only once something is typed, yet the supporting hint shows
                // even when it is empty, because validate("") fails. Validate normalises first, so
                // input longer than 30 characters is cut to 30 before matching.
                OutlinedTextField(
                    value,
                    { usernameState.value = it },
                    Modifier.fillMaxWidth(),
                    label = { Text("Username") },
                    prefix = { Text("@") },
                    supportingText = { UsernameRules.validate(usernameState.value)?.let { Text(it) } },
                    isError = value.isNotEmpty() && UsernameRules.validate(value) != null,
                    singleLine = true,
                )
                // Weight 1f on the label pushes the Switch to the row's end.
                Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("Public (anyone with the link)", Modifier.weight(1f))
                    // This cast needs publicState to hold a Boolean in mode 0; any other value
                    // throws ClassCastException during composition.
                    Switch(
                        publicState.value as Boolean,
                        { publicState.value = it },
                    )
                }
                // The last save's message stays visible until the next save overwrites it; a
                // successful save sets it to null.
                errorMessage.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                // The label follows the switch, and the button is enabled only while the current
                // username passes validate.
                ButtonBar(
                    Modifier.padding(top = 8.dp),
                    {
                        // Busy is set before launching so the button shows loading at once;
                        // UsernameSaveCoroutine clears it after onSave returns.
                        busyState.value = true
                        scope.launch {
                            // onSave takes Any? as its second parameter, so it fits
                            // UsernameSaveCoroutine's Boolean-typed callback and one callback type
                            // serves both modes.
                            UsernameSaveCoroutine(onSave, usernameState, publicState, errorMessage, busyState)()
                        }
                    },
                    label = if (publicState.value as Boolean) "Publish" else "Save as private",
                    loading = busyState.value,
                    enabled = UsernameRules.validate(usernameState.value) == null,
                )
            }
            else -> {
                // This mode reuses usernameState for the code field and publicState for the
                // number, so onSave receives (code, number) in that order.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    val taxValue = usernameState.value
                    OutlinedTextField(
                        taxValue,
                        { usernameState.value = it },
                        Modifier.width(100.dp),
                        label = { Text("Code") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        singleLine = true,
                    )
                    // Here publicState must hold a String, or the cast throws.
                    val publicValue = publicState.value as String
                    OutlinedTextField(
                        publicValue,
                        { publicState.value = it },
                        Modifier.weight(1f),
                        label = { Text("Number") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        singleLine = true,
                    )
                }
                BodyText("Saved encrypted and shown masked. Organisations see it only after you agree.")
                errorMessage.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                // No enabled rule is given, so the button can be pressed with empty fields.
                ButtonBar(
                    Modifier.fillMaxWidth(),
                    {
                        busyState.value = true
                        scope.launch {
                            // A null result clears any earlier error message.
                            errorMessage.value = onSave(usernameState.value, publicState.value)
                            busyState.value = false
                        }
                    },
                    label = "Save number",
                    loading = busyState.value,
                )
            }
        }
    }
}
