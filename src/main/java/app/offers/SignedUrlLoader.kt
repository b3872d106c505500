package app.offers

import L0.b0_2
import core.ErrorMapper
import io.github.jan.supabase.storage.storage
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.menu.c_2

/**
 * Creates a signed link (valid one hour) to the stored file and hands it to
 * [onUrlReady]. Errors go to [errorMessage]; [loadingState] is cleared at the end.
 */
suspend fun signedUrlLoader(
    repository: OfferRepository,
    storagePath: String,
    onUrlReady: c_2,
    errorMessage: b0_2<String?>,
    loadingState: b0_2<Boolean?>,
) {
    try {
        // When no document is found, nothing is signed and onUrlReady is never called.
        val path = repository.getDocument(storagePath)?.first
        if (path != null) {
            val url = repository.auth.backend.client.storage.from("vault")
                .createSignedUrl(path, 3600.toDuration(DurationUnit.SECONDS))
            onUrlReady.j(url)
        }
    } catch (t: Throwable) {
        errorMessage.value = ErrorMapper.map(t).message
    } finally {
        // This runs on success, on failure and when no document is found.
        loadingState.value = null
    }
}
