/*
 * When `shouldSync` is true, raises a busy flag, syncs one record through the DataSource and then
 * lowers the flag. Failures other than cancellation are caught. They are shown in a snackbar only
 * when `retryPolicy` is positive and the error is not a `LoadFailure`.
 */
package app.feature.payslips

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import app.errors.ErrorState
import app.errors.LoadFailure
import kotlin.coroutines.cancellation.CancellationException
import io.github.jan.supabase.realtime.m

internal suspend fun SyncAndReportCoroutine(
    shouldSync: Boolean,
    state: MutableState<Boolean>,
    syncer: DataSource,
    recordId: String,
    reporter: SnackbarHostState?,
    retryPolicy: IntState,
) {
    if (!shouldSync) return
    state.value = true
    try {
        syncer.sync(recordId)
    } catch (err: CancellationException) {
        // The flag must be cleared here because rethrowing skips the reset at the end of the
        // function.
        state.value = false
        throw err
    } catch (err: Throwable) {
        // With `retryPolicy` at 0, a `LoadFailure` or a null reporter, the error is dropped
        // silently and the flag is still cleared.
        if (retryPolicy.intValue > 0 && err !is LoadFailure) {
            reporter?.showSnackbar(ErrorState.m(err))
        }
    }
    state.value = false
}
