/*
 * Calls the term_directory RPC for one 30-item page of terms of the chosen kind, filtered by
 * optional search text.
 */
package app.reviews

import app.ai.chat.SupabaseRestClient

/** The directory search via the `term_directory` RPC, in pages of 30. */
internal class TermDirectorySearch(
    private val repository: AppTermRepository,
    private val options: SearchOptions,
    private val query: String?,
    private val page: Int,
) {
    /**
     * The offset is page * 30, so page 0 starts at offset 0 and page 2 starts at 60; blank or
     * whitespace-only queries are sent as null.
     */
    suspend operator fun invoke() = repository.client.rest().callRpc(
        name = "term_directory",
        params = SupabaseRestClient.buildJsonObject(
            "p_kind" to options.label,
            "p_q" to query?.trim()?.takeIf { it.isNotEmpty() },
            "p_limit" to 30,
            "p_offset" to page * 30,
        ),
        retryIdempotent = true,
    )
}
