package app.data

import android.content.Context
import java.io.File

/** Keeps [bytes] as the local file [name] in the app's files, where the outbox's upload reads them; returns its path. */
class WriteOfflineFileTask(val context: Context, val name: String, val bytes: ByteArray) : () -> String {
    override fun invoke(): String = name.also { File(context.filesDir, it).writeBytes(bytes) }
}
