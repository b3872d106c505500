package app.docrequest

import app.storage.VaultHolder
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.jvm.internal.Ref

/**
 * Writes [zipFile] with every readable entry under its path plus `INDEX.txt`.
 * Entries are written one at a time into a [ZipOutputStream]. Entries whose file has no stored
 * name, cannot be read, or repeat an earlier path are recorded into [skipped]. Missing SHA-256
 * digests are computed into [digests], and [counter] counts the written entries.
 */
internal class ZipExporter(
    private val zipFile: File,
    private val entries: List<VaultEntry>,
    private val skipped: LinkedHashSet<String>,
    private val digests: LinkedHashMap<String, String?>,
    private val vault: VaultHolder,
    private val counter: Ref.IntRef,
    private val indexContext: DocRequest,
    private val keys: Map<String, String>,
) {
    /**
     * Writes the ZIP to [zipFile].
     */
    suspend fun export() {
        ZipOutputStream(FileOutputStream(zipFile)).use { zos ->
            val seenPaths = LinkedHashSet<String>()
            // Stream one entry at a time: never hold every file's materialized bytes at once.
            for (e in entries) {
                val storedName = e.file.documentId?.let { keys[it] }
                // A failed read counts the same as a missing stored name: only that entry is
                // skipped, not the whole export.
                val bytes = storedName?.let { runCatching { vault.store.read(it, "vault") }.getOrNull() }
                if (bytes == null) {
                    skipped.add(e.file.id)
                    continue
                }
                // Checked only after a successful read, so a path whose earlier entry was skipped
                // stays free for a later one. ZipOutputStream rejects a repeated entry name with
                // ZipException.
                if (!seenPaths.add(e.path)) {
                    skipped.add(e.file.id)
                    continue
                }
                if (e.file.sha256 == null) {
                    val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
                    // Lowercase hex, two characters per byte: 32 digest bytes give 64 characters.
                    digests[e.file.id] = digest.joinToString("") { "%02x".format(it) }
                }
                zos.putNextEntry(ZipEntry(e.path))
                zos.write(bytes)
                zos.closeEntry()
                counter.element += 1
            }
            // Written last so the index sees the final skipped set and computed digests.
            zos.putNextEntry(ZipEntry("INDEX.txt"))
            val index = DocumentPacks.buildPackText(
                request = indexContext,
                entries = entries,
                digests = digests,
                skipped = skipped,
                candidate = indexContext.candidate,
            )
            zos.write(index.toByteArray(Charsets.UTF_8))
            zos.closeEntry()
        }
    }
}
