/*
 * Copies a content URI's bytes into memory, checking the limit against both the provider's
 * reported size and the bytes actually read; any exception yields null.
 */
package app.assess

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.ByteArrayOutputStream

// Reads the picked file; anything over 20 MiB comes back empty and marked as too large.
private suspend fun readAttachment(context: Context, uri: Uri): FileAttachment? = runCatching {
  val resolver = context.contentResolver
  var name = "file"
  // -1 means the size is unknown. It stays -1 when the query returns nothing or the SIZE column is
  // null, which skips the early check.
  var size = -1L
  resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use { cursor ->
    if (cursor.moveToFirst()) {
      name = cursor.getString(0) ?: "file"
      if (!cursor.isNull(1)) size = cursor.getLong(1)
    }
  }
  if (size > 20_971_520L) {
    return@runCatching FileAttachment(ByteArray(0), name, "", true)
  }

  val output = ByteArrayOutputStream()
  resolver.openInputStream(uri)?.use { input ->
    val buffer = ByteArray(65536)
    while (output.size().toLong() <= 20_971_520L) {
      // Reads at most one byte past the limit, so an oversized stream stops at 20,971,521 bytes
      // and is caught below.
      val read = input.read(buffer, 0, minOf(buffer.size, (20_971_520L + 1 - output.size()).toInt()))
      if (read < 0) break
      output.write(buffer, 0, read)
    }
  } ?: return@runCatching null
  if (output.size().toLong() > 20_971_520L) {
    return@runCatching FileAttachment(ByteArray(0), name, "", true)
  }
  val bytes = output.toByteArray()
  FileAttachment(bytes, name, resolver.getType(uri) ?: "application/octet-stream", false)
}.getOrNull()
