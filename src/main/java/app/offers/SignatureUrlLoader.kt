/*
 * Resolves a vault document to its storage object path, signs a link for that path and hands the
 * link to the navigator to open outside the app.
 */
package app.offers

import androidx.compose.runtime.MutableState
import app.ai.chat.toAppException
import app.feature.Navigator
import io.github.jan.supabase.storage.storage
import kotlin.time.Duration.Companion.seconds

/** Opens a file from the vault through a signed link that is valid for one hour. */
private class SignatureUrlLoader(
    private val repository: OfferRepository,
    private val path: String,
    private val completer: Navigator,
    private val errorState: MutableState<String?>,
) {
    suspend fun run() {
        runCatching {
            // A missing document or object path ends the block quietly, with no error shown.
            val doc = repository.getDocumentFile(path) ?: return@runCatching
            val objectPath = doc.first ?: return@runCatching
            val url = repository.jobsClient.backend.client.storage.from("vault")
                .createSignedUrl(objectPath, 3600.seconds)
            completer.openExternal(url)
        }.onFailure { errorState.value = it.toAppException().message }
    }
}
