package app.vault

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import app.ai.ui.HapticHelper
import app.attachments.DocumentImporter
import app.attachments2.Document
import app.attachments2.DocumentCategories
import app.attachments2.DocumentRepository
import app.data.LocalRecord
import app.data.OfflineFileEntity
import app.data.OfflineFileStore
import app.data.remote.AppContainer
import app.feature.Navigator
import app.ui3.ActionButton
import app.ui3.DocumentListItem
import app.ui3.openDocument
import app.ui3.openDocumentWithAuth
import app.ui3.store
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.vault.DocumentRoute
import com.fenlelix.onecareer.feature.vault.VaultRoute
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

/** Documents unlocked in this session; sensitive kinds in it open without asking again. */
object UnlockedDocuments {
    val ids: MutableSet<String> = mutableSetOf()
}

/** Builds a [Document] from a `documents` row; the row must carry an `id`. */
fun Document.Companion.fromJson(o: JsonObject): Document = app.attachments2.Doc.fromJson(o).let { d ->
    Document(
        id = d.id, kind = d.kind, title = d.title, mimeType = d.mime, sizeBytes = d.size, createdAt = d.created,
        expiresOn = d.expires, labelKey = d.extraction, notes = d.summary, fileKey = d.path,
    )
}

/** A document of a kind that isn't sensitive, or one already unlocked, is open to read. */
suspend fun checkDocumentAccess(document: Document?, context: Context, unlocked: MutableState<Boolean>) {
    if (document == null) return
    unlocked.value = document.kind !in app.attachments2.DocumentTypes.SUPPORTED_DOCUMENT_TYPES ||
        document.id in UnlockedDocuments.ids
}

/** Marks [d] unlocked for this session and opens it. */
fun unlockAndOpen(d: Document, onOpen: () -> Unit) {
    UnlockedDocuments.ids.add(d.id)
    onOpen()
}

/** Refreshes the cached documents while online ([tick]); failures keep the cache. */
suspend fun syncDocuments(tick: Boolean, repository: DocumentRepository) {
    if (tick) runCatching { repository.fetchDocuments() }
}

/** Refreshes the vault list, showing [refreshing] meanwhile. */
suspend fun refreshVault(refreshing: MutableState<Boolean>, repository: DocumentRepository) {
    refreshing.value = true
    runCatching { repository.fetchDocuments() }
    refreshing.value = false
}

/** Opens the document the route focuses on, if any. */
suspend fun openFocusedDocument(route: VaultRoute, nav: Navigator) {
    val focus = route.focus ?: return
    nav.navigate(DocumentRoute(focus))
}

/** Loads an open image document's bytes into [preview]; other files have no preview. */
suspend fun prepareDocumentFile(
    document: Document?, repository: DocumentRepository, context: Context,
    unlocked: MutableState<Boolean>, preview: MutableState<Any?>,
) {
    if (document == null || !unlocked.value || document.mimeType?.startsWith("image/") != true) return
    val file = app.attachments2.Doc(
        document.id, document.kind, document.title, document.fileKey, document.mimeType, document.sizeBytes,
        document.createdAt, null, document.expiresOn, document.labelKey, document.notes, null, emptyList(),
    )
    val bytes = repository.loadFileBytes(context, file) ?: return
    preview.value = withContext(Dispatchers.Default) { BitmapFactory.decodeByteArray(bytes, 0, bytes.size) }
}

/** Tells the user the file was added, or added offline ([tick] false). */
suspend fun showOpenNotice(snackbarHostState: SnackbarHostState, tick: Boolean) {
    snackbarHostState.showSnackbar(if (tick) "File added" else "File added offline")
}

/** The links of all the caller's documents (the my_attachment_links view). */
suspend fun fetchAttachmentLinks(repository: DocumentRepository): kotlinx.serialization.json.JsonElement =
    repository.container.practiceRepository.selectRows("my_attachment_links", "select=*")

