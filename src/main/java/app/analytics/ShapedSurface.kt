/*
 * Draws the form for choosing a new password after a reset link, with a strength label and a
 * confirmation field. All state comes from the caller. Save checks the passed-in PasswordStrength
 * first, then that both entries match. Only then does it call container.auth.updatePassword on the
 * caller's scope, showing any failure as a readable message in the error line.
 */
package app.analytics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.account2.PasswordStrength
import app.ai.chat.AppException
import app.data.remote.AppContainer
import app.ui3.ActionButton
import app.ui3.ErrorMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The new-password form that a password-reset link opens: saving it ends the recovery. */
@Composable
fun ShapedSurface(
    password: MutableState<String>,
    error: MutableState<String?>,
    strength: PasswordStrength,
    confirm: MutableState<String>,
    busy: MutableState<Boolean>,
    scope: CoroutineScope,
    container: AppContainer,
    onCancel: () -> Unit,
) {
    Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            "Choose a new password",
            modifier = Modifier.semantics { heading() },
            style = MaterialTheme.typography.headlineMedium,
        )
        TextField(
            value = password.value,
            onValueChange = { password.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("New password") },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
        )
        // The strength label stays hidden until something is typed.
        if (password.value.isNotEmpty()) {
            Text(strength.label, style = MaterialTheme.typography.labelMedium)
        }
        TextField(
            value = confirm.value,
            onValueChange = { confirm.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Confirm password") },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
        )
        ErrorMessage(error.value)
        ActionButton(
            text = "Save password",
            busy = busy.value,
            onClick = {
                when {
                    // The checks run in order, so a weak password reports weakness even when the
                    // two entries also differ. Neither failing check sends a request.
                    !strength.ok -> error.value = "Choose a stronger password: 8+ characters with letters and numbers."
                    password.value != confirm.value -> error.value = "The passwords don't match."
                    else -> scope.launch {
                        // busy and the cleared error are set inside the coroutine, and busy turns
                        // off again whether the update returns or throws.
                        busy.value = true
                        error.value = null
                        try {
                            container.auth.updatePassword(password.value)
                        } catch (thrown: Throwable) {
                            // Any throwable is converted to an AppException, and its message is
                            // made readable for the error line.
                            error.value = AppException.humanizeMessage(AppException.toAppException(thrown).message)
                        }
                        busy.value = false
                    }
                }
            },
        )
        // Cancel is never disabled; it calls onCancel even while a save is running.
        TextButton(onClick = onCancel, modifier = Modifier.fillMaxWidth()) { Text("Cancel") }
    }
}
