/*
 * Wraps the `term_page` RPC call, passing the slug as `p_slug` and accepting a null response body.
 */
package app.review

import app.network.ApiRequestBuilder

/** Calls the `term_page` RPC for [slug]. */
internal class FetchTermPage(
    private val repository: ReviewRepository,
    private val slug: String,
) {
    suspend operator fun invoke() = repository.client.rest()
        .rpc("term_page", ApiRequestBuilder.jsonOf("p_slug" to slug), allowNullBody = true)
}
