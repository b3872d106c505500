/*
 * Saves one government ID through the repository and reports the result to the screen. Arguments
 * come in the order type code, name on ID, masked number, issue date and expiry date. On success
 * it clears the saving flag, bumps the save counter and, when a snackbar host is given, shows a
 * confirmation built from the saved row.
 */
package app.feature.payslips

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.me.JsonFields
import errors.ErrorState

class Document(
    private val repository: DocumentRepository,
    private val onSaved: SnackbarHostState?,
    private val savingState: MutableState<Boolean>,
    private val saveCount: MutableState<Int>
) : suspend (String, String, String, String, String) -> Any? {

    override suspend fun invoke(
        typeCode: String,
        nameOnId: String,
        masked: String,
        issuedOn: String,
        expiresOn: String
    ): Any? {
        // A throwing save returns early with the error value, so the steps below run only after a
        // successful save.
        val data = runCatching {
            repository.saveId(typeCode, nameOnId, masked, issuedOn, expiresOn)
        }.getOrElse { return io.github.jan.supabase.realtime.a_2.m(ErrorState.Companion, it) }
        savingState.value = false
        saveCount.value = saveCount.value + 1
        val snackbarHost = onSaved ?: return null
        // Name falls back to ID and the masked value to empty when the saved row lacks them. Any
        // stored_full value other than false picks the encrypted suffix.
        val name = JsonFields.getStringOrNull("name", data) ?: "ID"
        val savedMasked = JsonFields.getStringOrNull("masked", data)
        // When the full number was not stored, only its last digits are kept
        val message = io.github.jan.supabase.realtime.a_2.l(
            name,
            " saved as ",
            savedMasked ?: "",
            if (JsonFields.getBoolean("stored_full", data) == false) " (only the last digits are kept)" else " (encrypted)"
        )
        snackbarHost.showSnackbar(message)
        return null
    }
}
