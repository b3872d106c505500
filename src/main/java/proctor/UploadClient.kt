package proctor

import kotlinx.coroutines.flow.StateFlow

/**
 * Where a proctored session hands its integrity events ([add]) and captured bytes ([upload],
 * answering where they were stored, or null); [poll] sends what is left at the end, and [events]
 * carries the latest notice. The Kotlin form app/certify/ui2/ProctorSession.kt implements.
 */
interface UploadClient {
    val events: StateFlow<String?>
    suspend fun upload(bytes: ByteArray): String?
    fun add(event: IntegrityEvent)
    suspend fun poll()
}
