package app.learn

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** Asks before deleting one [type] item called [name]: Delete passes its [id] on, Cancel dismisses. */
@Composable
fun PopupButton(type: String, id: String, name: String, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Delete $name?") },
        text = { Text("This $type is removed from your account.") },
        confirmButton = { TextButton(onClick = { onConfirm(id) }) { Text("Delete") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}
