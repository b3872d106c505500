package app.tortevan

import app.data.remote.AppContainer

/** Fetches the user's baseline from the `my_tortevan_baseline` RPC. */
class BaselineFetcher(private val client: AppContainer) {
    /**
     * Unlike the row queries, no owner filter is added here.
     */
    suspend operator fun invoke() =
        client.practice.callRpc("my_tortevan_baseline", readOnly = true)
}
