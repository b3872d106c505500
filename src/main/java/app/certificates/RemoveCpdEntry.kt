/*
 * Asks the repository to void one CPD entry with no reason, then reports the outcome and advances
 * the refresh counter.
 */
package app.certificates

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import app.ai.chat.JsonBuilder
import kotlinx.coroutines.CoroutineScope

/** Removes (voids) a logged CPD entry by id, then refreshes. */
class RemoveCpdEntry(
    private val repository: CertificateViewModel,
    private val entryId: String,
    private val messageHost: CoroutineScope,
    private val messageScope: SnackbarHostState,
    private val refreshCounter: MutableIntState,
) {
    suspend fun remove() {
        val message: String? = repository.renewCertificate(
            "cpd_entry_void",
            JsonBuilder.buildJsonObject(
                arrayOf(
                    Pair("p_id", entryId),
                    Pair("p_reason", null),
                ),
            ),
        )
        // A non-null message is shown as it is, and only a null one falls back to "Entry removed";
        // the refresh step follows either way.
        showSnackbar(messageHost, messageScope, message ?: "Entry removed")
        selectTab(refreshCounter, refreshCounter.intValue + 1)
    }
}
