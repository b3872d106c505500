/*
 * Builds a CPD requirement payload from the subject fields of a JSON object plus the caller's
 * values, and sends it through the repository. The reply decides success: on success the status is
 * cleared, the counter is advanced through CertificatesUi and a snackbar is shown. Any other reply
 * text is returned to the caller as the error.
 */
package app.certificates

import alumni.ui2.CertificatesUi
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import api.RequestArgs
import app.account.status.JsonFieldReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class SaveCpdRequirement(
    private val repository: CertificateApi,
    private val json: JsonObject,
    private val statusState: MutableState<String?>,
    private val saveCounter: MutableIntState,
    private val snackbar: CoroutineScope,
    private val channel: SnackbarHostState,
) {
    suspend fun invoke(
        body: String,
        unit: String,
        required: Double,
        annualMin: String?,
        cycleStart: String?,
        cycleEnd: String?,
    ): String? {
        // The non-null assertions throw before any request is sent if JsonFieldReader yields null
        // for either subject field.
        val subjectType = JsonFieldReader.getString("subject_type", json)!!
        val subjectId = JsonFieldReader.getString("subject_id", json)!!
        val payload = buildJsonObject {
            put("subject_type", subjectType)
            put("subject_id", subjectId)
            put("body", body)
            // A blank unit such as "" or "  " is sent as "CPD".
            put("unit", unit.ifBlank { "CPD" })
            put("required", required)
            // A null or blank annual minimum is written as JSON null, not as an empty string.
            put("annual_min", annualMin?.takeIf { it.isNotBlank() })
            put("cycle_start", cycleStart)
            put("cycle_end", cycleEnd)
        }
        // The whole payload is nested under the single argument key "p" for the
        // "cpd_requirement_save" action.
        val raw = repository.renewCertificate("cpd_requirement_save", RequestArgs.of("p" to payload))
        // A null reply or one starting with "Saved" counts as success; anything else is returned as the error
        val error = raw?.takeIf { !raw.startsWith("Saved") }
        if (error == null) {
            statusState.value = null
            CertificatesUi.selectTab(saveCounter, saveCounter.intValue + 1)
            // The server's reply text is shown when present, for example "Saved (2)"; a null reply
            // shows the default message.
            CertificatesUi.showSnackbar(snackbar, channel, raw ?: "CPD requirement saved")
        }
        // Null means success; a reply such as "Invalid unit" is returned here with no snackbar and
        // the status left unchanged.
        return error
    }
}
