/*
 * Resolves picked URIs on the IO dispatcher and adds as many as fit under a 20-file cap. It then
 * publishes one error message and clears the picking flag.
 */
package app.journey.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Resolves picked files off the main thread and attaches at most 20 in total. */
private class PickFilesCoroutine(
    private val attachedFiles: QuestionStore,
    private val pickedUris: List<Uri>,
    private val appContext: Context,
    private val errorState: MutableState<String?>,
    private val pickingState: MutableState<Boolean>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val errors = mutableListOf<String>()
        val picked =
            withContext(Dispatchers.IO, AudioRoute(pickedUris, appContext, errors))
        // For example, with 18 files attached and 5 picked, room is 2, so two are added and the
        // cap message is queued.
        val room = 20 - attachedFiles.size
        attachedFiles.addAll(picked.take(room))
        if (picked.size > room) errors += "Up to 20 files per moment."
        // Only the first distinct message is shown, and null clears an earlier error.
        errorState.value = errors.distinct().firstOrNull()
        pickingState.value = false
    }
}
