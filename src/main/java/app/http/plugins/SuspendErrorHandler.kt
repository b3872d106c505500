/*
 * Suspending error hook that unwraps the cause, passes it with the handler list and the request
 * context to DateFormatter.handleException, and then returns the unwrapped throwable unless that
 * call throws.
 */
package app.http.plugins

import app.http.request.RequestContext
import app.http.util.unwrap

internal class SuspendErrorHandler(
    private val handlers: List<suspend (RequestContext, Throwable) -> Throwable?>,
) : suspend (RequestContext, Throwable) -> Throwable {
    override suspend fun invoke(ctx: RequestContext, cause: Throwable): Throwable {
        val flattened = unwrap(cause)
        DateFormatter.handleException(this.handlers, flattened, ctx)
        return flattened
    }
}
