/*
 * Reads a name, two ISO strings and a JSON object from shared state, asks the repository for an
 * expiry result, stores it in the target state, then clears the loading flag.
 */
package app.feature.payslips

import androidx.compose.runtime.MutableState
import jsonhelpers.readBoolean
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

suspend fun ExpiryFlagLoader(
    label: String,
    repository: ExpiryRepository,
    nameFlow: MutableState<Any?>,
    firstFlow: MutableState<Any?>,
    secondFlow: MutableState<Any?>,
    jsonFlow: MutableState<Any?>,
    valueFlow: MutableState<Any?>,
    targetFlow: MutableState<Any?>,
    loadingFlow: MutableState<Any?>,
) {
    val first = nameFlow.value as String?
    val isoFirst = firstFlow.value as String?
    val isoSecond = secondFlow.value as String?
    val hasExpiry = (jsonFlow.value as JsonObject?)
            ?.get("has_expiry") as? JsonPrimitive
    // Tries readBoolean first and, when that gives null, strict parsing of the text, so only exact
    // true or false count; a missing key gives null.
    val currentValue =
        if (hasExpiry != null) readBoolean(hasExpiry) ?: hasExpiry.content.toBooleanStrictOrNull() else null
    // The expiry value is sent only when the flag is true; false, missing or unparseable flags
    // send null.
    val expiryValue =
        if (currentValue == true) {
            valueFlow.value as String?
        } else {
            null
        }
    targetFlow.value =
        repository.lookupExpiry(
            label,
            first,
            isoFirst,
            isoSecond,
            expiryValue,
        )
    // Runs only after the lookup returns, so a throwing lookup leaves loading unchanged.
    loadingFlow.value = false
}
