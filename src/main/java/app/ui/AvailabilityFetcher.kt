/*
 * Calls the authenticated my_availability RPC through the practice repository, passing the
 * organisation's id as p_org, and returns the untyped result.
 */
package app.ui

import app.data.remote.AppContainer
import app.data.remote.RestClient

internal class AvailabilityFetcher(private val repository: app.data.remote.AppContainer, private val org: InviteOptions) {

    suspend fun fetch(): Any? =
        repository.practiceRepository.callRpc(
            "my_availability",
            RestClient.jsonOf("p_org" to org.id),
            authenticated = true
        )
}
