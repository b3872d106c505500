package proctor

import app.di.AppContainer
import app.rpc.RpcClient
import kotlinx.serialization.json.JsonObject

/** Fetches the proctor policy for a `kind`/`subject` pair through the
 *  `proctor_policy` RPC. Any failure yields an `error` result. */
class ProctorPolicyClient {

    suspend fun fetchPolicy(
        container: AppContainer,
        kind: String,
        subject: String,
    ): ProctorPolicyInfo =
        try {
            val res = container.rpcClient.call(
                "proctor_policy",
                RpcClient.params("p_kind" to kind, "p_subject" to subject),
                true,
            )
            // A response that is not a JSON object reaches parse as null.
            ProctorPolicyInfo.parse(res as? JsonObject)
        } catch (e: Throwable) {
            // Every Throwable becomes reason `error`, so callers never see an exception here.
            ProctorPolicyInfo("error")
        }
}
