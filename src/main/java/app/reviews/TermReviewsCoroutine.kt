/*
 * Builds a query selecting review columns plus joined taxonomy term fields for one owner id,
 * newest first, and reads up to 100 rows.
 */
package app.reviews

internal suspend fun AssessApi.termReviewsCoroutine(
    termId: String
): Any? {
    val sel = buildString {
        append("select=id,term_id,relation,role_title,overall,ratings,pros,cons,advice,recommend,location,status,created_at,taxonomy_terms(name,slug,kind)")
        append("&owner_id=eq.").append(termId)
        append("&order=created_at.desc&limit=100")
    }
    return client.practiceRepository.selectRows("term_reviews", sel)
}
