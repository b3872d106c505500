/*
 * Calls the "my_alumni" RPC via the REST client with expectMap set.
 */
package alumni.ui

import app.data.remote.AppContainer

internal class FetchMyAlumni(private val repository: AppContainer) {
    suspend operator fun invoke(): Any? = repository.rest().callRpc("my_alumni", expectMap = true)
}
