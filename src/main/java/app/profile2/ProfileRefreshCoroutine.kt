package app.profile2

import app.data.LocalRecord
import app.data.remote.AppContainer

/**
 * Resolves a pending profile record by keeping the remote copy.
 */
class ProfileRefreshCoroutine(
    private val container: AppContainer,
    private val record: LocalRecord,
) {

    suspend fun refresh() {
        // Settles this record id in favour of the remote copy.
        container.syncRepository.keepRemote("profile", record.id)
    }
}
