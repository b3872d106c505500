/*
 * Copies a loaded record into editable form values and the is-current flag. loadingState works as
 * a done flag. Once it is set true, later runs change nothing, so values already in the form are
 * not overwritten.
 */
package app.feature.payslips

import androidx.compose.runtime.MutableState
import app.me.JsonFields
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import results.LoadResult

class RecordEditSaveJob(
    private val fieldsState: MutableState<LoadResult<JsonObject>?>,
    private val loadingState: MutableState<Boolean>,
    private val valuesState: MutableState<Map<String, String?>>,
    private val isCurrent: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val jsonObject = fieldsState.value?.data
        // Fill the form only once, from the first loaded record
        if (!loadingState.value && jsonObject != null) {
            // For example, title Dev with achievements [A, B] gives title=Dev and achievements as
            // A and B on separate lines. Empty text, the text null, JSON null and nested values
            // become null.
            valuesState.value = jsonObject.keys.associateWith { key ->
                if (key == "achievements") {
                    JsonFields.getArray(key, jsonObject).joinToString("\n")
                } else {
                    (jsonObject[key] as? JsonPrimitive)?.contentOrNull
                        ?.takeIf { it.isNotEmpty() && it != "null" }
                }
            }
            // Accepts a JSON boolean or the exact strings true or false. Anything else, or a
            // missing key, leaves isCurrent false.
            val current = (jsonObject["is_current"] as? JsonPrimitive)?.let {
                it.booleanOrNull ?: it.content.toBooleanStrictOrNull()
            }
            isCurrent.value = current == true
            loadingState.value = true
        }
    }
}
