package com.fenlelix.onecareer.feature.jobs.common

import androidx.compose.runtime.MutableState
import errors.ErrorState
import io.github.jan.supabase.realtime.m
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** Loads the deletion options and seeds the delete-files / delete-transition toggles from them. */
internal class DeletionStateLoader(
    private val repository: DeletionRepository,
    private val session: AuthSession,
    private val userId: String,
    private val loadingState: MutableState<Boolean>,
    private val resultState: MutableState<DeletionOptions?>,
    private val deleteFilesState: MutableState<Boolean>,
    private val deleteTransitionState: MutableState<Boolean>,
) {
    /**
     * Fetch failures never propagate; any throwable other than cancellation becomes a
     * DeletionOptions built from its error status, so loading still ends.
     */
    suspend fun load(scope: CoroutineScope) {
        val result = try {
            repository.fetchOptions(session, userId)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            DeletionOptions(status = ErrorState.m(t))
        }
        loadingState.value = false
        resultState.value = result
        // A toggle is on only if an option of that kind exists and is enabled; missing or disabled
        // leaves it off.
        deleteFilesState.value = result.options.firstOrNull { it.kind == "delete_files" }?.enabled == true
        deleteTransitionState.value =
            result.options.firstOrNull { it.kind == "delete_transition" }?.enabled == true
    }
}
