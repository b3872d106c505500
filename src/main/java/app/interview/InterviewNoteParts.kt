package app.interview

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import app.action.ShellState
import app.ai.chat.ChatException
import app.ai.ui.HapticHelper
import app.calendar.timeFormat
import app.data.OfflineRepository
import app.data.OutboxSpec
import app.data.RowKeys
import app.data.remote.AppContainer
import app.feature.Navigator
import app.format.AppTimeFormat
import app.format.formatDate
import app.format.formatTime
import app.ui.LocalAppSettings
import app.ui.theme.ThemeColors
import com.fenlelix.onecareer.feature.practice.PracticeRoute
import io.github.jan.supabase.postgrest.query.filter.FilterOperation
import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.realtime.channel
import io.github.jan.supabase.realtime.postgresChangeFlow
import io.github.jan.supabase.realtime.realtime
import java.time.Instant
import java.time.ZoneId
import java.util.UUID
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/*
 * The interview note screen's pieces (InterviewNotes.kt's calls, declared nowhere; written from
 * them): its colours, text size and rows, the note step, the failure under the form, the note's
 * insert through the outbox, and the rounds' change feed that keeps the offline store's rounds
 * fresh while the screen is open.
 */

val TextMuted: Color @Composable get() = MaterialTheme.colorScheme.onSurfaceVariant
val Border: Color @Composable get() = MaterialTheme.colorScheme.outlineVariant
val Background: Color @Composable get() = MaterialTheme.colorScheme.background

/** The accent the round picker's check fills with. */
object Accent {
    val Primary: Color get() = ThemeColors.primary
}

fun sp(value: Int): TextUnit = value.sp

/** The screen's glyphs. */
object Glyphs {
    val Check: ImageVector get() = Icons.Filled.Check
}

@Composable
fun Glyph(icon: ImageVector, size: Dp, color: Color) = Icon(icon, null, Modifier.size(size), tint = color)

/** A titled group of rows; [caption] goes under the title when given. */
@Composable
fun FormSection(eyebrow: String, caption: String?, content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.fillMaxWidth().padding(top = 12.dp)) {
        Text(eyebrow, style = MaterialTheme.typography.labelLarge, color = TextMuted)
        caption?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = TextMuted) }
        content()
    }
}

@Composable
fun SettingsRow(title: String, subtitle: String, onClick: () -> Unit, trailing: @Composable () -> Unit) {
    ListItem(
        headlineContent = { Text(title) },
        supportingContent = { if (subtitle.isNotEmpty()) Text(subtitle) },
        trailingContent = trailing,
        modifier = Modifier.clickable(onClick = onClick),
    )
}

/** The note step: the Notes field with its dictation and the Save button. */
@Composable
fun InterviewNoteNoteStep(
    roundId: String?,
    note: MutableState<String>,
    onSave: () -> Unit,
    saving: Boolean,
    onVoice: () -> Unit,
    isListening: Boolean,
    onRequestMic: () -> Unit,
    voiceTranscript: String,
    voicePartial: String,
    voiceError: String?,
) {
    val context = LocalContext.current
    if (roundId == null) {
        Text("No recent interview rounds. Add a round to an application to write its note.", color = TextMuted)
    }
    OutlinedTextField(note.value, { note.value = it }, Modifier.fillMaxWidth(), label = { Text("Notes") }, minLines = 4)
    if (isListening && voicePartial.isNotBlank()) Text(voicePartial, color = TextMuted, fontSize = sp(12))
    voiceError?.let { Text(it, color = MaterialTheme.colorScheme.error, fontSize = sp(12)) }
    OutlinedButton(onClick = {
        // Dictation needs the microphone; without it the permission is asked for first.
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        if (isListening || granted) onVoice() else onRequestMic()
    }) { Text(if (isListening) "Stop dictating" else "Dictate") }
    Button(onClick = onSave, enabled = roundId != null && note.value.isNotBlank() && !saving) {
        Text(if (saving) "Saving…" else "Save note")
    }
}

/** Keeps [error] for the form to show under it. */
fun MutableState<Any?>.watchFailure(error: Throwable) {
    value = error
}

/** A kept failure's message, in the error colour; nothing when there is none. */
@Composable
fun Any?.RenderFailure() {
    if (this is Throwable) Text(ChatException.toAppException(this).message.orEmpty(), color = MaterialTheme.colorScheme.error)
}

/** What a confirmed or refused step feels like. */
enum class HapticCue { CONFIRM, REJECT }

operator fun HapticHelper.invoke(cue: HapticCue) = if (cue == HapticCue.CONFIRM) confirm() else reject()

suspend fun SnackbarHostState.show(message: String) {
    showSnackbar(message)
}

/** Where the note screen goes on once a note is saved: the practice page it opens from. */
object Routes {
    val INTERVIEW_NOTES: Any get() = PracticeRoute()
}

fun Navigator.go(route: Any) = openRoute(route)

/** The date format of the signed-in user's settings, as the note screen reads it. */
val LocalDisplaySettings get() = LocalAppSettings

fun ShellState.resolve(): AppTimeFormat = timeFormat()

/** [key]'s time as an instant; null when missing or unreadable. */
fun JsonObject.instant(key: String): Instant? = str(key, this)?.let { runCatching { Instant.parse(it) }.getOrNull() }

/** [key]'s time as the user's date and time format shows it, e.g. "3 Mar, 14:30". */
@Composable
fun JsonObject.timeLabel(key: String): String? {
    val fmt = LocalDisplaySettings.current.resolve()
    val at = instant(key)?.atZone(ZoneId.systemDefault()) ?: return null
    return formatDate(at.toLocalDate(), fmt, false) + ", " + formatTime(at.toLocalTime(), fmt)
}

/** Inserts [row] into [collection]: kept on the device at once, sent to the server through the outbox. */
suspend fun OfflineRepository.insertCollectionItem(collection: String, row: JsonObject): Result<String> = runCatching {
    val id = newId()
    val withId = JsonObject(row + ("id" to JsonPrimitive(id)))
    saveBatch(collection, id, withId, arrayOf(OutboxSpec("insert", collection, payload = withId)))
    id
}

/** The container's table change feeds, as the rounds subscription calls them. */
fun AppContainer.realtime(): TableFeeds = TableFeeds(this)

/** The rounds' row keys in the offline store, as the subscription caches them. */
object ActiveJobPicker {
    val cache: RowKeys get() = noteFields
}

class TableFeeds(private val container: AppContainer) {
    /**
     * Stores [query]'s rows of [table] in the offline store by [cache]'s keys, and again after each
     * change to the table's rows (Realtime), until cancelled.
     */
    suspend fun subscribe(table: String, filter: FilterOperation?, cache: RowKeys, query: suspend () -> Any?) {
        val store = container.timerRepository
        store.fetchAll(table, null, cache, query)
        val realtime = container.client.realtime
        val channel = realtime.channel("$table-${UUID.randomUUID()}")
        val changes = channel.postgresChangeFlow<PostgresAction>(schema = "public") {
            this.table = table
            filter?.let { filter(it) }
        }
        try {
            coroutineScope {
                launch { changes.collect { store.fetchAll(table, null, cache, query) } }
                channel.subscribe()
                awaitCancellation()
            }
        } finally {
            withContext(NonCancellable) { realtime.removeChannel(channel) }
        }
    }
}
