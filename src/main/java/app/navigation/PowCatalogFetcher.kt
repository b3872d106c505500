package app.navigation

import com.fenlelix.onecareer.feature.proof.ProofSession

/** Fetch the task catalog (`pow_catalog` RPC, no args). */
internal class PowCatalogFetcher(
    private val session: ProofSession,
) {

    /**
     * Returns the raw RPC result, so callers must check its shape.
     */
    suspend fun fetch(): Any? {
        val r = session.supabase.rest()
        return r.callRpc("pow_catalog", returnEmpty = true)
    }
}
