/*
 * Applies the request's key to a step and target through the repository, then starts a list
 * reload. A failed apply is caught and becomes a formatted message in the shared error state.
 * Loading is cleared to null before the reload starts.
 */
package com.fenlelix.onecareer.feature.jobs.common

import androidx.compose.runtime.MutableState
import errors.ErrorMapper
import errors.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import util.ErrorFormatter

internal class OptionRefreshCoroutine(
    private val repository: DeletionRepository,
    private val step: String,
    private val target: String,
    private val request: OptionRequest,
    private val errorMessage: MutableState<String?>,
    private val isLoading: MutableState<Boolean?>,
    private val parentScope: CoroutineScope,
    private val resultState: MutableState<Any?>,
) {
    suspend fun run() {
        runCatching {
            repository.applyOption(step, target, request.key)
        }.onFailure { err ->
            errorMessage.value = ErrorFormatter.format(ErrorMapper.map(err).message)
        }
        isLoading.value = null
        // Reload the list whether or not the update succeeded
        parentScope.launch {
            DeletionListLoader.load(repository, step, target, errorMessage, resultState)
        }
    }
}
