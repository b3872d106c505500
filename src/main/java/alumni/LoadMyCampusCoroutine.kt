/*
 * A suspending loader that calls the authenticated "my_campus" RPC through the container's
 * repository and returns its result.
 */
package alumni

import app.di.AppContainer

class LoadMyCampusCoroutine(
    private val container: AppContainer,
) : suspend () -> Any? {
    public override suspend operator fun invoke(): Any? {
        return container.repository.rpc("my_campus", authenticated = true)
    }
}
