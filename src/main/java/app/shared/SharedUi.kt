package app.shared

import android.content.Intent
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.data.remote.LocalAppContainer
import app.ui3.AppSheet
import kotlinx.serialization.json.JsonElement

/** Whether the device is online, as Compose state. */
@Composable
fun rememberOnline(): Boolean = LocalAppContainer.current.network.online.collectAsState().value

/** A load's state: the decoded value once there is one, and the error of a load that failed. */
class LoadState<T>(val data: T?, val error: Throwable? = null) {
    val loading: Boolean get() = data == null && error == null
}

/**
 * The value cached under [key] (shown first, offline too), fetched again through [fetch] now and
 * whenever [reload] changes, decoded with [decode].
 */
@Composable
fun <T> rememberLoad(key: String, reload: Int, decode: (JsonElement) -> T, fetch: suspend () -> JsonElement): LoadState<T> {
    val store = LocalAppContainer.current.timerRepository
    return produceState(LoadState<T>(null), key, reload) {
        try {
            store.cachedFlow(fetch, key, 0L).collect { value = LoadState(decode(it)) }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            value = LoadState(value.data, e)
        }
    }.value
}

/** The share sheet of a [kind] item: hands its web link to another app, then reports "Link shared". */
@Composable
fun ShareSheet(kind: String, id: String, title: String, onDismiss: () -> Unit, onDone: (String) -> Unit) {
    val context = LocalContext.current
    val link = LocalAppContainer.current.webBase.trimEnd('/') + "/dashboard/${kind}s?focus=" + id
    AppSheet("Share \u201c$title\u201d", onDismiss, false) {
        ListItem(
            headlineContent = { Text("Share link") },
            supportingContent = { Text(link) },
            modifier = Modifier.clickable {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, link)
                context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                onDone("Link shared")
            },
        )
    }
}
