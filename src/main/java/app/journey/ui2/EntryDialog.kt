/*
 * Shows a modal bottom sheet for adding or editing a journey entry. The form's text fields,
 * attachment list and busy and error flags are held as Compose state, and all of them are passed
 * to EntryDialogContent. Two launchers, a content picker and a document opener, each read the
 * chosen file off the main thread through readAttachment, append it to the attachment list and
 * record any failure message. readAttachment takes the display name, the MIME type (from the
 * resolver, or else from the file extension) and the full bytes.
 */
package app.journey.ui2

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.time.YearMonth

/**
 * readAttachment's extension fallback yields only these five types or "application/octet-stream",
 * and it rewrites "image/jpg" to the "image/jpeg" listed here.
 */
internal val allowedMimeTypes = setOf(
    "image/jpeg", "image/png", "image/webp", "image/heic", "application/pdf",
)

internal val moodEmojis = listOf("\ud83d\ude1e", "\ud83d\ude15", "\ud83d\ude42", "\ud83d\ude04", "\ud83e\udd29")

internal val careerEventKinds = setOf("salary_change", "appraisal", "promotion", "joined")

/**
 * Add/edit bottom sheet for a journey entry, with optional file attachments.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EntryDialog(
    kind: String,
    editing: Boolean,
    onDismiss: () -> Unit,
    onSave: (JourneyEntry?) -> Unit,
) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()

    val title = rememberSaveable { mutableStateOf("") }
    val titleError = rememberSaveable { mutableStateOf("") }
    // Held as "yyyy-MM" so it can be parsed back into a YearMonth.
    val month = rememberSaveable { mutableStateOf(YearMonth.now().toString()) }
    val amount = rememberSaveable { mutableStateOf("") }
    val body = rememberSaveable { mutableStateOf("") }
    val activityText = rememberSaveable { mutableStateOf("") }
    // Held with plain remember rather than rememberSaveable, so picked files, the busy flag and
    // any file error are lost when the activity is recreated, while the text fields survive.
    val fileError = remember { mutableStateOf<String?>(null) }
    val saving = remember { mutableStateOf(false) }
    val attachments = remember { mutableStateListOf<AttachmentFile>() }

    // A null uri means the picker was cancelled, so nothing happens. A null result from
    // readAttachment adds nothing and sets no error. Only a thrown exception fills fileError with
    // its message.
    val pickFile = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            scope.launch {
                // saving is set before the IO work and cleared after it on the composition's
                // scope, so the content can show a busy state while the bytes load.
                saving.value = true
                runCatching { withContext(Dispatchers.IO) { ctx.readAttachment(uri) } }
                    .onSuccess { file -> if (file != null) attachments.add(file) }
                    .onFailure { fileError.value = it.message }
                saving.value = false
            }
        }
    }
    // The same handling as pickFile, but driven by the system document opener instead of the
    // content picker.
    val openDocument = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) {
            scope.launch {
                saving.value = true
                runCatching { withContext(Dispatchers.IO) { ctx.readAttachment(uri) } }
                    .onSuccess { file -> if (file != null) attachments.add(file) }
                    .onFailure { fileError.value = it.message }
                saving.value = false
            }
        }
    }

    // month always holds YearMonth.toString() output, so this parse succeeds.
    val selectedMonth = YearMonth.parse(month.value)
    val currentMonth = YearMonth.now()
    // Dismiss requests from swiping or tapping outside are ignored while editing. Keying on both
    // values rebuilds the lambda whenever either one changes.
    val dismiss = remember(onDismiss, editing) { { if (!editing) onDismiss() } }

    ModalBottomSheet(
        onDismissRequest = dismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        // The MutableState holders themselves are passed, not their values, so the content can
        // both read and write the form state; the arguments are positional.
        EntryDialogContent(
            titleError,
            amount,
            activityText,
            attachments,
            editing,
            title,
            onSave,
            month,
            body,
            selectedMonth,
            currentMonth,
            kind,
            pickFile,
            openDocument,
            saving,
            fileError,
        )
    }
}

/** Reads the picked file's name, MIME type and bytes. Returns null when the
 *  uri can't be opened. */
@Throws(IOException::class)
fun Context.readAttachment(uri: Uri): AttachmentFile? {
    val resolver = contentResolver
    var name = "File"
    resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        ?.use { cursor ->
            if (cursor.moveToFirst()) {
                // The projection has a single column, so index 0 is DISPLAY_NAME. A null name
                // keeps "File".
                name = cursor.getString(0) ?: "File"
            }
        }

    var mime = resolver.getType(uri)
    if (mime == null) {
        // For example, "scan.PDF" lowercases to "pdf" and becomes "application/pdf". A name with
        // no dot yields "" and becomes "application/octet-stream".
        mime = when (name.substringAfterLast('.', "").lowercase()) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "webp" -> "image/webp"
            "heic" -> "image/heic"
            "pdf" -> "application/pdf"
            else -> "application/octet-stream"
        }
    }
    if (mime == "image/jpg") {
        mime = "image/jpeg"
    }

    // The whole file is read into memory. If the resolver returns no stream, the function returns
    // null instead of throwing.
    val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
    return AttachmentFile(name = name, mime = mime, bytes = bytes)
}
