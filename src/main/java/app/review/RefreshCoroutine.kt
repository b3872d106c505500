/*
 * Loads term reviews and stores any failure as an AppError, or null on success, then clears
 * loading in both cases.
 */
package app.review

import androidx.compose.runtime.MutableState
import app.errors.AppError

suspend fun refreshCoroutine(
    api: ExploreRepository,
    error: MutableState<AppError?>,
    loading: MutableState<Boolean>
) {
    val result = runCatching { api.loadTermReviews() }
    error.value = result.exceptionOrNull()?.let { AppError.from(it) }
    loading.value = false
}
