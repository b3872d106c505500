/*
 * Calls the verify_id_card RPC and reports the outcome through setResult as a pair holding either
 * the JSON object or an AppError. When refresh is disabled, it reports UnavailableError without
 * any network call.
 */
package app.idcard

import app.di.AppContainer
import app.me.JsonFields
import app.net.AppError
import app.net.RestClient
import app.net.UnavailableError
import kotlinx.serialization.json.JsonObject

/** Verifies a card number against the backend (`verify_id_card` RPC). */
suspend fun verifyIdCardRequest(
    refreshEnabled: Boolean,
    client: AppContainer,
    cardNo: String,
    token: String,
    setResult: (Pair<JsonObject?, AppError?>) -> Unit,
) {
    if (!refreshEnabled) {
        setResult(null to UnavailableError(null))
        return
    }
    val result = runCatching {
        val response = client.supabase.rpc(
            "verify_id_card",
            RestClient.params("p_card_no" to cardNo.uppercase(), "p_token" to token),
        )
        JsonFields.obj(response)
    }
    val error = result.exceptionOrNull()
    // A failure in the RPC or in the object conversion becomes an AppError. On success, the error
    // half of the pair is null.
    setResult(if (error == null) result.getOrNull() to null else null to AppError.from(error))
}
