/*
 * Calls the "my_trust" RPC with expectResult set and returns what the call gives back.
 */
package app.feedback

class LoadTrustJob(private val repository: EngineRepository) {
    suspend fun load() = repository.backend.client().rpc("my_trust", expectResult = true)
}
