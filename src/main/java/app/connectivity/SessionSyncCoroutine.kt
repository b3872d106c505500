/*
 * Runs an AffiliationFetcher for the given session state through the worker's h field, which must
 * be an ApiService or the cast throws.
 */
package app.connectivity

import androidx.glance.session.SessionWorker
import v2.SessionState

internal class SessionSyncCoroutine(private val worker: SessionWorker, private val sessionState: SessionState) {
    suspend fun run() {
        val api = worker.h
        val fetcher = AffiliationFetcher(sessionState, null)
        (api as ApiService).execute(fetcher)
    }
}
