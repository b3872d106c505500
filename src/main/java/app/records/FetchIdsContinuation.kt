/*
 * Fetches gov_ids rows through the repository's REST client, selecting fixed columns ordered by
 * created_at, and returns the raw result.
 */
package app.records

class FetchIdsContinuation(private val repository: IdentityRepository) {
    suspend fun invoke(): Any? {
        val result = repository.client.rest().select(
            "gov_ids",
            "select=id,type_code,masked,name_on_id,issued_on,expires_on,verified_by_doc,updated_at&order=created_at"
        )
        return result
    }
}
