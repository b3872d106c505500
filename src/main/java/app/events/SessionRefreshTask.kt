/*
 * Runs one session refresh, catching and dropping any failure so that run always returns normally.
 */
package app.events

import com.fenlelix.onecareer.feature.events.EventsViewModel
import kotlinx.coroutines.CoroutineScope

class SessionRefreshTask(
    private val scope: CoroutineScope,
    private val repository: EventsViewModel,
) {
    suspend fun run() {
        runCatching {
            ErrorPolicy.refreshSession(repository.container)
        }
    }
}
