/*
 * Loads the my_attachment_links view through the repository's REST client, returning its JSON
 * array or null.
 */
package app.documents

import kotlinx.serialization.json.JsonArray
import rest.RestClient

internal suspend fun fetchAttachmentLinks(agent: DocumentRepository): JsonArray? {
    return RestClient.fetchView(agent.client.rest(), "my_attachment_links", null as String?, true)
}
