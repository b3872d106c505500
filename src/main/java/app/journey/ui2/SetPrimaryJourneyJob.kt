package app.journey.ui2

import app.data.RpcClient

class SetPrimaryJourneyJob(
    private val viewModel: JourneyViewModel,
    private val primaryId: String,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val repository = viewModel.repository
        // Nothing is caught here, so RPC failures propagate to the caller.
        repository.client.rpc("journey_set_primary", RpcClient.jsonOf("p_id" to primaryId))
    }
}
