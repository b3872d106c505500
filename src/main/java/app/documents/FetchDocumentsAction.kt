/*
 * Fetches the signed-in user's documents from the documents table, newest first, as raw JSON rows.
 */
package app.documents

import app.api.NotSignedInException
import app.core.AppClient
import kotlinx.serialization.json.JsonObject

internal suspend fun fetchAllDocuments(client: AppClient): List<JsonObject> {
    val rest = client.rest()
    // Without a current user id, NotSignedInException is thrown before any request is made.
    val userId = client.auth.currentUserId() ?: throw NotSignedInException()
    return rest.select(
        "documents",
        "select=id,kind,title,storage_path,mime_type,size_bytes,issued_on,expires_on,created_at,updated_at,extraction,ai_summary,extraction_error&owner_id=eq." +
            userId + "&order=created_at.desc,id.desc&limit=1000",
    )
}
