/*
 * Reads card share rows through the repository's REST client and returns the raw JSON, unparsed.
 */
package app.teltanex

import kotlinx.serialization.json.JsonElement

/**
 * Loads up to 50 card shares, newest first.
 */
class FetchTeltaNexJob(private val repository: ShareCardRepository) {

    /**
     * The query keeps revoked_at and expires_at so callers such as CardShareDefaults.isActive can
     * judge each row.
     */
    suspend fun fetch(): JsonElement = repository.client.restClient().selectRows(
        "profile_card_shares",
        "select=id,label,fields,expires_at,revoked_at,views,last_viewed_at,created_at&order=created_at.desc&limit=50",
    )
}
