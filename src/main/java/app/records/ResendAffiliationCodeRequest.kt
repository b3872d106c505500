/*
 * Asks the backend, through the resend_affiliation_code RPC keyed by the record id, to send the
 * affiliation code again.
 */
package app.records

import app.ai.chat.ErrorMapper
import app.ai.chat.SupabaseRestClient

internal class ResendAffiliationCodeRequest(
    private val repository: RecordsRepository,
    private val record: AffiliationRecord,
) {
    /** Returns null on success, otherwise an error message. */
    suspend operator fun invoke(): String? =
        runCatching {
            repository.backend.restClient().rpc(
                "resend_affiliation_code",
                SupabaseRestClient.params("p_id" to record.id),
            )
            // The RPC's response is ignored, so reaching this line means success and null is
            // returned.
            null
        }.getOrElse { ErrorMapper.toUserMessage(it) }
}
