package app.profile2

import app.data.LocalRecord
import app.data.remote.AppContainer

/**
 * Resolves a pending profile record by keeping the local copy.
 */
class ProfileFetchCoroutine(
    private val container: AppContainer,
    private val record: LocalRecord,
) {

    suspend fun fetch() {
        // Settles this record id in favour of the local copy.
        container.syncRepository.keepLocal("profile", record.id)
    }
}
