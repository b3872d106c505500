/*
 * Calls the "alumni_requests" RPC via the REST client with expectMap set, returning its result
 * untyped.
 */
package alumni.ui

import app.data.remote.AppContainer

internal class FetchAlumniRequests(private val repository: AppContainer) {
    suspend operator fun invoke(): Any? = repository.rest().callRpc("alumni_requests", expectMap = true)
}
