package app.documents

import android.content.Context
import continuation.OfflineStorage

/**
 * Removes the offline file saved under this folder's key, then reloads documents.
 */
internal suspend fun preloadVault(repository: DocumentRepository, context: Context, model: DocumentFolder) {
    // Failures are ignored; the second step only runs if the first succeeded.
    runCatching {
        OfflineStorage.removeOfflineFile(context, repository.client.database(), model.key)
        repository.observeDocuments()
    }
}
