package app.teltanex

import app.ai.chat.SupabaseRestClient
import app.account.status.JsonFieldReader
import app.data.remote.AppContainer

/** Creates public card links through the `profile_card_share_create` RPC. */
class ShareCardRepository(private val c: AppContainer) {

    /**
     * Blank labels fall back to "Shared card" and [days] is kept within 1..365.
     * Returns the message read from the RPC response.
     */
    suspend fun createShareCard(
        label: String,
        fields: List<String>,
        days: Int
    ): String? {
        val rest = c.restClient
        // Trimming and the default happen here, so a whitespace-only label becomes "Shared card".
        // Days of 0 become 1 and 400 become 365.
        val params = SupabaseRestClient.jsonObjectOf(
            "p_label" to label.trim().ifEmpty { "Shared card" },
            "p_fields" to fields,
            "p_days" to days.coerceIn(1, 365)
        )
        val raw = rest.callRpc("profile_card_share_create", params)
        // Only the message read from the raw response is returned. Nothing else in the response
        // reaches the caller.
        return JsonFieldReader.errorMessage(raw)
    }

}
