/*
 * Removes one signature by id and reports the outcome. It clears the in-progress marker, bumps a
 * shared counter on success, and shows a snackbar when a host is given.
 */
package app.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import data.AppError
import kotlinx.coroutines.CoroutineScope
import util.ArgsExtractor

class RemoveSignatureJob(
    private val service: SignatureRepository,
    private val id: String,
    private val loadingState: MutableState<String?>,
    private val snackbarHost: SnackbarHostState?,
    private val context: MutableIntState
) {
    suspend fun run(scope: CoroutineScope) {
                    val result = try {
                        runCatching<Unit> { service.remove(id) }
                    } finally {
                        // The marker is cleared before any snackbar suspends, so progress stops
                        // showing while a message is up.
                        loadingState.value = null
                    }

                    if (result.isSuccess) {
                        ArgsExtractor.increment(context, 1)
                        snackbarHost?.showSnackbar(
                            "Signature removed. Documents you already signed keep it."
                        )
                    }
                    val e = result.exceptionOrNull()
                    // After a success e is null, so only the success message appears.
                    if (e == null || snackbarHost == null) return
                    snackbarHost.showSnackbar(AppError.messageOf(e))
                }
}