/** Saves a picked file into the vault and opens it. */
fun importPickedFile(
    result: Uri?, scope: CoroutineScope, busy: MutableState<Boolean>, container: AppContainer, context: Context,
    haptics: HapticHelper, nav: Navigator, snackbarHostState: SnackbarHostState, tick: Boolean,
) {
    if (result == null) return
    scope.launch {
        busy.value = true
        try {
            val resolver = context.contentResolver
            val bytes = withContext(Dispatchers.IO) { resolver.openInputStream(result)?.use { it.readBytes() } }
                ?: error("Couldn't read the file")
            val name = resolver.query(result, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { c -> if (c.moveToFirst()) c.getString(0) else null } ?: "File"
            val mime = resolver.getType(result) ?: "application/octet-stream"
            val id = DocumentImporter.saveDocument(container, context, bytes, mime, "other", name.substringBeforeLast('.'), null, null)
            openDocument(haptics, scope, nav, busy, snackbarHostState, tick, id)
        } catch (e: Exception) {
            haptics.reject()
            snackbarHostState.showSnackbar(e.message ?: "Couldn't save the file")
        } finally {
            busy.value = false
        }
    }
}

/** Saves a camera photo into the vault as a JPEG and opens it. */
fun importCapturedPhoto(
    result: Bitmap?, scope: CoroutineScope, snackbarHostState: SnackbarHostState, busy: MutableState<Boolean>,
    container: AppContainer, context: Context, haptics: HapticHelper, nav: Navigator, tick: Boolean,
) {
    if (result == null) return
    scope.launch {
        busy.value = true
        try {
            val bytes = withContext(Dispatchers.Default) {
                ByteArrayOutputStream().also { result.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            }
            val id = DocumentImporter.saveDocument(container, context, bytes, "image/jpeg", "other", "Photo", null, null)
            openDocument(haptics, scope, nav, busy, snackbarHostState, tick, id)
        } catch (e: Exception) {
            haptics.reject()
            snackbarHostState.showSnackbar(e.message ?: "Couldn't save the photo")
        } finally {
            busy.value = false
        }
    }
}

/** "Offline" and "Locked" marks of a document line. */
@Composable
fun DocumentStatusBadges(isLocked: Boolean, availableOffline: Boolean) {
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        if (availableOffline) Text("Offline", style = MaterialTheme.typography.labelSmall, color = Accent.NEUTRAL.color)
        if (isLocked) Text("Locked", style = MaterialTheme.typography.labelSmall, color = Accent.WARNING.color)
    }
}

/** The picker and camera choices of the add sheet. */
@Composable
fun AddFileOptions(
    pickFile: ManagedActivityResultLauncher<Array<String>, Uri?>,
    takePhoto: ManagedActivityResultLauncher<Void?, Bitmap?>,
    showAddSheet: MutableState<Boolean>,
) {
    TextButton(onClick = { showAddSheet.value = false; pickFile.launch(arrayOf("*/*")) }) { Text("Choose a file") }
    TextButton(onClick = { showAddSheet.value = false; takePhoto.launch(null) }) { Text("Take a photo") }
}

/** The vault list: search, group chips with counts, and the documents of the chosen group. */
@Composable
fun VaultContent(
    refreshing: MutableState<Boolean>, refreshTrigger: MutableIntState, counts: Map<String, Int>,
    documents: List<Pair<Document, LocalRecord<JsonObject>>>?, offlineIds: Set<String>,
    filtered: List<Pair<Document, LocalRecord<JsonObject>>>?,
    pickFile: ManagedActivityResultLauncher<Array<String>, Uri?>, context: Context, nav: Navigator,
    query: MutableState<String>, group: MutableState<String>, showAddSheet: MutableState<Boolean>,
    busy: MutableState<Boolean>,
) {
    OutlinedTextField(value = query.value, onValueChange = { query.value = it }, label = { Text("Search documents") })
    val groups = DocumentCategories.DOCUMENT_CATEGORIES
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        groups.forEach { (key, category) ->
            FilterChip(
                selected = group.value == key, onClick = { group.value = key },
                label = { Text(category.first + " " + (counts[key] ?: 0)) },
            )
        }
    }
    if (refreshing.value && documents == null) {
        Text("Loading…", style = MaterialTheme.typography.bodyMedium)
    } else if (filtered.isNullOrEmpty()) {
        Text(if (documents.isNullOrEmpty()) "No documents yet" else "Nothing matches", style = MaterialTheme.typography.bodyMedium)
        ActionButton("Add a file", onClick = { showAddSheet.value = true }, busy = busy.value)
    } else {
        filtered.forEachIndexed { index, (document, _) ->
            DocumentListItem(document, document.id in offlineIds, index, null) {
                openDocumentWithAuth(context, document) { nav.navigate(DocumentRoute(document.id)) }
            }
        }
    }
}
