/*
 * Shows one of two forms whose text, reply message and busy flag all live in caller-owned state,
 * so they survive recomposition and are shared with the submit path. Typing writes straight into
 * reasonState. The button launches saveEmailSuspend on the given scope, which passes the current
 * text to onSubmit, stores the returned message for display and sets the busy flag back to false.
 */
package app.profile2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.learn.HintText
import app.ui3.ButtonBar
import app.ui3.FormTextField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sheet content. Kind 0 edits and saves an email address; any other kind
 * collects a dispute reason, which must be at least 10 characters after
 * trimming before it can be sent.
 */
@Composable
fun FeedbackSheet(
    kind: Int,
    reasonState: MutableState<String>,
    messageState: MutableState<String?>,
    sendingState: MutableState<Boolean>,
    onSubmit: suspend (String) -> String?,
    scope: CoroutineScope,
) {
    when (kind) {
        0 -> {
            // Reading the three states here subscribes the form, so an edit, a new reply or a
            // change in the busy flag recomposes it.
            val text = reasonState.value
            val savedReply = messageState.value
            val isSaving = sendingState.value
            TextField(
                value = text,
                onValueChange = { reasonState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Your email") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                singleLine = true,
            )
            // A null message hides this line; any non-null reply from onSubmit is shown in the
            // error color.
            if (savedReply != null) {
                Text(
                    text = savedReply,
                    color = MaterialTheme.colorScheme.error,
                )
            }
            // This button has no enabled gate, so even an empty address reaches onSubmit.
            ButtonBar(
                label = "Save email",
                onClick = {
                    scope.launch { saveEmailSuspend(onSubmit, reasonState, messageState, sendingState) }
                },
                modifier = Modifier.fillMaxWidth(),
                loading = isSaving,
            )
        }
        else -> {
            val text = reasonState.value
            val savedReply = messageState.value
            val isSending = sendingState.value
            HintText(
                "Explain what's wrong. A reviewer checks it, and the input stops counting if you're right.",
            )
            FormTextField(
                value = text,
                onValueChange = { reasonState.value = it },
                label = "What's wrong (10+ characters)",
                minLines = 3,
                maxLength = 1000,
            )
            // Only the trimmed length counts. For example, "  too short " trims to 9 characters
            // and keeps Send disabled, while one more non-blank character enables it.
            val sendEnabled = text.trim().length >= 10
            if (savedReply != null) {
                Text(
                    text = savedReply,
                    color = MaterialTheme.colorScheme.error,
                )
            }
            // This button shares the submit helper with the email form, so onSubmit receives the
            // dispute text exactly as typed, untrimmed.
            ButtonBar(
                label = "Send dispute",
                onClick = {
                    scope.launch { saveEmailSuspend(onSubmit, reasonState, messageState, sendingState) }
                },
                modifier = Modifier.padding(top = 8.dp),
                loading = isSending,
                enabled = sendEnabled,
            )
        }
    }
}
