/*
 * Suspends until the session scope flow emits a synced value, then returns it.
 */
package app.attachments

import app.data.remote.AppContainer
import kotlinx.coroutines.flow.first

class RepositorySyncJob(private val owner: AppContainer) {
    suspend operator fun invoke() = owner.sessionManager.scope.first { it.isSynced }
}
