package app.assess.ui

import app.assess.ui.HttpClient
import io.ktor.client.HttpClientConfig
import kotlinx.coroutines.Job

fun createClient(engineFactory: L7.a_2, block: HttpClientConfig<L7.b_2>.() -> Unit): HttpClient {
    val registry = HttpClientConfig<L7.b_2>().also { block(it) }
    // Engine defaults are set first, then the caller's engine block runs on top of them
    val engineConfig = L7.b_2()
    engineConfig.a = L6.C_2(8)
    engineConfig.b = 10
    registry.engineConfig.invoke(engineConfig)
    val engine = L7.g_2(engineConfig)
    return HttpClient(engine, registry, true).also {
        // The !! fails at once if the client's context has no Job, since otherwise nothing would
        // ever close the engine.
        val featureContext = it.coroutineContext[Job]!!
        // The client owns the engine, so it is closed when the client's job completes
        featureContext.invokeOnCompletion {
            engine.close()
        }
    }
}
