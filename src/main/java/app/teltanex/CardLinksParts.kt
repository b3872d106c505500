package app.teltanex

import alumni.ui2.getString
import alumni.ui2.getStringList
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.ai.ui.HapticHelper
import app.common.CachedLoad
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/* The pieces alumni/ui2/ProfileCardLinksScreen.kt lays out: its top-bar action, list, revoke dialog and ready dialog. */

/** "New link" opens the create sheet; creating needs the network ([online]). */
@Composable
fun CardLinksActions(online: Boolean, showCreate: MutableState<Boolean>) {
    TextButton(onClick = { showCreate.value = true }, enabled = online) { Text("New link") }
}

/** The links: the intro, then the active ones (each can be turned off) and the past ones. */
@Composable
fun ProfileContent(
    showCreate: MutableState<Boolean>,
    revokeTarget: MutableState<JsonObject?>,
    refreshKey: MutableIntState,
    shares: List<JsonObject>?,
    active: List<JsonObject>,
    past: List<JsonObject>,
    cache: CachedLoad<*>,
    online: Boolean,
) {
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item(content = ShareCardSections.introNote)
        if (!online) item(content = ShareCardSections.offlineNote)
        if (shares == null) item(content = ShareCardSections.loadingRows)
        if (active.isNotEmpty()) item(content = ShareCardSections.activeHeader)
        items(active) { row ->
            CardLinkRow(row, "Expires " + row.getString("expires_at").orEmpty().take(10)) {
                TextButton(onClick = { revokeTarget.value = row }, enabled = online, content = ShareCardSections.turnOffLinkLabel)
            }
        }
        if (past.isNotEmpty()) item(content = ShareCardSections.pastHeader)
        items(past) { row -> CardLinkRow(row, if (row.getString("revoked_at") != null) "Turned off" else "Expired") {} }
    }
}

@Composable
private fun CardLinkRow(row: JsonObject, state: String, action: @Composable () -> Unit) {
    val views = row.getString("views") ?: "0"
    ListItem(
        headlineContent = { Text(row.getString("label").orEmpty()) },
        supportingContent = { Text(row.getStringList("fields").joinToString(", ") + " · $state · $views views") },
        trailingContent = action,
    )
}

/** Turns [target] off and closes the dialog. */
@Composable
fun RevokeConfirmButton(
    target: JsonObject,
    scope: CoroutineScope,
    repository: ShareCardRepository,
    snackbar: SnackbarHostState?,
    revokeTarget: MutableState<JsonObject?>,
    refresh: MutableIntState,
) {
    TextButton(onClick = {
        revokeTarget.value = null
        val id = target.getString("id") ?: return@TextButton
        scope.launch { RevokeCardShareJob(repository, id, snackbar, refresh).revoke() }
    }, content = ShareCardSections.confirmTurnOffLabel)
}

@Composable
fun RevokeDismissButton(revokeTarget: MutableState<JsonObject?>) {
    TextButton(onClick = { revokeTarget.value = null }, content = ShareCardSections.keepItLabel)
}

@Composable
fun RevokeTitle() = Text("Turn off this link?")

@Composable
fun RevokeText(target: JsonObject) =
    Text("The card of \u201c${target.getString("label").orEmpty()}\u201d disappears everywhere it is shown.")

/** The new link, its embed snippet to copy or send on, and Done. */
@Composable
fun LinkReadyContent(link: JsonObject, onDismiss: () -> Unit, embed: String, clipboard: ClipboardManager, feedback: HapticHelper, context: Context) {
    Text(link.getString("url").orEmpty(), style = MaterialTheme.typography.bodyLarge)
    if (embed.isNotEmpty()) {
        Text(embed, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
        OutlinedButton(onClick = { clipboard.setText(AnnotatedString(embed)); feedback.confirm() }, content = ShareCardSections.copySnippetLabel)
        OutlinedButton(onClick = {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, embed)
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }, content = ShareCardSections.sendToComputerLabel)
    }
    TextButton(onClick = onDismiss) { Text("Done") }
}
