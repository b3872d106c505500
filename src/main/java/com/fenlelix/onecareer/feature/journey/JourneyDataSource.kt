package com.fenlelix.onecareer.feature.journey

import app.ai.chat.SupabaseRestClient
import io.github.jan.supabase.SupabaseClient
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.time.Instant
import kotlin.coroutines.cancellation.CancellationException

/**
 * The journey screen's data: the journey list (rpc my_journeys), one journey's detail
 * (rpc journey_detail), plan item status, suggestions and the files of life items. The view model
 * reads it as its repository; the certify factory builds it by this name. Its cached loads follow
 * JourneyRepository.kt beside it, the other version (left out: it reads another JourneyDetail).
 */
class JourneyDataSource(val rest: SupabaseRestClient, val client: SupabaseClient) {
    /** Last good payload per key, served when a later load fails. */
    private val lastGood = HashMap<String, JsonElement>()

    suspend fun <T> cached(key: String, serializer: KSerializer<T>, loader: suspend () -> T): T {
        val fresh = try {
            loader()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val kept = lastGood[key] ?: throw e
            return rest.json.decodeFromJsonElement(serializer, kept)
        }
        lastGood[key] = rest.json.encodeToJsonElement(serializer, fresh)
        return fresh
    }

    suspend fun fetchJourneys(): List<JourneyRow> =
        rest.json.decodeFromJsonElement(ListSerializer(JourneyRow.serializer()), rest.rpc("my_journeys"))

    suspend fun detail(id: String): JourneyDetail =
        rest.json.decodeFromJsonElement(
            JourneyDetail.serializer(),
            rest.rpc("journey_detail", SupabaseRestClient.build("p_id" to id, "p_from" to null, "p_months" to 12)),
        )

    /** The life items and first year (rpc my_life_journey, at most 500), as app/journey/ui2/LifeDataLoader.kt (left out: it reads the other version) loads them. */
    suspend fun lifeData(): LifeData =
        rest.json.decodeFromJsonElement(LifeData.serializer(), rest.rpc("my_life_journey", SupabaseRestClient.build("p_limit" to 500)))

    /**
     * Records a moment of the owner's story in [month] ("yyyy-MM", kept as its first day), as
     * JourneyRepository.kt's createMoment writes it (title up to 160 characters, a non-blank note up to
     * 4000, mood and amount when given), and links the already stored documents [files] to it in order.
     */
    suspend fun addMoment(kind: String, title: String, month: String, note: String?, mood: Int?, amount: Double?, ownerId: String?, files: List<String>) {
        val id = java.util.UUID.randomUUID().toString()
        rest.insert("life_moments", buildJsonObject {
            put("id", id)
            ownerId?.let { put("owner_id", it) }
            put("kind", kind)
            put("title", title.trim().take(160))
            note?.trim()?.takeIf { it.isNotEmpty() }?.let { put("note", it.take(4000)) }
            put("happened_on", "$month-01")
            mood?.let { put("mood", it) }
            amount?.let { put("amount", it) }
        })
        files.forEachIndexed { i, doc ->
            rest.insert("attachments", buildJsonObject {
                put("entity_type", "moment")
                put("entity_id", id)
                put("document_id", doc)
                put("sort_order", i + 1)
            })
        }
    }

    /** Only personal items change here; unchecking sets the status back to "planned". */
    suspend fun setItemDone(item: PlanItem, done: Boolean) {
        rest.update(
            "journey_items",
            "id=eq.${item.id}&source_type=eq.personal",
            buildJsonObject { put("status", if (done) "completed" else "planned") },
        )
    }

    /** Accepting adds the suggestion to the plan as a personal item first; either way it is retired. */
    suspend fun respondToSuggestion(journeyId: String, suggestion: Suggestion, accept: Boolean) {
        if (accept) {
            rest.rpc(
                "journey_add_personal",
                SupabaseRestClient.build(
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
                put("status", if (accept) "accepted" else "dismissed")
                put("decided_at", Instant.now().toString())
            },
        )
    }

    /** The vault documents of [items], in the order their files are listed. */
    suspend fun lifeFiles(items: List<LifeItem>): List<VaultDoc> {
        val ids = LinkedHashSet<String>()
        items.flatMap { it.files }.forEach { ids += it.id }
        items.filter { it.fileCount > it.files.size && it.entityType != null }.forEach { item ->
            val links = rest.select("attachments", "select=document_id&entity_type=eq.${item.entityType}&entity_id=eq.${item.id}&order=sort_order")
            (links as? List<*>)?.forEach { row ->
                (row as? JsonObject)?.get("document_id")?.jsonPrimitive?.contentOrNull?.let { ids += it }
            }
        }
        if (ids.isEmpty()) return emptyList()
        val docs = ids.chunked(100).flatMap { chunk ->
            rest.json.decodeFromJsonElement(
                ListSerializer(VaultDoc.serializer()),
                rest.select("documents", "select=id,title,mime_type,storage_path&id=in.(${chunk.joinToString(",")})"),
            )
        }
        return docs.sortedBy { ids.indexOf(it.id) }
    }
}
