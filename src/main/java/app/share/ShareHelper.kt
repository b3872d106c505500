package app.share

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/** Hands a file the app made to another app through the share sheet (written from ShareFileJob's call). */
/** [ShareHelper] under the name the resume PDF's share job calls. */
typealias ShareFiles = ShareHelper

object ShareHelper {
    /**
     * Writes [bytes] to the cache's shared/[fileName] and offers it through the manifest's file
     * provider under [title] (and [text], if any); false when no app can receive it.
     */
    fun shareFile(context: Context, bytes: ByteArray, fileName: String, mimeType: String, title: String, text: String?): Boolean {
        val file = File(File(context.cacheDir, "shared").apply { mkdirs() }, fileName)
        file.writeBytes(bytes)
        val uri = FileProvider.getUriForFile(context, context.packageName + ".files", file)
        val send = Intent(Intent.ACTION_SEND).setType(mimeType)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (text != null) send.putExtra(Intent.EXTRA_TEXT, text)
        return try {
            context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /** [shareFile] under the name the resume PDF's share job calls. */
    fun shareBytes(context: Context, bytes: ByteArray, fileName: String, mimeType: String, title: String, text: String?): Boolean =
        shareFile(context, bytes, fileName, mimeType, title, text)
}
