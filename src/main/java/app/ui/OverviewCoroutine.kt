/*
 * Fetches an organization's overview through the qb_org_overview RPC, with retries allowed.
 */
package app.ui

import app.ai.chat.SupabaseRestClient
import app.data.remote.AppContainer

suspend fun loadOverview(container: AppContainer, org: OrgMembership): Any? = container.rest.callRpc("qb_org_overview", SupabaseRestClient.params("p_org" to org.id), retryable = true)
