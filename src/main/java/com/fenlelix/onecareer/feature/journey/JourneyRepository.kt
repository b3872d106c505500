/*
 * Records and loads career journey data through a REST client and Supabase: it creates moments
 * with file attachments, accepts or dismisses suggestions, loads a journey's detail and resolves
 * the vault documents attached to items. Attachments pass through uploadAttachment, which hashes
 * the bytes, reuses a document with the same SHA-256 or else uploads to the "vault" bucket and
 * inserts a documents row; createMoment then links each returned id with an attachments row.
 * getJourneyDetail runs inside fetchWithCache, which saves each successful load to the optional
 * cache and serves the cached copy when a load fails, recording its timestamp in lastUpdatedAt.
 */
package com.fenlelix.onecareer.feature.journey

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.storage.storage
import io.ktor.http.ContentType
import journey.AttachmentFile
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import continuation.CacheEntry
import continuation.DataSource
import remote.RestClient
import java.security.MessageDigest
import java.time.Instant
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * When cache is null, nothing is stored and load failures reach the caller unchanged.
 */
class JourneyRepository(
    private val rest: RestClient,
    private val supabase: SupabaseClient,
    private val cache: DataSource? = null,
) {
    /** Timestamp of the cached entry served when the last load fell back to the cache. */
    @Volatile
    var lastUpdatedAt: Long? = null
        /**
         * Written only by loadCached, after a cached payload decodes.
         */
        private set

    suspend fun createMoment(
        kind: String, title: String, happenedOn: String, note: String?,
        mood: Int?, amount: Double?, currency: String?,
        files: List<AttachmentFile>, onFileStart: (Int) -> Unit,
    ): List<String> {
        // The id is generated here so the attachment rows can point at the moment without reading
        // back the insert.
        val momentId = UUID.randomUUID().toString()
        val momentJson = buildJsonObject {
            put("id", momentId)
            put("kind", kind)
            // The title is trimmed and capped at 160 characters.
            put("title", title.trim().take(160))
            // A blank or whitespace-only note is left out entirely; otherwise it is trimmed and
            // capped at 4000 characters.
            note?.trim()?.takeIf { it.isNotEmpty() }?.let { put("note", it.take(4000)) }
            put("happened_on", "$happenedOn-01") // month precision → first of month
            mood?.let { put("mood", it) }
            amount?.let {
                put("amount", it)
                // Currency is written only together with an amount; null becomes "INR", and the
                // value is uppercased and cut to 3 characters, so "usd" becomes "USD".
                put("currency", (currency ?: "INR").uppercase().take(3))
            }
        }
        // The moment row is written before any file, so if this insert throws, no upload happens
        // and the error reaches the caller.
        rest.insert("life_moments", momentJson)
        // Each file is uploaded and linked on its own; a failure becomes a notice instead of failing the moment.
        val notices = mutableListOf<String>()
        for ((i, file) in files.withIndex()) {
            // The callback gets the zero-based index before that file's upload starts.
            onFileStart(i)
            try {
                val docId = uploadAttachment(file)
                rest.insert(
                    "attachments", buildJsonObject {
                        put("entity_type", "moment")
                        put("entity_id", momentId)
                        put("document_id", docId)
                        // sort_order is one-based: the third file (i = 2) gets 3.
                        put("sort_order", i + 1)
                        // Only the first file can be the cover, and only when its MIME type is an
                        // image type.
                        put("is_cover", i == 0 && file.mimeType.startsWith("image/"))
                    },
                )
            } catch (e: Throwable) {
                // Cancellation is rethrown so the loop stops instead of being turned into a
                // notice.
                if (e is CancellationException) throw e
                val msg = e.message.orEmpty()
                notices += when {
                    // This match ignores case, while the "Up to 20" check below is case-sensitive.
                    msg.contains("storage_full", true) -> "Your storage is full — ${file.name} wasn't attached."
                    msg.contains("Up to 20") -> "Up to 20 files per moment."
                    else -> "${file.name} wasn't attached."
                }
            }
        }
        // An empty list means every file was attached.
        return notices
    }

    /** Approve → materializes a personal milestone, then retires the suggestion; dismiss just retires it. */
    suspend fun decideSuggestion(journeyId: String, suggestion: Suggestion, approve: Boolean) {
        // The RPC runs before the status update, so if it throws, the suggestion keeps its current
        // status.
        if (approve) {
            rest.rpc(
                "journey_add_personal",
                RestClient.jsonObjectOf(
                    "p_journey" to journeyId,
                    "p_title" to suggestion.title,
                    "p_date" to suggestion.suggestedDate,
                    "p_required" to false,
                    "p_notes" to suggestion.why,
                ),
            )
        }
        rest.update(
            "journey_suggestions",
            "id=eq.${suggestion.id}",
            buildJsonObject {
                put("status", if (approve) "accepted" else "dismissed")
                // Instant.toString gives an ISO-8601 UTC timestamp.
                put("decided_at", Instant.now().toString())
            },
        )
    }

    /**
     * Cached under the key "journey:detail:<journeyId>".
     */
    suspend fun getJourneyDetail(journeyId: String): JourneyDetail =
        fetchWithCache("detail:$journeyId", JourneyDetail.serializer()) {
            // A missing journey becomes a 404 RestException, which fetchWithCache catches and may
            // answer from the cache.
            val journey = rest.select(
                "journeys", "select=id,kind,country,stage,target_date,notes,created_at&id=eq.$journeyId&limit=1",
            ).singleOrNull()?.decode<JourneyRow>()
                ?: throw RestException(404, "Not found")

            // Ids of journeys marked as duplicates of this one; their milestones are merged into
            // the result below.
            val duplicateIds = rest.select("journeys", "select=id&dup_of=eq.${journey.id}&dup_status=eq.duplicate")
                .map { it.jsonObject["id"]?.jsonPrimitive?.content }

            val allIds = listOf(journey.id) + duplicateIds
            // For ids "a" and "b" this gives "a,b", used in the in.(...) filter.
            val inList = allIds.joinToString(",")

            // Both queries run at once; coroutineScope waits for both, and a failure in one
            // cancels the other.
            coroutineScope {
                val milestonesD = async {
                    rest.select("journey_milestones", "select=id,title,phase,state,slip_days,dep,extra,required,notes,sort_order&journey_id=in.($inList)&order=sort_order")
                        .map { it.decode<MilestoneRow>() }
                }
                val suggestionsD = async {
                    // Suggestions come only from the main journey and only with status proposed.
                    rest.select("journey_suggestions", "select=id,milestone_key,title,why,proposed_dep,proposed_phase,suggested_date,status&journey_id=eq.${journey.id}&status=eq.proposed")
                        .map { it.decode<Suggestion>() }
                }

                JourneyDetail(
                    journey = journey,
                    milestones = milestonesD.await(),
                    suggestions = suggestionsD.await()
                )
            }
        }

    // Resolves the vault documents linked to these items; items whose file list is truncated
    // get their remaining attachment links fetched first.
    suspend fun collectAttachmentIds(stages: ArrayList<LifeItem>): List<VaultDoc> {
        // LinkedHashSet drops duplicate ids and keeps first-seen order, which sets the final sort.
        val ids = LinkedHashSet<String>()
        val current = stages.flatMap { it.files }
        current.forEach { ids += it.id }

        // An item counts as truncated when fileCount is larger than its loaded files; items
        // without an entityType are skipped.
        val truncated = stages.filter { it.fileCount > it.files.size && it.entityType != null }
        // One query per truncated item, run one after another.
        truncated.forEach { stage ->
            rest.select("attachments", "select=document_id&entity_type=eq.${stage.entityType}&entity_id=eq.${stage.id}&order=sort_order")
                .mapNotNull { (it as? JsonObject)?.get("document_id")?.jsonPrimitive?.contentOrNull }
                .forEach { id -> ids += id }
        }
        // Returning early avoids sending an empty in.() query.
        if (ids.isEmpty()) return emptyList()
        // Ids are queried in batches of 100, so 250 ids make 3 requests.
        val docs = ids.chunked(100).flatMap { chunk ->
            rest.json.decodeFromJsonElement(
                ListSerializer(VaultDoc.serializer()),
                rest.select("documents", "select=id,title,mime_type,storage_path&id=in.(${chunk.joinToString(",")})"),
            )
        }
        // Results are put back into the order of ids; an id with no returned document is simply
        // absent.
        return docs.sortedWith(compareBy<VaultDoc> { ids.indexOf(it.id) })
    }

    suspend fun uploadAttachment(file: AttachmentFile): String {
        val userId = supabase.auth.currentUserOrNull()?.id ?: error("Please sign in again.")
        // Gives the digest as 64 lowercase hex characters.
        val hash = MessageDigest.getInstance("SHA-256").digest(file.bytes).joinToString("") { "%02x".format(it) }

        // Same bytes already in the vault → link the existing document instead of uploading a copy.
        val existing = rest.select("documents", "select=id&sha256=eq.$hash&limit=1")
        val existingId = (existing.firstOrNull() as? JsonObject)?.get("id")?.jsonPrimitive?.contentOrNull
        // Reusing the document means no upload and no new row.
        if (existingId != null) return existingId

        // The extension is the letters and digits after the last dot, lowercased and capped at 5,
        // so "Scan.JPEG" gives "jpeg"; with none, "application/pdf" gives "pdf" and "image/png"
        // gives "png".
        val extension = file.name.substringAfterLast('.', "").lowercase().filter { it.isLetterOrDigit() }.take(5)
            .ifEmpty { file.mimeType.takeIf { it == "application/pdf" }?.let { "pdf" } ?: file.mimeType.substringAfter('/').take(5) }
        // A random file name under the user's folder keeps uploads from overwriting each other.
        val path = "$userId/${UUID.randomUUID()}.$extension"
        val bucket = supabase.storage.from("vault")
        bucket.upload(path, file.bytes) { contentType = ContentType.parse(file.mimeType) }
        try {
            val docId = UUID.randomUUID().toString()
            rest.insert(
                "documents",
                buildJsonObject {
                    put("id", docId)
                    put("owner_id", userId)
                    put("kind", "other")
                    // The file name without its extension, capped at 200 characters; a blank
                    // result becomes "File".
                    put("title", file.name.substringBeforeLast('.').take(200).ifBlank { "File" })
                    put("storage_path", path)
                    put("mime_type", file.mimeType)
                    put("size_bytes", file.bytes.size)
                    put("sha256", hash)
                    put("extraction", "none")
                    put("source", "attachment")
                },
            )
            return docId
        } catch (e: Throwable) {
            // runCatching keeps a failed delete from hiding the original error.
            runCatching { bucket.delete(path) } // don't orphan the blob on a row-write failure
            throw e
        }
    }

    /** Runs [loader] and caches its result under a "journey:" key; on failure serves the cached payload instead. */
    private suspend fun <T> fetchWithCache(key: String, serializer: KSerializer<T>, loader: suspend () -> T): T {
        // The prefix keeps these entries apart from other keys in the same cache.
        val cacheKey = "journey:$key"
        val fresh = try {
            loader()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // With no usable cached copy, the original load error is rethrown.
            return loadCached(cacheKey, serializer) ?: throw e
        }
        // A failed cache write is ignored and the fresh result is still returned.
        cache?.let { runCatching { it.cacheDao().upsert(CacheEntry(cacheKey, RestClient.sharedJson.encodeToString(serializer, fresh))) } } // best-effort; the fresh data stands on its own
        return fresh
    }

    /** Reads the last good [serializer]-serialized payload; null when there's no cache, it can't be read or it won't decode. */
    private suspend inline fun <T> loadCached(key: String, serializer: KSerializer<T>): T? {
        val source = cache ?: return null
        // A missing entry and a failed lookup both give null.
        val entry = runCatching { source.cacheDao().find(key) }.getOrNull() ?: return null
        val value = runCatching { RestClient.sharedJson.decodeFromString(serializer, entry.json) }.getOrNull() ?: return null
        // The timestamp is set only after the payload decodes, so an unreadable entry leaves it
        // unchanged.
        lastUpdatedAt = entry.updatedAt
        return value
    }
}
