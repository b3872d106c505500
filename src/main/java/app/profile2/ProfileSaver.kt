/*
 * Sets the saving flag while the store's database cache fetches and stores the "profile" entry
 * keyed by the full-name column through a ProfileLoader, then clears it.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ProfileSaver(
    private val savingState: MutableState<Boolean>,
    private val store: ProfileStore,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        savingState.value = true

        // Failures are swallowed; the flag is reset either way.
        runCatching {
            store.database.cache().fetchAndStore(
                "profile", null,
                store.fullNameColumn, ProfileLoader(store)
            )
        }

        savingState.value = false
    }
}
