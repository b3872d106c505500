/*
 * Writes the bytes through the sink and, only when write returns a path, emits a "snapshot" event
 * that carries it.
 */
package app.contacts

import androidx.compose.runtime.State

internal class SnapshotSaver(
    private val bytes: ByteArray,
    private val sink: State<SnapshotSink>,
) {
    suspend fun run() {
        val file = sink.value.write(bytes)
        if (file != null) {
            Diagnostics.emit(sink, "snapshot", 0L,
                mapOf("path" to file))
        }
    }
}
