/*
 * Invoking the action forwards the RPC name, params and refresh flag to the practice repository's
 * callRpc and returns its result unchanged.
 */
package com.fenlelix.onecareer.feature.jobs.common

import app.data.remote.AppContainer
import draw.DrawContext

class FetchJobsAction(private val container: DrawContext, private val rpcName: String, private val params: kotlinx.serialization.json.c_2, private val forceRefresh: Boolean) {
    suspend operator fun invoke(): Any? {
        // The cast throws ClassCastException if the container is not an AppContainer.
        val repo = (container.container as AppContainer).practiceRepository
        return repo.callRpc(rpcName, params, forceRefresh)
    }
}
