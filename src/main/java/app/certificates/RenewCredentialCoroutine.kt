/*
 * Calls the credential_renew RPC for the subject named in credential, passing the chosen
 * successor, new expiry and note. A null result counts as success: holder is cleared, the shared
 * counter is incremented and a snackbar confirms the renewal.
 */
package app.certificates

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.json.jsonString
import app.rpc.RpcParams
import app.ui.showSnackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/** Renews a credential; returns the error message, or null on success. */
class RenewCredentialCoroutine(
    val repo: CertificateRepository,
    val credential: JsonObject,
    val holder: MutableState<Any?>,
    val context: MutableIntState,
    val scope: CoroutineScope,
    val host: SnackbarHostState
) : suspend (String?, String?, String?, String?) -> String? {

    override suspend fun invoke(
        successorType: String?,
        successorId: String?,
        newExpires: String?,
        note: String?
    ): String? {
        // Both subject fields must be present in credential; if jsonString returns null, the !!
        // throws before the RPC is made.
        val subjectType = jsonString("subject_type", credential)!!
        val subjectId = jsonString("subject_id", credential)!!
        val result = repo.callRpc(
            "credential_renew",
            RpcParams.of(
                Pair("p_subject_type", subjectType),
                Pair("p_subject_id", subjectId),
                Pair("p_successor_type", successorType),
                Pair("p_successor_id", successorId),
                Pair("p_new_expires", newExpires),
                Pair("p_note", if (note == null || note.isBlank()) null else note)
            )
        )
        if (result == null) {
            holder.value = null
            context.intValue = context.intValue + 1
            showSnackbar(scope, host, "Renewed. The old certificate is kept as history.")
        }
        // Any non-null message is handed back unchanged as the error, with holder and the counter
        // left as they were.
        return result
    }
}
