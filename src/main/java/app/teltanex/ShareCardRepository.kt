package app.teltanex

import app.ai.chat.SupabaseRestClient
import alumni.ui2.getInt
import alumni.ui2.getString
import alumni.ui2.getStringList
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import app.data.remote.AppContainer

/** Creates public card links through the `profile_card_share_create` RPC. */
class ShareCardRepository(val client: AppContainer) {

    /**
     * Blank labels fall back to "Shared card" and [days] is kept within 1..365.
     * Returns the created link as the RPC answers it.
     */
    suspend fun createShareCard(
        label: String?,
        fields: List<String>,
        days: Int
    ): JsonObject {
        val rest = client.restClient()
        // Trimming and the default happen here, so a whitespace-only label becomes "Shared card".
        // Days of 0 become 1 and 400 become 365.
        val params = SupabaseRestClient.jsonObjectOf(
            "p_label" to label.orEmpty().trim().ifEmpty { "Shared card" },
            "p_fields" to fields,
            "p_days" to days.coerceIn(1, 365)
        )
        val raw = rest.callRpc("profile_card_share_create", params)
        return raw.jsonObject
    }

    /** The newest card links ([FetchTeltaNexJob]). */
    suspend fun listShares(): JsonElement = FetchTeltaNexJob(this).fetch()

    /** Creates a link from the sheet's [request]: its label, fields and days. */
    suspend fun create(request: JsonObject): JsonObject =
        createShareCard(request.getString("label"), request.getStringList("fields"), request.getInt("days") ?: 90)

}
