package app.hiring

import androidx.compose.runtime.ProduceStateScope
import app.di.AppContainer
import io.github.jan.supabase.storage.storage
import io.ktor.http.encodeURLPath
import kotlin.time.Duration.Companion.hours

private const val SUPABASE_URL = "https://backend.example"

/**
 * Resolve an `avatars` object path to a URL the AsyncImage can load — a signed URL first, the
 * public object URL as the fallback.
 */
internal suspend fun ProduceStateScope<String?>.resolveAvatarUrl(
    path: String?,
    client: AppContainer,
) {
    // A null, empty or blank path clears the image instead of requesting an empty key.
    val key = path?.takeIf { it.isNotBlank() }
    if (key == null) {
        value = null
        return
    }
    var url: String? = null
    try {
        url = client.supabase.storage.from("avatars")
            .createSignedUrl(key, 1.hours)
    } catch (_: Throwable) {
        // Signing failed — build the public object URL instead.
        url = null
    }
    // Each path segment is encoded on its own so the separating slashes stay literal, e.g. "a b/c"
    // becomes "a%20b/c".
    value = url ?: "${SUPABASE_URL.trimEnd('/')}/storage/v1/object/public/avatars/" +
        key.split('/').joinToString("/") { it.encodeURLPath() }
}
