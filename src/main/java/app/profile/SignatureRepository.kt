package app.profile

import app.di.AppContainer
import app.jobs.ui.putJsonString
import app.util.coroutine.ErrorMapper
import app.util.coroutine.MissingTokenException
import io.github.jan.supabase.storage.storage
import java.time.Instant
import java.util.UUID
import kotlin.time.Duration.Companion.minutes
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull

/** Signature ops: list non-revoked signatures (up to 12) with preview URLs, revoke one, and upload a
 *  new one. */
internal class SignatureRepository(private val c: AppContainer) {
    /** Non-revoked signatures, newest first, each with a short-lived preview `url` (JSON null when the
     *  URL can't be signed). */
    suspend fun listSignatures(): List<JsonObject> = c.resumeRepository.select(
        "user_signatures",
        "select=id,kind,method,path,is_default,created_at&revoked_at=is.null&order=created_at.desc&limit=12",
    ).asObjectList().map { s ->
        val url = runCatching {
            // A missing or empty path, or the literal "null", makes path!! throw inside
            // runCatching. That entry then gets a null url instead of failing the whole list.
            val path = (s["path"] as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() && it != "null" }
            c.supabase.storage.from("signatures").createSignedUrl(path!!, 10.minutes)
        }.getOrNull()
        // A null url becomes JsonNull under the "url" key.
        JsonObject(s + ("url" to JsonPrimitive(url)))
    }

    /** Soft-delete (revoke): stamps the row's `revoked_at`. */
    suspend fun revokeSignature(id: String) {
        c.resumeRepository.update("user_signatures", "id=eq.$id", buildJsonObject { putJsonString("revoked_at", Instant.now().toString()) })
    }

    /** Stores the PNG in the `signatures` bucket and records a signature row; the file is deleted again
     *  when the row can't be saved. Throws [MissingTokenException] when signed out. */
    suspend fun uploadSignature(bs: ByteArray, kind: String, method: String, typedText: String?) {
        val uid = c.sessionRepository.userId() ?: throw MissingTokenException()
        // Files go under the user's folder, named kind plus 12 hex chars of a random UUID, e.g.
        // uid/drawn-3f2a9c1b7d4e.png.
        val path = "$uid/$kind-${UUID.randomUUID().toString().replace("-", "").take(12)}.png"
        // If the upload fails, nothing was stored, so there is nothing to clean up.
        try { c.supabase.storage.from("signatures").upload(path, bs) { } } catch (e: Throwable) { throw ErrorMapper.wrap(e) }
        try {
            c.resumeRepository.insert("user_signatures", buildJsonObject {
                putJsonString("kind", kind); putJsonString("method", method); putJsonString("path", path)
                // Typed text is capped at 120 chars. The font is recorded only for typed
                // signatures.
                if (typedText != null) { putJsonString("typed_text", typedText.take(120)); putJsonString("font", "cursive") }
            })
        } catch (e: Throwable) {
            // A failed delete is ignored, so the insert's error is the one rethrown.
            runCatching { c.supabase.storage.from("signatures").delete(path) }
            throw ErrorMapper.wrap(e)
        }
    }

    companion object
}
