package app.ui3

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.attachments.PickedFile

/** Reading files that the user picked or shared into the app. */
object PickerUtils {
    /** The content behind [uri], with its type and display name; null if it can't be read. */
    @JvmStatic
    fun readUriContent(context: Context, uri: Uri): PickedFile? = runCatching {
        val resolver = context.contentResolver
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } ?: uri.lastPathSegment ?: "file"
        PickedFile(bytes, resolver.getType(uri) ?: "application/octet-stream", name)
    }.getOrNull()
}
