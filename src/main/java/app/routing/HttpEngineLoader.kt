/*
 * Locates one HTTP engine through Java's ServiceLoader by taking the first container found and
 * calling its create().
 */
package app.routing

import engine.HttpEngine
import java.util.ServiceLoader

abstract class HttpEngineLoader {
    /**
     * The engine is built once, on first access to the companion. If no container is registered,
     * that access throws IllegalStateException.
     */
    companion object {
        /** Engine from the first [HttpEngineContainer] found by the service loader. */
        val engine: HttpEngine = ServiceLoader
            .load(HttpEngineContainer::class.java, HttpEngineContainer::class.java.classLoader)
            .firstOrNull()
            ?.create()
            ?: error(
                "Failed to find HTTP client engine implementation: " +
                    "consider adding client engine dependency. " +
                    "See https://ktor.io/docs/http-client-engines.html"
            )
    }

}
