/*
 * Reads the user's newest 100 ledger rows, newest first, where id breaks ties between rows with
 * the same created_at.
 */
package app.credits

import kotlinx.serialization.json.JsonObject

class FetchLedger(
    private val repository: CreditsRepository,
    private val userId: String,
) {
    suspend operator fun invoke(): List<JsonObject> = repository.client.value.selectRows(
        "credit_ledger",
        "select=id,delta,reason,feature_code,note,created_at,bucket" +
                "&user_id=eq." + userId + "&order=created_at.desc,id.desc&limit=100",
    )
}
