package app.account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.AppContainer
import app.ai.chat.ErrorMapper
import app.ai.chat.NetworkChatException
import app.ai.chat.DuplicateException
import app.ai.chat.SupabaseRestClient
import app.rating.JsonUtils
import app.state.Loader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

class PrivacyViewModel(val api: AppContainer) : ViewModel() {

    /**
     * Loader failures surface as the mapped exception's message.
     */
    val loader = Loader(viewModelScope) { error: Throwable -> ErrorMapper.toAppException(error).message }

    /** Contact access state, loaded on creation. */
    val state = loader.flow as StateFlow<*>

    /** The export waiting for the save picker's answer (PrivacyPage.MyDataTab). */
    val pendingExport = mutableStateOf<ByteArray?>(null)

    /**
     * Loading starts at construction, so state fills without any call from the UI.
     */
    init { loader.load { ContactAccessCoroutine(this@PrivacyViewModel) } }

    /**
     * Fetches the data export and serialises it to JSON bytes. Failures of the fetch are mapped
     * to a user-facing message; `export_limit` means the daily export limit was reached.
     */
    suspend fun exportData(): ByteArray {
        val data = try {
            api.practiceRepository().callRpc("export_my_data")
        } catch (t: Throwable) {
            val e = ErrorMapper.toAppException(t)
            // Network failures propagate unchanged; every other error becomes a DuplicateException
            // carrying a user-facing message.
            if (e is NetworkChatException) throw e
            val text = e.message.orEmpty()
            val msg = if ("export_limit" in text)
                "You can download your data up to 5 times a day. Please try again tomorrow."
            else text
            throw DuplicateException(msg, "export")
        }
        // Serialisation is moved off the caller's dispatcher onto Dispatchers.Default.
        return withContext(Dispatchers.Default) { SerializeExportCoroutine(data) }
    }

    /**
     * Requests account deletion, sending `p_confirm` and the trimmed reason (at most 500
     * characters, null when blank). Returns the `purge_after` value of the response.
     */
    suspend fun requestAccountDeletion(confirm: String): String? =
        try {
            // p_confirm is always the literal DELETE; the confirm argument only feeds p_reason, so
            // "   " is sent as null.
            val result = api.practiceRepository().callRpc(
                "request_account_deletion",
                SupabaseRestClient.params(
                    "p_confirm" to "DELETE",
                    "p_reason" to confirm.trim().take(500).takeUnless { it.isBlank() },
                ),
            )
            JsonUtils.str("purge_after", JsonUtils.asObject(result))
        } catch (t: Throwable) {
            val e = ErrorMapper.toAppException(t)
            if (e is NetworkChatException) throw e
            val text = e.message.orEmpty()
            // Matching is by substring of the mapped message; unmatched text is shown unchanged.
            val msg = when {
                "transfer_org_first" in text || "admin of" in text ->
                    "You're the only admin of an organisation with other members. " +
                        "Make someone else an admin first, then try again."
                "confirm_required" in text -> "Type DELETE to confirm."
                else -> text
            }
            // The second argument tags which operation failed, "export" or "deletion".
            throw DuplicateException(msg, "deletion")
        }
}
