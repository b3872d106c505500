/*
 * Fetches a term page by slug through an authenticated term_page RPC.
 */
package app.reviews

internal suspend fun AssessApi.termPageCoroutine(
    v: String
) = client.practiceRepository.callRpc("term_page", PracticeRepository.jsonOf("p_slug" to v), auth = true)
