/*
 * Writes the edited draft back to the current letter after a pause. It runs only when a draft
 * exists and the saving flag is set, and it clears that flag once the write returns.
 */
package app.garvenex

import androidx.compose.runtime.MutableState
import app.util.coroutine.CoroutineLauncher
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore
import com.fenlelix.onecareer.feature.garvenex.LetterRow

/**
 * Adds a suspend operation that writes the currently edited cover-letter body back to the store.
 */
class AutoSaveCoroutine(
    private val draftState: MutableState<LetterBody?>,
    private val savingFlag: MutableState<Boolean>,
    private val currentLetter: MutableState<LetterRow?>,
    private val repository: CoverLetterStore,
) : suspend () -> Unit {

    override suspend fun invoke() = onAutoSave()

    private val onAutoSave: suspend () -> kotlin.Unit = suspendLambda@{
        val draft = draftState.value ?: return@suspendLambda
        // When the flag is false there is no pending edit, so the action returns before waiting.
        if (!savingFlag.value) return@suspendLambda
        CoroutineLauncher.delay(800)
        // The letter is read after the delay, so the letter current at that moment is the one
        // written. If it is null by then, nothing is saved and the flag stays set.
        val value = currentLetter.value ?: return@suspendLambda
        repository.updateContent(value, draft)
        // If updateContent throws, this line is skipped and the flag stays true.
        savingFlag.value = false
    }
}
