/*
 * Calls observeDocuments on the repository once, and drops whatever it returns.
 */
package feature.applications.ui

import app.documents.DocumentRepository
import kotlinx.coroutines.CoroutineScope

class RunSuspendAction(private val source: DocumentRepository) {
    suspend fun run(value: CoroutineScope) {
        // Failures are captured and ignored.
        runCatching {
            source.observeDocuments()
        }
    }
}
