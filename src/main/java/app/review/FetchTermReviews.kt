/*
 * Queries one owner's term_reviews through the REST client's select, passing filter, sort and
 * limit in one string.
 */
package app.review

import java.net.URLEncoder

/** Loads up to 100 `term_reviews` rows of [ownerId], newest first. */
internal class FetchTermReviews(
    private val repository: ReviewRepository,
    private val ownerId: String,
) {
    suspend operator fun invoke() = run {
        val rest = repository.client.rest()
        // Encoding keeps an & or = in the owner id from splitting the query.
        val select = "select=" +
            "id,term_id,relation,role_title,overall,ratings,pros,cons,advice,recommend," +
            "location,status,created_at," +
            "taxonomy_terms(name,slug,kind)" +
            "&owner_id=eq.${URLEncoder.encode(ownerId, "UTF-8")}" +
            "&order=created_at.desc" +
            "&limit=100"
        rest.select("term_reviews", select)
    }
}
