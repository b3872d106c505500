/*
 * A suspending loader that calls the authenticated "my_internships" RPC through the container's
 * repository and returns its result.
 */
package alumni

import app.di.AppContainer

class LoadInternshipsCoroutine(
    private val container: AppContainer,
) : suspend () -> Any? {
    public override suspend operator fun invoke(): Any? {
        return container.repository.rpc("my_internships", authenticated = true)
    }
}
