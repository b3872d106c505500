package app.profile2

import app.account.status.JsonFieldReader
import app.ai.chat.ChatException
import app.ai.chat.SignedOutChatException
import app.data.remote.AppContainer
import io.github.jan.supabase.storage.storage
import io.ktor.http.ContentType
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.Instant
import java.util.UUID
import kotlin.time.Duration.Companion.minutes

class SignatureRepository(private val client: AppContainer) {

    /**
     * Up to the last `12` of the signer's non-revoked signature records, newest
     * first. Each carries a 10-minute signed view URL under `"url"`. If the
     * signed URL cannot be created, `"url"` is null instead of failing the
     * listing.
     */
    suspend fun listRecent(): List<JsonObject> {
        val list = JsonFieldReader.objectList(
            client.practiceRepository.selectRows(
                "user_signatures",
                "select=id,kind,method,path,is_default,created_at&revoked_at=is.null&order=created_at.desc&limit=12",
            ),
        )
        val collection = ArrayList<JsonObject>(list.size)
        for (element in list) {
            // Rejects JSON null, an empty string and the literal text "null". Any of these leaves
            // path null.
            val path =
                (element["path"] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
                    ?.takeIf { it.isNotEmpty() && it != "null" }
            val url: String? =
                try {
                    val bucketApi = client.supabase.storage.from("signatures")
                    // A null path makes `!!` throw inside this try, so a row without a usable path
                    // also gets a null "url".
                    bucketApi.createSignedUrl(path!!, 10.minutes)
                } catch (t: Throwable) {
                    null
                }
            // The row keeps all of its selected fields. "url" is added, or replaced if the row
            // already had it.
            collection.add(JsonObject(element + Pair("url", JsonPrimitive(url))))
        }
        return collection
    }

    /**
     * Soft-revokes a signature by stamping `revoked_at`.
     */
    suspend fun revoke(id: String) {
        // Instant.toString() gives an ISO-8601 UTC timestamp. Later listings exclude the row
        // because they filter on revoked_at being null.
        val body =
            buildJsonObject {
                put("revoked_at", Instant.now().toString())
            }
        client.practiceRepository.updateRows(
            "user_signatures",
            "id=eq.$id",
            body,
        )
    }

    /**
     * Uploads [bytes] as a PNG to `signatures/<userId>/<kind>-<12 characters of a
     * random UUID>.png` and records a metadata row in `user_signatures`.
     *
     * When [typedText] is not null, it is stored (at most 120 characters)
     * alongside a `"cursive"` font marker.
     *
     * Throws:
     * - [SignedOutChatException] if there is no signed-in user.
     * - Any upload or insert error mapped via [ChatException.toAppException]. If
     *   the insert fails, the uploaded file is deleted on a best-effort basis first.
     */
    @Throws(ChatException::class)
    suspend fun uploadSignature(
        bytes: ByteArray,
        kind: String,
        method: String,
        typedText: String?,
    ) {
        val sessionUser = client.sessionManager.currentUserId() ?: throw SignedOutChatException()

        // A UUID string has 32 hex digits once the dashes are removed. Only the first 12 go into
        // the file name.
        val shortId = UUID.randomUUID().toString().replace("-", "").take(12)
        // The file is stored under the user id as a folder, for example "<userId>/<kind>-<12
        // hex>.png".
        val path = "$sessionUser/${kind}-$shortId.png"

        // --- upload bytes to storage ---
        try {
            val bucketApi = client.supabase.storage.from("signatures")
            // The upload runs before the insert, so a saved row always refers to a file that was
            // uploaded.
            bucketApi.upload(path, bytes) { contentType = ContentType.Image.PNG }
        } catch (t: Throwable) {
            throw ChatException.toAppException(t)
        }

        // --- insert metadata row; best-effort cleanup on failure ---
        try {
            val body =
                buildJsonObject {
                    put("kind", kind)
                    put("method", method)
                    put("path", path)
                    if (typedText != null) {
                        put("typed_text", typedText.take(120))
                        put("font", "cursive")
                    }
                }
            client.practiceRepository.insertRows("user_signatures", body)
        } catch (t: Throwable) {
            // runCatching keeps a failed delete from replacing the insert error that is rethrown
            // below.
            runCatching {
                val bucketApi = client.supabase.storage.from("signatures")
                bucketApi.delete(path)
            }
            throw ChatException.toAppException(t)
        }
    }

    companion object
}
