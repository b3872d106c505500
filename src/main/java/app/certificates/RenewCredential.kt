/*
 * Sends a renewal request for the subject held in json, with an optional successor, new expiry and
 * note. Success is signalled only by a null response, which drives the clearing, refresh and
 * snackbar steps.
 */
package app.certificates

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.account.status.JsonFieldReader
import app.ai.chat.JsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/**
 * Renews the credential described by [json] via `credential_renew`. On success
 * clears [json2], refreshes and reports "Renewed. The old certificate is kept as
 * history."; otherwise returns the response message.
 */
class RenewCredential(
    private val repository: CertificateViewModel,
    private val json: JsonObject,
    private val json2: MutableState<String?>,
    private val refreshCounter: MutableIntState,
    private val messageHost: CoroutineScope,
    private val messageScope: SnackbarHostState,
) {
    suspend fun renew(
        successorType: String?,
        successorId: String?,
        newExpires: String?,
        note: String?,
    ): String? {
        // Both subject fields are required: if the reader yields null for either, the !! throws
        // before any request is sent.
        val subjectType = JsonFieldReader.getString("subject_type", json)!!
        val subjectId = JsonFieldReader.getString("subject_id", json)!!
        // A blank note is sent as null, so a note of only spaces and a missing note reach the
        // request alike; the other optional fields pass through unchanged, empty strings included.
        val message: String? = repository.renewCertificate(
            "credential_renew",
            JsonBuilder.buildJsonObject(
                arrayOf(
                    Pair("p_subject_type", subjectType),
                    Pair("p_subject_id", subjectId),
                    Pair("p_successor_type", successorType),
                    Pair("p_successor_id", successorId),
                    Pair("p_new_expires", newExpires),
                    Pair("p_note", if (note == null || note.isBlank()) null else note),
                ),
            ),
        )
        if (message == null) {
            json2.value = null
            selectTab(refreshCounter, refreshCounter.intValue + 1)
            showSnackbar(messageHost, messageScope, "Renewed. The old certificate is kept as history.")
        }
        // A non-null message is returned without touching json2 or the counter, so the caller
        // keeps its input on failure.
        return message
    }
}
