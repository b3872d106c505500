/*
 * Calls the "my_campus" RPC via the REST client with expectMap set.
 */
package alumni.ui

import app.data.remote.AppContainer

internal class FetchMyCampus(private val repository: AppContainer) {
    suspend operator fun invoke(): Any? = repository.rest().callRpc("my_campus", expectMap = true)
}
