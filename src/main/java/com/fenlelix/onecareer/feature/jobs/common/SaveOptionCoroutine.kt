/*
 * Converts a gap option into a task through the repository, then reloads results. A failure
 * becomes a user-facing message in errorState, and the reload still runs either way: loadingState
 * is cleared to null and a JobSearchLoader is launched.
 */
package com.fenlelix.onecareer.feature.jobs.common

import androidx.compose.runtime.MutableState
import app.ai.chat.ChatException
import errors.toAppException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import alumni.ui2.ErrorMessages

internal class SaveOptionCoroutine(
    private val repository: ApiRepository,
    private val key: String,
    private val label: String,
    private val option: Gap,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean?>,
    private val scope: CoroutineScope,
    private val resultState: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // runCatching keeps a failed conversion from ending invoke, so the reload below always
        // runs.
        val result = runCatching {
            repository.convertGapToTask(key, label, option.key)
        }

        result.exceptionOrNull()?.let { e ->
            val appError = ChatException.toAppException(e)
            errorState.value = ErrorMessages.errorMessageFor(appError.message)
        }

        // load results
        loadingState.value = null
        // The loader runs on the stored scope, not on the coroutineScope passed to invoke, which
        // is never used.
        scope.launch(block = JobSearchLoader(repository, key, label, errorState, resultState))
    }
}
