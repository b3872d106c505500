/*
 * Parses the required amount from trimmed text and asks the suspend service to evaluate it
 * together with the trimmed subject and unit, an optional annual minimum and both cycle bounds.
 * The reply goes to the result holder, and loading is cleared.
 */
package app.certificates

import androidx.compose.runtime.MutableState

internal class EvaluateRequirementDetails(
    private val service: suspend (String, String, Double, String?, String, String) -> String?,
    private val subjectState: MutableState<String>,
    private val unitState: MutableState<String>,
    private val requiredState: MutableState<String>,
    private val annualMinState: MutableState<String>,
    private val cycleStartState: MutableState<String>,
    private val cycleEndState: MutableState<String>,
    private val resultHolder: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
) {
    suspend fun evaluate() {
        // The amount is trimmed before parsing, so " 12 " becomes 12.0.
        val required = requiredState.value.trim().toDoubleOrNull()
        // Unparseable input stops here without calling the service and leaves the result holder
        // unchanged.
        if (required == null) {
            loadingState.value = false
            return
        }
        val result = service(
            subjectState.value.trim(),
            unitState.value.trim(),
            required,
            annualMinState.value.takeUnless { it.isBlank() },
            cycleStartState.value,
            cycleEndState.value,
        )
        resultHolder.value = result
        loadingState.value = false
    }
}
