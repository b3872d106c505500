/*
 * Selects rows from "attachments" whose id matches the request's id through the owner's client,
 * and returns the untyped result.
 */
package feature.applications.ui

class FetchAttachments(
    private val owner: ModelHolder,
    private val request: AppFile
) {
    suspend fun run(): Any? {
        return owner.client
          .rest()
          .select("attachments", "id=eq.${request.id}")
    }
}
