/*
 * Invokes the journey_set_primary RPC, passing the stored id as p_id; any exception reaches the
 * caller.
 */
package app.journey.ui2

import app.ai.chat.SupabaseRestClient as RpcClient

class SetPrimaryJourneyJob(
    private val viewModel: JourneyViewModel,
    private val primaryId: String,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val repository = viewModel.repo
        repository.rest.rpc("journey_set_primary", RpcClient.jsonOf("p_id" to primaryId))
    }
}
