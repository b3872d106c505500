package app.learn

import android.content.Context
import android.content.Intent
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
import app.account.status.CachedState
import app.account.status.RecordQueryCollector
import app.action.LocalShellState
import app.data.remote.LocalAppContainer
import app.display.formatLocalDate
import app.display.parseLocalDate
import app.error.AppError
import app.error.messageFor
import app.sync.SyncStatus
import app.ui.theme.Accent
import app.ui3.AppCard
import kotlinx.serialization.json.JsonElement

@Composable
fun BodyText(text: String, modifier: Modifier = Modifier) {
	Text(
		text = text,
		modifier = modifier.padding(top = 4.dp),
		color = MaterialTheme.colorScheme.onSurfaceVariant,
		style = MaterialTheme.typography.bodySmall,
	)
}

@Composable
fun SyncStatusBanner(
	status: SyncStatus,
	message: String?,
	onRetry: (() -> Unit)? = null,
	onDismiss: (() -> Unit)? = null,
) {
	// Statuses other than the three handled below render nothing.
	when (status) {
		SyncStatus.PENDING -> {
			AppCard(
				text = "Saved on phone \u00b7 waiting to sync",
				accent = Accent.Warning,
			)
		}
		SyncStatus.FAILED -> {
			Row(
				modifier = Modifier.semantics { message?.let { contentDescription = it } },
				horizontalArrangement = Arrangement.spacedBy(4.dp),
				verticalAlignment = Alignment.CenterVertically,
			) {
				AppCard(
					text = "Couldn't sync", accent = Accent.Error
				)
				if (onRetry != null) TextButton(onClick = onRetry) {
					Text("Retry")
				}
				if (onDismiss != null) TextButton(onClick = onDismiss) {
					Text("Dismiss")
				}
			}
		}
		SyncStatus.SUPERSEDED -> AppCard(
			text = "Changed on another device \u2014 showing the latest",
			accent = Accent.Info,
		)
		else -> {}
	}
}

/**
 * Parses [value] and formats it with the shell's date format; null when it
 * doesn't parse.
 */
@Composable
fun formatDate(value: String?): String? {
	val shell = LocalShellState.current
	val d = parseLocalDate(value)
	return d?.let { formatLocalDate(it, shell.resolveDateFormat()) }
}

/** "start – end", or "start – Present" when [ongoing]; missing dates are left out. */
@Composable
fun formatDateRange(start: String?, end: String?, ongoing: Boolean): String {
	val from = formatDate(start)
	// When ongoing, end is ignored even if it parses.
	val to = if (ongoing) "Present" else formatDate(end)
	// listOfNotNull drops a missing side along with its dash. If only start parses, the result is
	// just the start date; if neither parses, it is an empty string.
	val joined = listOfNotNull(from, to).joinToString(" \u2013 ")
	return joined
}

/** Cached value for [key], loaded again whenever [key] or [refreshKey] changes. */
@Composable
fun <T> rememberCachedState(
	key: String,
	refreshKey: Int,
	ttlMillis: Long = 300_000L,
	decode: (JsonElement) -> T,
	fetch: suspend () -> JsonElement,
): CachedState<T> {
	val container = LocalAppContainer.current
	val initial = CachedState<T>(null, null, null, false, true)
	// produceState cancels the running collector and starts a new one when key or refreshKey
	// changes. Callers see initial until the first emission. The default TTL of 300_000 ms is five
	// minutes.
	return produceState(initial, key, refreshKey) {
		RecordQueryCollector(container, key, refreshKey, ttlMillis, fetch, decode).collectInto(this)
	}.value
}

@Composable
fun observeFlag(): Boolean {
	val spec = LocalAppContainer.current
	val collectAsState = spec.preferences.enableServerSync.collectAsState()
	return collectAsState.value
}

// Opens the system share sheet; a failure to start it is ignored.
fun shareText(context: Context, text: String, subject: String?) {
	val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
		.putExtra(Intent.EXTRA_TEXT, text)
	intent.putExtra(Intent.EXTRA_SUBJECT, subject)
	// runCatching swallows a failed start, such as no matching activity. FLAG_ACTIVITY_NEW_TASK
	// lets a non-Activity context start the chooser.
	runCatching {
		context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
	}
}

/**
 * Applies [onHide] at once and offers "Undo". Undo calls [onUndo] and returns
 * false; otherwise [finalize] runs and true is returned. If [finalize] fails,
 * [onUndo] restores the item, the error is shown and false is returned.
 */
suspend fun showUndoSnackbar(
	host: SnackbarHostState?,
	message: String,
	onHide: () -> Unit,
	onUndo: () -> Unit,
	finalize: suspend () -> Unit,
): Boolean {
	onHide()
	// With a null host no snackbar is shown and result is null, so the code goes straight to
	// finalize and returns true on success.
	val result = host?.showSnackbar(
		message = message,
		actionLabel = "Undo",
		duration = SnackbarDuration.Short,
	)
	// onHide has already run, so Undo must reverse it here, not just skip finalize.
	if (result == SnackbarResult.ActionPerformed) {
		onUndo()
		return false
	}
	// A failing finalize is rolled back the same way as Undo, so the item reappears before the
	// error message is shown.
	try {
		finalize()
	} catch (t: Throwable) {
		onUndo()
		host?.showSnackbar(AppError.messageFor(t))
		return false
	}
	// SnackbarResult.Dismissed, or no host — treat as expired
	return true
}
