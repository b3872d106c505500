/*
 * Calls the `integrity_queue` remote procedure through the profile repository for the session's
 * organisation, asks for at most 200 entries, and returns the result untyped.
 */
package app.hiring

import app.di.AppContainer
import app.net.RestClient

internal class IntegrityQueueFetcher(private val client: AppContainer, private val session: OrgMembership) {

    suspend fun fetch(): Any? {
        var id = session.id
        return client.getProfileRepository().rpc(
            "integrity_queue",
            RestClient.fromPairs(
                Pair("p_org", id),
                Pair("p_limit", 200)
            ),
            true
        )
    }
}
