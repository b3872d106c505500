/*
 * Fetches the signed-in user's rows from the my_attachment_links table through an authenticated
 * REST select.
 */
package app.attachments2

import app.ai.chat.SupabaseRestClient

class LoadAttachmentLinksAction(
    private val repository: DocumentRepository,
) {
    suspend operator fun invoke(): Any? {
        return SupabaseRestClient.select(repository.client.restClient(), "my_attachment_links", authenticated = true)
    }
}
