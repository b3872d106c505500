package app.contacts

import kotlinx.coroutines.flow.StateFlow

/**
 * Where a proctoring monitor takes the exam's integrity events and snapshots (FocusMonitor,
 * AssessmentMonitor); [flow] is the warning level reached. The Kotlin form of the decompiled
 * SnapshotSink.java, whose close and write take their continuation.
 */
interface SnapshotSink {
    fun attach(q: IntegrityEvent)
    suspend fun close()
    val flow: StateFlow<ExamType?>
    suspend fun write(bytes: ByteArray): String?
}
