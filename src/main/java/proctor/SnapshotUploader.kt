/*
 * Uploads the snapshot bytes through sink.value.upload and, when a non-null path comes back,
 * reports that path as a snapshot event.
 */
package proctor

import app.events.EventMaps

private class SnapshotUploader(
    private val snapshotBytes: ByteArray,
    private val sink: L0.b0_2<ProctorRecorder>,
) {
    suspend fun start() {
        val upload = sink.value.upload(snapshotBytes)
        upload?.let { RecordingUi.dispatchEvent(sink, "snapshot", 0L, EventMaps.single("path", it)) }
    }
}
