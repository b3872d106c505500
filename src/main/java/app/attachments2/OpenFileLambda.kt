/*
 * Opens a document. A copy saved on the phone opens through an intent; otherwise, when shouldSave
 * allows it, a signed URL built from the storage path opens externally. Each failure or dead end
 * ends in a snackbar message.
 */
package app.attachments2

import A0.o_2
import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ai.chat.ChatException
import app.data.OfflineFileEntity
import app.data.OfflineFiles
import app.links.UrlOpener

internal class OpenFileLambda(private val shouldSave: Boolean, private val snackbarHost2: SnackbarHostState?, private val document: Document, private val pending: MutableState<OfflineFileEntity?>, private val context: Context, private val repository: DocumentRepository, private val shareLauncher: UrlOpener) {
    suspend operator fun invoke() {
        // A locally saved copy wins over every other route, even when shouldSave is false.
        val saved = pending.value
        if (saved != null) {
            runCatching { context.startActivity(OfflineFiles.openIntent(context, saved)) }
                .onFailure {
                    snackbarHost2?.showSnackbar("No app on this phone can open this file.")
                }
            return
        }
        // If there is no local copy and shouldSave is false, the lambda stops here with a message.
        if (!shouldSave) {
            snackbarHost2?.showSnackbar("Not saved on this phone. Needs internet.")
            return
        }
        val path = document.storagePath
        if (path != null) {
            // Any exception from createSignedUrl is shown as the text that o_2.h produces from it.
            runCatching { repository.storage.createSignedUrl(path, "vault") }.onSuccess {
                shareLauncher.openExternal(it)
            }.onFailure { snackbarHost2?.showSnackbar(o_2.h(ChatException.Companion, it)) }
        } else {
            // A null storagePath is reported as still uploading.
            snackbarHost2?.showSnackbar("Still uploading \u2014 try again in a moment.")
        }
    }
}
