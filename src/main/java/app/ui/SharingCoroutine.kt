package app.ui

import app.ai.chat.SupabaseRestClient

// Turns sharing on or off for an organisation through the org_qb_set_sharing RPC.
internal fun setSharingTask(repository: OrgRepository, org: Organisation, share: Boolean): suspend () -> Unit = {
    repository.client.rpc(
        "org_qb_set_sharing",
        SupabaseRestClient.jsonObjectOf("p_org" to org.id, "p_share" to share),
    )
}
