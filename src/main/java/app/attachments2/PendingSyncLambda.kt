/*
 * Refetches documents only when shouldSync is true, and silently drops any failure.
 */
package app.attachments2

internal class PendingSyncLambda(private val shouldSync: Boolean, private val syncer: DocumentRepository) {
    suspend operator fun invoke() {
        if (shouldSync) runCatching { syncer.fetchDocuments() }
    }
}
