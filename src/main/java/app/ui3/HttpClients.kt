/*
 * Builds a Ktor HttpClient from an engine factory and a config block, closing the engine when the
 * client's job completes.
 */
package app.ui3

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineFactory
import kotlinx.coroutines.Job

fun <T : HttpClientEngineConfig> createHttpClient(
    engineFactory: HttpClientEngineFactory<T>,
    block: HttpClientConfig<T>.() -> Unit
): HttpClient {
    val config = HttpClientConfig<T>()
    block(config)
    // The engine is created after block has run, so engine settings made in block take effect.
    val engine = engineFactory.create(config.engineConfig)
    val client = HttpClient(engine, config, true)
    // The client owns the engine: close it once the client's job completes.
    client.coroutineContext[Job]!!.invokeOnCompletion { engine.close() }
    return client
}
