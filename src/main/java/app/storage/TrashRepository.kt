/*
 * Runs trash and deletion flows against server RPCs called through client.profileRepository and
 * removes files from the "vault" storage bucket. Purging asks the server for a plan, deletes the
 * planned files whose paths pass isPathUnder for the session value, then marks the rows purged.
 * Deleting a document follows a fixed order: preview, typed confirmation, optional trash capture,
 * prepare, batched row and file deletes, then a best-effort deletion log. Restoring is a single
 * RPC that returns the restored item's type.
 */
package app.storage

import app.di.AppContainer
import app.network.ApiException
import app.network.AuthApiException
import app.network.ErrorState
import app.network.MissingTokenException
import app.network.RestClient
import app.ui.semantics.JsonHelper
import io.github.jan.supabase.storage.storage
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class TrashRepository(@JvmField val client: AppContainer) {

    suspend fun buyStorageAddon(pack: String) {
        // An ErrorState whose message contains or whose code equals "insufficient_credits" is
        // rethrown as an AuthApiException with that code; any other ErrorState is rethrown
        // unchanged.
        try { client.profileRepository.rpc("buy_storage_addon", RestClient.build("p_pack" to pack)) }
        catch (e: ErrorState) { if (e.message.orEmpty().contains("insufficient_credits") || e.code == "insufficient_credits") throw AuthApiException("Not enough credits for this pack.", "insufficient_credits") else throw e }
    }

    /**
     * A null or empty list sends p_ids as null. The result is the count from trash_mark_purged:
     * "3.0" gives 3, while a non-numeric primitive or an object falls back to the number of live
     * ids.
     */
    suspend fun purgeTrash(ids: List<String>?): Int {
        val uid = client.sessionRepository.accessToken() ?: throw MissingTokenException()
        val plan = client.profileRepository.rpc("trash_purge_plan", RestClient.build("p_ids" to ids?.ifEmpty { null }))
        val items = (plan as? JsonArray)?.mapNotNull { it as? JsonObject } ?: emptyList()
        // Only ids that are non-empty, not the literal "null", and pass isUuid count. If none
        // remain, 0 is returned before any storage call or marking.
        val liveIds = items.mapNotNull { (it["id"] as? JsonPrimitive)?.takeIf { p -> p !is JsonNull }?.content?.takeIf { s -> s.isNotEmpty() && s != "null" } }.filter { CleanupSupport.isUuid(it) }
        if (liveIds.isEmpty()) return 0
        // Paths are deleted in batches of 100, so 250 paths make 3 calls. Each batch failure is
        // swallowed, so marking still runs even when file removal fails.
        items.flatMap { JsonHelper.stringList("paths", it) }.filter { CleanupSupport.isPathUnder(it, uid) }.distinct().chunked(100).forEach { runCatching { client.supabase.storage.from("vault").delete(it) } }
        val n = when (val r = client.profileRepository.rpc("trash_mark_purged", RestClient.build("p_ids" to liveIds))) { is JsonPrimitive -> r.content.toDoubleOrNull()?.toInt() ?: liveIds.size else -> liveIds.size }
        return n
    }

    /**
     * Returns the captured trash id, or null when capture failed or gave no usable id.
     */
    suspend fun deleteDocument(id: String, typed: String): String? {
        val uid = client.sessionRepository.accessToken() ?: throw MissingTokenException()
        val preview = parsePreview(client.profileRepository.rpc("delete_preview", RestClient.build("p_type" to "document", "p_id" to id), true))
        if (!preview.ok) throw AuthApiException(CleanupSupport.errorMessage(preview.error), preview.error ?: "failed")
        // Confirmation is needed when any flag is set or total exceeds 20. The input is trimmed
        // and uppercased before comparison, so " delete " passes.
        if ((preview.requireTyped || preview.signed || preview.accepted || preview.total > 20) && typed.trim().uppercase() != "DELETE") throw AuthApiException(CleanupSupport.errorMessage("typed"), "typed")

        // A failed capture yields null instead of aborting. A UUID primitive result is used
        // directly; otherwise the "id" field of an object result is used.
        val trashId: String? = runCatching {
            val captured = client.profileRepository.rpc("trash_capture", RestClient.build("p_type" to "document", "p_id" to id))
            (captured as? JsonPrimitive)?.content?.takeIf { CleanupSupport.isUuid(it) } ?: JsonHelper.stringField("id", JsonHelper.asObject(captured))
        }.getOrNull()
        // Any failure of prepare stops the delete before any row is removed.
        runCatching { client.profileRepository.rpc("delete_prepare", RestClient.build("p_type" to "document", "p_id" to id)) }
            .onFailure { throw AuthApiException(CleanupSupport.errorMessage("prepare_failed"), "prepare_failed") }
        // Dependent rows are queued first, then journey_items, activities, the document row
        // itself, and files last.
        val actions = mutableListOf<CleanupAction>()
        if (preview.ok && CleanupSupport.isUuid(preview.id)) {
            listOf("entity_links", "notifications", "ai_items", "skill_evidence").forEach { CleanupSupport.addIdBatches(preview, actions, it) }
            // Links with UUID ids and an entity type of at most 40 characters are grouped 100 per
            // LinkList, but each link is still deleted with its own request.
            preview.activityLinks.filter { CleanupSupport.isUuid(it.activityId) && CleanupSupport.isUuid(it.entityId) && it.entityType.length <= 40 }.chunked(100).forEach { actions += CleanupAction.LinkList(it) }
            CleanupSupport.addIdBatches(preview, actions, "journey_items")
            CleanupSupport.addIdBatches(preview, actions, "activities")
            actions += CleanupAction.IdRow(preview.id!!)
            // Files are queued only when no trash id was captured, so a captured document keeps
            // its stored files.
            if (trashId == null) {
                val safePaths = preview.paths.filter { CleanupSupport.isPathUnder(it, uid) }.distinct()
                if (safePaths.isNotEmpty()) actions += CleanupAction.PathList(safePaths)
            }
        }
        // API errors pass through unchanged; anything else becomes a generic delete failure
        try {
            // Ids batches delete with an id=in.(a,b) filter. Storage failures are swallowed here
            // and never abort the loop.
            for (action in actions) when (action) {
                is Ids -> client.profileRepository.delete(action.table, "id=in.(${action.ids.joinToString(",")})")
                is CleanupAction.LinkList -> action.links.forEach { client.profileRepository.delete("activity_links", "activity_id=eq.${it.activityId}&entity_type=eq.${it.entityType}&entity_id=eq.${it.entityId}") }
                is CleanupAction.IdRow -> client.profileRepository.delete("documents", "id=eq.${action.id}&owner_id=eq.$uid")
                is CleanupAction.PathList -> runCatching { client.supabase.storage.from("vault").delete(action.paths) }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: Throwable) {
            throw AuthApiException(CleanupSupport.errorMessage("failed"), "delete_failed")
        }
        // The log call is best-effort; its failure is ignored and the trash id is still returned.
        runCatching { client.profileRepository.rpc("log_deletion", RestClient.build("p_type" to "document", "p_id" to id, "p_counts" to CleanupSupport.toJsonCounts(preview))) }
        return trashId
    }

    suspend fun restoreFromTrash(trash: String): String? =
        JsonHelper.stringField("type", JsonHelper.asObject(client.profileRepository.rpc("trash_restore", RestClient.build("p_trash" to trash))))

    /**
     * A non-object response, or one whose ok is not true, gives a failed Preview carrying the
     * server error or "preview_failed". Missing flags read as false and total defaults to 0. Links
     * lacking any of their three fields are dropped, as are empty or "null" paths.
     */
    private fun parsePreview(json: JsonElement?): Preview {
        val root = JsonHelper.asObject(json) ?: return Preview(ok = false, error = "preview_failed")
        if (JsonHelper.boolField("ok", root) != true) return Preview(ok = false, error = JsonHelper.stringField("error", root) ?: "preview_failed")
        val flags = JsonHelper.objectField("flags", root); val plan = JsonHelper.objectField("plan", root)
        return Preview(
            ok = true, id = JsonHelper.stringField("id", root), total = JsonHelper.intField("total", root) ?: 0,
            signed = JsonHelper.boolField("signed", flags) == true, accepted = JsonHelper.boolField("accepted", flags) == true, requireTyped = JsonHelper.boolField("require_typed", flags) == true,
            removeCounts = JsonHelper.listField("remove", root).mapNotNull { JsonHelper.stringField("key", it)?.let { k -> k to (JsonHelper.intField("count", it) ?: 0) } }.toMap(),
            plan = listOf("entity_links", "notifications", "ai_items", "skill_evidence", "journey_items", "activities").associateWith { JsonHelper.stringList(it, plan) },
            activityLinks = JsonHelper.listField("activity_links", plan).mapNotNull { link ->
                val a = JsonHelper.stringField("activity_id", link); val t = JsonHelper.stringField("entity_type", link); val e = JsonHelper.stringField("entity_id", link)
                if (a != null && t != null && e != null) Link(a, t, e) else null
            },
            paths = JsonHelper.listField("files", plan).mapNotNull { (it["path"] as? JsonPrimitive)?.takeIf { p -> p !is JsonNull }?.content?.takeIf { s -> s.isNotEmpty() && s != "null" } },
        )
    }

    companion object
}
