package app.feature.payslips

import androidx.compose.runtime.MutableState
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
        // The submitter's returned string becomes the result; any throwable, including
        // cancellation, is caught and turned into the result by ErrorState.m.
        resultState.value = submitter(payload)
    } catch (throwable: Throwable) {
        resultState.value = ErrorState.m(throwable)
    }
    // This runs after both success and a caught failure, so loading always ends.
    loadingState.value = false
}
