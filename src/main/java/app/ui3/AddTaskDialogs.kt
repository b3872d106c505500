package app.ui3

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.data.remote.AppContainer
import java.time.LocalDate

/**
 * "Add to One-Career" sheet: asks which item to send and hands the chosen one to [onPick].
 */
@Composable
fun AddToOneCareer(onPick: (String) -> Unit, onDismiss: () -> Unit) {
    FileActionButton("Add to One-Career", onDismiss, false) {
        AddToOneCareerContent(onDismiss, onPick)
    }
}

/**
 * In-context notification prompt, shown only while notifications cannot be posted
 * (POST_NOTIFICATIONS missing on Android 13+, or notifications switched off).
 */
@Composable
fun EnsureNotificationPermission(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
    // versions count as granted; the app-level notifications switch is still checked below.
    val granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
        PackageManager.PERMISSION_GRANTED
    // Nothing to show once notifications can be posted.
    if (granted && NotificationManagerCompat.from(context).areNotificationsEnabled()) return
    AccentCard(modifier = modifier, color = MaterialTheme.colorScheme.tertiaryContainer) {
        NotificationRowItems(context)
    }
}

@Composable
fun SaveVoiceNoteDialog(
    viewModel: AppContainer,
    initialTitle: String,
    isVoiceNote: Boolean,
    onSaved: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // A voice note's transcript seeds the body; its title is the first 80 characters.
    val title = remember { mutableStateOf(if (!isVoiceNote) initialTitle else initialTitle.take(80)) }
    // The body is empty for a quick task; for a voice note it keeps the full transcript, so a
    // 200-character transcript gives an 80-character title and a 200-character body.
    val body = remember { mutableStateOf(if (!isVoiceNote) "" else initialTitle) }
    // Defaults to today, read once when the dialog enters composition.
    val date = remember { mutableStateOf<LocalDate?>(LocalDate.now()) }
    val isMain = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val h = if (isVoiceNote) "Save voice note" else "Quick task"
    FileActionButton(h, onDismiss, false) {
        saveVoiceNoteContent(
            title = title,
            body = body,
            date = date,
            isMain = isMain,
            viewModel = viewModel,
            onDismiss = onDismiss,
            onSaved = onSaved,
            scope = scope,
            isVoiceNote = isVoiceNote
        )
    }
}

@Composable
fun SaveToListSheet(
    items: List<*>,
    onSave: (kind: String) -> Unit,
    onDismiss: () -> Unit
) {
    // Keyed on onDismiss so FileActionButton gets the same lambda instance until onDismiss itself
    // changes.
    val onDismissStable = remember(onDismiss) { { onDismiss() } }
    FileActionButton("Save to One-Career", onDismissStable, false) {
        SaveToListContent(items, onSave)
    }
}
