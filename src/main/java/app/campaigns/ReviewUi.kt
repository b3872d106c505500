package app.campaigns

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.di.LocalAppContainer
import app.errors.ErrorMessages
import app.errors.from
import app.me.AiChatModel
import app.money.DateUtils
import app.screens.ShapeHolder
import app.theme.Tone
import app.ui.ToneText
import kotlinx.serialization.json.JsonElement

/// Small body text with a short gap above it.
@Composable
fun showText(text: String, modifier: Modifier = Modifier) {
    Text(
        text,
        modifier = modifier.padding(top = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}

/// Inline status of an optimistic write: 1 = waiting to sync, 2 = sync failed
/// (with optional retry and dismiss buttons), 3 = changed on another device.
/// Any other status shows nothing.
@Composable
fun showSyncStatus(status: Int, text: String?, onRetry: (() -> Unit)? = null, onDismiss: (() -> Unit)? = null) {
    when (status) {
        1 -> ToneText("Saved on phone · waiting to sync", Tone.Warning)
        2 -> Row(
            modifier = Modifier.semantics { if (text != null) contentDescription = text },
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ToneText("Couldn't sync", Tone.Danger)
            if (onRetry != null) {
                TextButton(onClick = onRetry) { Text("Retry sync") }
            }
            if (onDismiss != null) {
                TextButton(onClick = onDismiss) { Text("Dismiss") }
            }
        }
        3 -> ToneText("Changed on another device — showing the latest", Tone.Neutral)
        else -> Unit
    }
}

/// Renders a stored date for the current locale; null when it can't be parsed.
@Composable
internal fun formatDate(text: String?): String? {
    val country = ShapeHolder.current
    return DateUtils.parseLocalDate(text)?.let { DateUtils.formatDate(it, country.displayLocale()) }
}

@Composable
internal fun formatDateRange(start: String?, end: String?, present: Boolean): String =
    listOfNotNull(formatDate(start), if (present) "Present" else formatDate(end)).joinToString(" – ")


/// Fetches and decodes the value for `key`, starting over whenever `key` or
/// `refresh` changes. The result starts out in the loading state.
@Composable
fun <T> fetchCached(
    key: String,
    refresh: Int,
    ttlMillis: Long = 5 * 60 * 1000L,
    decode: (JsonElement) -> T,
    fetch: suspend () -> JsonElement,
): AiChatModel<T> {
    val container = LocalAppContainer.current
    // produceState cancels the running load and starts again from this loading value whenever key
    // or refresh changes. A slower, older load therefore cannot overwrite a newer result.
    return produceState(AiChatModel<T>(null, null, null, false, true), key, refresh) {
        loadCached(container, key, refresh, ttlMillis, fetch, decode)
    }.value
}

/// Current value of the container's feature flag, observed as Compose state.
@Composable
fun observeFlag(): Boolean =
    LocalAppContainer.current.featureFlags.flag.collectAsState().value

/// Hands `text` to the platform's share sheet (Android `ACTION_SEND`) with
/// `subject` as its subject. A failure to start the chooser is ignored.
fun shareText(context: android.content.Context, text: String, subject: String?) {
    val intent = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
        .putExtra(android.content.Intent.EXTRA_TEXT, text)
    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject)
    runCatching {
        context.startActivity(
            android.content.Intent.createChooser(intent, null)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
}

/// Calls `onShown`, then shows `message` with an "Undo" action. If the user
/// taps Undo, `undo` runs and `false` is returned. Otherwise `action` runs and
/// `true` is returned; if it fails, `undo` runs, the error is shown in the
/// snackbar and `false` is returned.
suspend fun showUndoSnackbar(
    snack: SnackbarHostState?,
    message: String,
    onShown: () -> Unit,
    undo: () -> Unit,
    action: suspend () -> Unit,
): Boolean {
    // onShown runs before the wait, so the change is visible for the whole time Undo is offered.
    onShown()
    // With no host state, showSnackbar is never called and the result is null. That falls to the
    // else branch, so action runs without Undo ever being offered.
    return when (
        snack?.showSnackbar(message, actionLabel = "Undo", duration = SnackbarDuration.Long)
    ) {
        SnackbarResult.ActionPerformed -> {
            undo(); false
        }

        else -> runCatching { action() }
            .fold({ true }, { e ->
                undo()
                // This waits until the error snackbar is dismissed before returning false.
                snack?.showSnackbar(ErrorMessages.from(e))
                false
            })
    }
}
