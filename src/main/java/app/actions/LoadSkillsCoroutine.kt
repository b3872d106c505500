package app.actions

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.serialization.json.JsonObject

/** Waits briefly, then loads the skills matching the current query; an empty list on failure. */
class LoadSkillsCoroutine(
    private val enabled: Boolean,
    private val repository: SkillRepository,
    private val levelsState: MutableState<String>,
    private val listState: MutableState<List<JsonObject>?>,
) {
    suspend operator fun invoke() {
        if (!enabled) return
        // The query is read after this delay, so the text current at that moment is searched.
        delay(180)
        // Any failure gives an empty list, never null.
        listState.value = runCatching { repository.searchTerms(levelsState.value) }.getOrElse {
            if (it is CancellationException) throw it
            emptyList()
        }
    }
}
