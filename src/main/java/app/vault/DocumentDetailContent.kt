package app.vault

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import app.ai.ui.HapticHelper
import app.analytics.formatFileSize
import app.attachments2.Document
import app.attachments2.DocumentRepository
import app.common.formatDate
import app.data.LocalRecord
import app.data.OfflineFileEntity
import app.data.remote.AppContainer
import app.feature.Navigator
import app.labels.kindLabel
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/**
 * The document screen's body: title, type/size/date, whether it is still waiting to sync or
 * kept on this device, its AI summary, the image preview when open, and rename / more actions.
 */
@Composable
fun DocumentDetailContent(
    document: Document?, context: Context, record: State<LocalRecord<JsonObject>?>, unlocked: MutableState<Boolean>,
    scope: CoroutineScope, offlineFile: State<List<OfflineFileEntity>?>, snackbarHostState: SnackbarHostState,
    tick: Boolean, repository: DocumentRepository, nav: Navigator, attachmentLinks: JsonObject?,
    preview: MutableState<Any?>, container: AppContainer, id: String, haptics: HapticHelper,
    confirmDelete: MutableState<Boolean>, busy: MutableState<Boolean>, showRename: MutableState<Boolean>,
    showActions: MutableState<Boolean>,
) {
    if (document == null) {
        Text(if (record.value == null) "Loading…" else "This file can't be shown", style = MaterialTheme.typography.bodyMedium)
        return
    }
    Text(document.title, style = MaterialTheme.typography.titleLarge)
    Text(
        listOfNotNull(kindLabel(document.kind), document.sizeBytes.takeIf { it > 0 }?.let { formatFileSize(it) }, formatDate(document.createdAt?.take(10)))
            .joinToString(" · "),
        style = MaterialTheme.typography.bodySmall,
    )
    // A row saved on this device has no object in the bucket until the outbox uploads it.
    if (document.fileKey == null) {
        Text("Waiting to upload", style = MaterialTheme.typography.bodySmall)
    } else if (!offlineFile.value.isNullOrEmpty()) {
        Text("Available offline", style = MaterialTheme.typography.bodySmall)
    }
    record.value?.syncError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    if (!unlocked.value) {
        Text("Locked — unlock to view", style = MaterialTheme.typography.bodyMedium)
    } else {
        (preview.value as? Bitmap)?.let { Image(it.asImageBitmap(), contentDescription = document.title, modifier = Modifier.fillMaxWidth()) }
        document.notes?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
    }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(onClick = { showRename.value = true }) { Text("Rename") }
        TextButton(onClick = { showActions.value = true }) { Text("More") }
    }
}
