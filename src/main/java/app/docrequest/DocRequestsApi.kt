/*
 * Wraps a RestClient in typed calls for document requests, serving both the applicant side and the
 * organization side. Each request action sends a named RPC with parameters built by
 * RestClient.params and hands the reply to DocumentPacks.parseRequest, so every mutation returns
 * the updated DocRequest. The two list calls each fetch a whole screen's data in one round trip.
 * Storage paths come from a filtered select on the documents table, and file URLs come from a
 * separate call named file-link. The class keeps no state beyond the client.
 */
package app.docrequest

import app.me.JsonFields
import app.net.RestClient
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class DocRequestsApi(private val rest: RestClient) {

    // ---- My requests (applicant), one round trip --------------------------

    /** The catalog, the requests and the caller's own documents, fetched as
     *  the signed-in caller. */
    suspend fun getMyRequests(app: String): MyDocRequests {
        // auth = true sends the call as the signed-in caller, and env stays nullable, so the
        // catalog, requests and documents are each read through a null-safe lookup.
        val env = JsonFields.asObject(
            rest.rpc("my_doc_requests", RestClient.params("p_app" to app), auth = true),
        )
        val catalog = DocumentPacks.parseDocKinds(env?.get("catalog"))
        val requests = DocumentPacks.parseRequests(env?.get("requests"))
        val vault = buildList {
            for (m in JsonFields.getArray("my_documents", env)) {
                // An entry without an id is skipped through the continue inside the builder. A
                // missing title falls back to "File", and a missing size falls back to 0.
                add(MyDoc(
                    id = JsonFields.getStringOrNull("id", m) ?: continue,
                    title = JsonFields.getStringOrNull("title", m) ?: "File",
                    kind = JsonFields.getStringOrNull("kind", m),
                    mimeType = JsonFields.getStringOrNull("mime_type", m),
                    sizeBytes = JsonFields.getLong("size_bytes", m) ?: 0,
                    createdAt = JsonFields.getStringOrNull("created_at", m),
                    issuedOn = JsonFields.getStringOrNull("issued_on", m),
                ))
            }
        }
        return MyDocRequests(catalog, requests, vault)
    }

    // ---- Upload flow ------------------------------------------------------

    /** Storage paths of the given documents, keyed by document id. The ids are
     *  de-duplicated and queried in chunks of 100. */
    suspend fun getStoragePaths(ids: ArrayList<String>): Map<String, String> {
        if (ids.isEmpty()) return emptyMap()
        val out = mutableListOf<Pair<String, String>>()
        // For example, 250 ids containing 10 duplicates become 240 distinct ids, which are sent as
        // chunks of 100, 100 and 40, so three selects are made.
        for (chunk in ids.distinct().chunked(100)) {
            // The chunk's ids are joined with commas, unquoted, into an in.(…) filter on id.
            val filter = "id=in.(${chunk.joinToString(",")})"
            val rows = rest.select("documents", "select=id,storage_path&$filter")
            for (r in rows) {
                // Rows that are not objects, or that lack an id or storage_path, are dropped, so
                // the map can hold fewer keys than the ids passed in.
                val o = JsonFields.asObject(r) ?: continue
                val id = JsonFields.getStringOrNull("id", o) ?: continue
                val path = JsonFields.getStringOrNull("storage_path", o) ?: continue
                out.add(id to path)
            }
        }
        // If a row repeats an id, toMap keeps the last path seen for it.
        return out.toMap()
    }

    /** Bind vault files to a request. */
    suspend fun attachDocuments(requestId: String, docIds: List<String>): DocRequest {
        val body = RestClient.params(
            "p_item" to requestId,
            "p_documents" to docIds,
        )
        return DocumentPacks.parseRequest(rest.rpc("doc_request_attach", body))
    }

    /** Submit a request, with an optional note (blank notes are sent as null). */
    suspend fun submit(id: String, note: String?): DocRequest {
        // The note is trimmed before sending, so " ok " goes out as "ok", and "   " becomes null.
        val payload = RestClient.params("p_id" to id, "p_note" to note?.trim()?.ifBlank { null })
        return DocumentPacks.parseRequest(rest.rpc("doc_request_submit", payload))
    }

    // ---- Org side (recruiter), one round trip -----------------------------

    /** The catalog and the requests for one application. */
    suspend fun getRequestsForApp(app: String): OrgDocRequests {
        val env = rest.rpc("doc_requests_for_app", RestClient.params("p_app" to app), auth = true)
        // A reply that is not a JSON object leaves o null, and both fields are then parsed from
        // null.
        val o = env as? JsonObject
        return OrgDocRequests(
            catalog = DocumentPacks.parseDocKinds(o?.get("catalog")),
            requests = DocumentPacks.parseRequests(o?.get("requests")),
        )
    }

    // ---- Org side (recruiter), request actions ----------------------------

    suspend fun createRequest(
        app: String,
        kindIds: List<String>,
        message: String?,
        dueOn: String?,
    ): DocRequest {
        val items = buildJsonArray {
            // Each kind id becomes its own {"kind_id": …} object, in the order given, and
            // duplicate ids are kept.
            for (kid in kindIds) addJsonObject { put("kind_id", JsonPrimitive(kid)) }
        }
        val pack = buildJsonObject {
            put("items", items)
            // The message is trimmed, left out entirely if empty, and otherwise cut to its first
            // 2000 characters.
            message?.trim()?.takeIf { it.isNotEmpty() }?.let { put("message", it.take(2000)) }
            // A null or blank due date is left out of the pack, and a non-blank one is sent
            // untrimmed.
            if (!dueOn.isNullOrBlank()) put("due_on", dueOn)
        }
        val payload = RestClient.params("p_app" to app, "p" to pack)
        return DocumentPacks.parseRequest(rest.rpc("doc_request_create", payload))
    }

    suspend fun review(item: String, status: String, note: String?): DocRequest {
        // The status string is passed through unchecked, and the note gets the same trim-then-null
        // treatment as in submit.
        val payload = RestClient.params("p_item" to item, "p_status" to status, "p_note" to note?.trim()?.ifBlank { null })
        return DocumentPacks.parseRequest(rest.rpc("doc_request_review", payload))
    }

    suspend fun remind(id: String): DocRequest =
        DocumentPacks.parseRequest(rest.rpc("doc_request_remind", RestClient.params("p_id" to id)))

    /** Marks a request as sent by email, without a note. */
    suspend fun markEmailed(id: String): DocRequest =
        DocumentPacks.parseRequest(
            rest.rpc("doc_request_mark_emailed", RestClient.params("p_id" to id, "p_note" to null)),
        )

    suspend fun cancelRequest(id: String): DocRequest =
        DocumentPacks.parseRequest(rest.rpc("doc_request_cancel", RestClient.params("p_id" to id)))

    /** Unbind one file from a request. Returns the updated [DocRequest]. */
    suspend fun detachFile(file: String): DocRequest =
        DocumentPacks.parseRequest(rest.rpc("doc_request_detach", RestClient.params("p_file" to file)))

    /**
     * Resolve a view or download URL for a vault file.
     */
    suspend fun openFile(id: String, download: Boolean): FileLink {
        val payload = RestClient.params(
            "kind" to "org_vault", "id" to id, "mode" to if (download) "download" else "view",
        )
        val res = JsonFields.asObject(rest.call("file-link", payload))
        // A reply without a url ends in an ApiException carrying a user-facing message, while
        // title and mime type may come back null.
        val url = JsonFields.getStringOrNull("url", res)
            ?: throw app.net.ApiException("Couldn't open the file.")
        return FileLink(
            url = url,
            title = JsonFields.getStringOrNull("title", res),
            mimeType = JsonFields.getStringOrNull("mime_type", res),
        )
    }
}
