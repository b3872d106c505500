/*
 * observeFlag, CachedLoad and loadCached stand for app/learn/SyncUi.kt's observeFlag, CachedState and
 * rememberCachedState, which stay left out (SyncUi.kt waits for CachedState, RecordQueryCollector and
 * SyncStatus). SyncUi's observeFlag reads a server-sync preference no built setting holds; the vault
 * screens use the flag as "online" (sync the documents, "File added" or "File added offline"), so it
 * reads the connectivity monitor.
 */
package app.common

import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.produceState
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import app.di.LocalAppContainer
import app.ui3.FileActionButton
import app.display.formatDateWithMonthName
import app.display.parseLocalDate
import app.money.DateFormat
import kotlinx.serialization.json.JsonElement

/** Whether the device is online, as Compose state. */
@Composable
fun observeFlag(): Boolean = LocalAppContainer.current.network.online.collectAsState().value

/** A cached load: the decoded value once there is one. */
class CachedLoad<T>(val data: T?)

/**
 * The value cached under [key], decoded with [decode], refreshed through [fetch] once older than
 * [ttl] and again whenever [refresh] changes; a failed fetch leaves no value.
 */
@Composable
fun <T> loadCached(key: String, refresh: Int, ttl: Long, decode: (JsonElement) -> T, fetch: suspend () -> JsonElement): CachedLoad<T> {
    val store = LocalAppContainer.current.timerRepository
    return produceState(CachedLoad<T>(null), key, refresh) {
        runCatching { store.cachedFlow(fetch, key, ttl).collect { value = CachedLoad(decode(it)) } }
    }.value
}

/** An ISO date or date-time as day, the app's month name and year; null when absent or unreadable. */
fun formatDate(value: String?): String? =
    parseLocalDate(value)?.let { formatDateWithMonthName(it, DateFormat.DMY, true) }

/** The actions sheet of a [kind] item: have AI read it, or keep it on this device. */
@Composable
fun DocumentActionSheet(kind: String, id: String, title: String, onDismiss: () -> Unit, onAction: (String) -> Unit) {
    FileActionButton(title, onDismiss, false) {
        listOf("read" to "Read with AI", "offline" to "Keep on this device").forEach { (action, label) ->
            ListItem(headlineContent = { Text(label) }, modifier = Modifier.clickable { onAction(action) })
        }
    }
}
