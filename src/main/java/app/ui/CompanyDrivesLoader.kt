package app.ui

import app.data.remote.AppContainer
import app.data.rest.RestClient

/** Loads the organisation's campus drives through the `company_campus_drives` RPC. */
private suspend fun loadCompanyDrives(
    client: AppContainer,
    orgId: String,
) =
    client.practiceRepository.callRpc(
        "company_campus_drives",
        RestClient.params("p_org" to orgId),
        true,
    )
