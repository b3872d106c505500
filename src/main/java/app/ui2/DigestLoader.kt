/*
 * Calls the my_digest RPC quietly and returns its raw, untyped result.
 */
package app.ui2

import app.data.remote.AppContainer

class DigestLoader(private val container: AppContainer) {
    suspend operator fun invoke(): Any? = container.practiceRepository.callRpc("my_digest", quiet = true)
}
