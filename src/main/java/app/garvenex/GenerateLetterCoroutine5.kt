/*
 * Runs as a coroutine body that asks the store to fetch one letter by id, then sets the shared
 * finished flag to true whether or not the fetch threw.
 */
package app.garvenex

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore
import kotlinx.coroutines.CoroutineScope

class GenerateLetterCoroutine5(
    val store: CoverLetterStore,
    val letterId: String,
    val finished: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Failures are ignored; the flag is raised either way.
        runCatching { store.fetchLetter(letterId) }
        finished.value = true
    }
}
