package app.assess

import android.content.Context
import android.net.Uri
import java.io.ByteArrayOutputStream

/** The 20 MB file cap; checked before and after reading. */
internal const val MAX_FILE_BYTES = 20 * 1024 * 1024

/**
 * Reads a picked Uri into memory. Streams at most `MAX_FILE_BYTES + 1` bytes in fixed-size
 * chunks, so a larger file is detected by the one extra byte without reading it whole, and an
 * unknown-size provider stream cannot grow past the cap either. Display name and size are read
 * from `OpenableColumns` when present; any failure yields null.
 */
internal class FileLoader(
    private val context: Context,
    private val uri: Uri,
) {

    /**
     * Any exception from the query, the open or the read becomes null, so callers get a single
     * "couldn't read" outcome.
     */
    fun load(): FileContent? = runCatching { read() }.getOrNull()

    private fun read(): FileContent? {
        val resolver = context.contentResolver
        var name = "file"
        // -1 marks an unknown size, and an unknown size never short-circuits the read.
        var size = -1L
        resolver.query(
            uri,
            arrayOf(
                android.provider.OpenableColumns.DISPLAY_NAME,
                android.provider.OpenableColumns.SIZE,
            ),
            null,
            null,
            null,
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getString(0)?.let { name = it }
                if (!cursor.isNull(1)) size = cursor.getLong(1)
            }
        }
        // A size the provider reports above the cap is rejected before the stream is opened.
        if (size > MAX_FILE_BYTES) return FileContent(ByteArray(0), name, "", tooLarge = true)
        val input = resolver.openInputStream(uri) ?: return null
        val out = ByteArrayOutputStream()
        input.use { source ->
            val buffer = ByteArray(64 * 1024)
            while (out.size() < MAX_FILE_BYTES + 1) {
                // Never asks for more than remains up to cap + 1; with 20 MB already buffered,
                // want is 1.
                val want = buffer.size.coerceAtMost(MAX_FILE_BYTES + 1 - out.size())
                val read = source.read(buffer, 0, want)
                if (read < 0) break
                out.write(buffer, 0, read)
            }
        }
        // Only true when exactly cap + 1 bytes were read, so the source is larger than the cap.
        if (out.size() > MAX_FILE_BYTES) return FileContent(ByteArray(0), name, "", tooLarge = true)
        return FileContent(out.toByteArray(), name, resolver.getType(uri) ?: "application/octet-stream", false)
    }
}
