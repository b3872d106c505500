/*
 * Calls the "trust_context_save" RPC with record, kind and note as p_record, p_kind and p_note,
 * and each of them may be null.
 */
package app.feedback

import app.ai.chat.SupabaseRestClient

class TrustContextSaveJob(private val repository: EngineRepository, private val record: String?, private val kind: String?, private val note: String?) {
    suspend fun save() {
        repository.backend.client().rpc("trust_context_save", SupabaseRestClient.jsonParams("p_record" to record, "p_kind" to kind, "p_note" to note))
    }
}
