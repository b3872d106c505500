/*
 * Loads the picked Uri on the IO dispatcher, checks it, then hands the bytes to the session's
 * attachment upload. Each failed check writes a message into messageState and returns without
 * uploading.
 */
package app.assess

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.assess.AssessQuestion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the picked file and sends it through the attachment upload.
 */
internal class FileUploader(
    private val owner: AssessSession,
    private val question: AssessQuestion,
    private val context: Context,
    private val uri: Uri,
    private val messageState: MutableState<String?>,
) {

    suspend fun upload() {
        val file = withContext(Dispatchers.IO) { FileLoader(context, uri).load() }
        if (file == null) {
            messageState.value = "Couldn't read that file."
            return
        }
        // The type check runs before the size flag, so an oversized file of an unsupported type
        // gets the type message; a name such as "Report.PDF" yields "pdf".
        val ext = AssessUtils.supportedExtension(file.name)
        if (ext == null) {
            messageState.value = "Upload a PDF, image (PNG/JPG), text, ZIP or Word (.docx) file."
            return
        }
        if (file.tooLarge) {
            messageState.value = "Files up to 20 MB."
            return
        }
        // The read bytes are checked against the cap once more.
        if (file.bytes.size > MAX_FILE_BYTES) {
            messageState.value = "Files up to 20 MB."
            return
        }
        // Clears an earlier message only after every check has passed.
        messageState.value = null
        owner.uploadAttachment(question.itemId, file.bytes, ext, file.mimeType) { file.name }
    }
}
