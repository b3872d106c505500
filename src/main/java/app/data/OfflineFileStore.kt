/*
 * Writes document bytes into the app's private files directory, records each file in
 * offline_files, and reads those files back by name.
 */
package app.data

import android.content.Context
import java.io.File

/** Document files kept in the app's files directory, each recorded in `offline_files`. */
object OfflineFileStore {
    fun readFile(context: Context, fileName: String): ByteArray = File(context.filesDir, fileName).readBytes()

    suspend fun saveFile(
        context: Context,
        flowRepo: OfflineRepository,
        documentId: String,
        bytes: ByteArray,
        contentType: String?,
        fileName: String,
    ) {
        // One file per document, so saving the same document again overwrites its bytes and calls
        // upsertFile with the new size.
        val name = "offline-$documentId"
        File(context.filesDir, name).writeBytes(bytes)
        flowRepo.dao().upsertFile(OfflineFileEntity(documentId, name, contentType, fileName, bytes.size.toLong()))
    }
}
