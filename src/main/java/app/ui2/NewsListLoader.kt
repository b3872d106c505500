/*
 * Calls my_news quietly with p_limit set to 60 and returns the raw, untyped result.
 */
package app.ui2

import app.data.remote.AppContainer
import rpc.RpcClient

class NewsListLoader(private val container: AppContainer) {
    suspend operator fun invoke(): Any? =
        container.practiceRepository.callRpc("my_news", RpcClient.jsonOf("p_limit" to 60), quiet = true)
}
