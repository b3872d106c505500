/*
 * Calls the my_job_matches RPC with p_limit set to 8 and cache enabled.
 */
package app.dashboard2

import app.ai.chat.SupabaseRestClient

internal suspend fun JobMatchesRequestCoroutine(restClient: SupabaseRestClient) =
    restClient.callRpc(
        function = "my_job_matches",
        params = SupabaseRestClient.jsonObjectOf("p_limit" to 8),
        cache = true,
    )
