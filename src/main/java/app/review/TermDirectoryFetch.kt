package app.review

import rest.RestClient

/**
 * Fetches one page of the term directory for the kind of [filter],
 * narrowed by [searchText] when it is not blank.
 */
class TermDirectoryFetch(
    val repository: ReviewRepository,
    val filter: JourneyState,
    val searchText: String?,
    val pageIndex: Int
) {
    suspend operator fun invoke(): Any? {
        val r = repository.client.restClient()
        val kindPair = Pair<String?, String?>(
            "p_kind",
            filter.kind
        )
        // Blank or whitespace-only text is sent as null, so only the kind narrows the page.
        val query = searchText?.trim()?.takeIf { !it.isBlank() }
        val pairArray = arrayOf<Pair<String?, Any?>>(
            kindPair,
            Pair<String?, String?>("p_q", query),
            Pair<String?, Int?>("p_limit", 30),
            Pair<String?, Int?>("p_offset", (pageIndex * 30))
        )
        return r.rpc(
            "term_directory",
            RestClient.build(*pairArray),
            true
        )
    }
}
