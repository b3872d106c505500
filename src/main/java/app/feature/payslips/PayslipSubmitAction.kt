package app.feature.payslips

import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException
import app.errors.ErrorState
import io.github.jan.supabase.realtime.m

internal suspend fun PayslipSubmitAction(
    submitter: suspend (Map<String, String>) -> String,
    periodState: MutableState<String>,
    grossState: MutableState<String>,
    netState: MutableState<String>,
    currencyState: MutableState<String>,
    employerState: MutableState<String>,
    resultState: MutableState<String>,
    loadingState: MutableState<Boolean>,
) {
    try {
        val payload =
            mapOf(
                "period_month" to periodState.value,
                "gross" to grossState.value,
                "net" to netState.value,
                "currency" to currencyState.value,
                "employer_name" to employerState.value,
            )
        // The submitter's returned string becomes the result; any other throwable except
        // cancellation, which propagates, is caught and turned into the result by ErrorState.m.
        resultState.value = submitter(payload)
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Throwable) {
        resultState.value = ErrorState.m(throwable)
    } finally {
        // This runs after success, a caught failure and cancellation, so loading always ends.
        loadingState.value = false
    }
}
