/*
 * Calls the my_today RPC on the repository's remote client with p_minutes set to 120 and returns
 * its untyped result.
 */
package app.dashboard2

import app.ai.chat.SupabaseRestClient

class FetchMyToday(private val viewModel: DashboardViewModel) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        val client = viewModel.repository.client()
        val localCode = SupabaseRestClient.params("p_minutes" to 120)
        val result = client.callRpc("my_today", localCode, isMutation = true)
        return result
    }
}
