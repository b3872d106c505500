/*
 * Calls journey_set_primary with the id as p_id, and since nothing catches here, any failure
 * reaches the caller.
 */
package app.journey.ui

import app.ai.chat.RestClient

private suspend fun setPrimary(vm: JourneyViewModel, id: String) {
    vm.repository.rest.callRpc(
        "journey_set_primary",
        RestClient.jsonOf("p_id" to id),
    )
}
