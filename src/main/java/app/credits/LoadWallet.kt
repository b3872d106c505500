/*
 * Builds one JSON object for the wallet from a required wallet refresh and five optional reads,
 * which run one after another and not at the same time. Each optional read goes through
 * fetchOrEmpty, so a read that fails for a reason other than the network is stored as {} under its
 * key. A failed wallet refresh or a network failure fails the whole load instead.
 */
package app.credits

import app.ai.chat.ChatException
import app.ai.chat.NetworkChatException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import java.util.concurrent.CancellationException

class LoadWallet(
    private val repository: CreditsRepository,
    private val region: String,
) {
    suspend operator fun invoke(): JsonObject {
        // The id is fetched first because the student verification query filters on it.
        val me = repository.getUserId()
        // The wallet is the only call that must succeed, so its failure propagates.
        // The optional reads below fall back to an empty object on failure, except
        // for network failures, which are rethrown.
        val wallet = repository.client.value.callRpc("refresh_my_wallet", authed = true)
        val pricing = fetchOrEmpty { FetchPricing(repository, region)() }
        // The row list is wrapped in a JsonArray to fit fetchOrEmpty's JsonElement type; if the
        // read fails, the key holds an empty object, not an empty array.
        val features = fetchOrEmpty { JsonArray(FetchAiFeatures(repository)()) }
        val verification = fetchOrEmpty { FetchVerification(repository)() }
        val storage = fetchOrEmpty { FetchStorage(repository)() }
        val student = fetchOrEmpty { FetchStudentVerification(repository, me)() }
        return buildJsonObject {
            put("wallet", wallet)
            put("pricing", pricing)
            put("features", features)
            put("verification", verification)
            put("storage", storage)
            put("student", student)
        }
    }

    private suspend fun fetchOrEmpty(block: suspend () -> JsonElement): JsonElement = try {
        block()
    } catch (c: CancellationException) {
        // Cancellation is rethrown before the catch-all below so that it is not turned into an
        // empty result.
        throw c
    } catch (t: Throwable) {
        // Only a failure classified as NetworkChatException rethrows the original throwable; every
        // other classification gives an empty object.
        when (ChatException.from(t)) {
            is NetworkChatException -> throw t
            else -> JsonObject(emptyMap())
        }
    }
}
