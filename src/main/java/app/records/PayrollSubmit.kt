/*
 * Sends the payroll form's five text fields to the injected submit function as a snake_case keyed
 * map, then writes the outcome and the end of submission into the shared Compose state.
 */
package app.records

import androidx.compose.runtime.MutableState
import app.ai.chat.ErrorMapper

internal class PayrollSubmit(
    private val submit: suspend (Map<String, String>) -> String?,
    private val periodMonth: MutableState<String>,
    private val gross: MutableState<String>,
    private val net: MutableState<String>,
    private val currency: MutableState<String>,
    private val employerName: MutableState<String>,
    private val result: MutableState<String?>,
    private val submitting: MutableState<Boolean>,
) {
    suspend fun submitPayroll() {
        // result receives whatever submit returns, or on any thrown error the message ErrorMapper
        // builds for it.
        result.value = runCatching {
            submit(
                mapOf(
                    "period_month" to periodMonth.value,
                    "gross" to gross.value,
                    "net" to net.value,
                    "currency" to currency.value,
                    "employer_name" to employerName.value,
                )
            )
        }.getOrElse { ErrorMapper.toUserMessage(it) }
        // submitting is cleared after result is set, on success and on failure alike.
        submitting.value = false
    }
}
