/*
 * A suspending fetch that calls the hiring_analytics remote procedure. It passes the organisation
 * id, the date range as ISO dates and the opening text, read at call time, and returns the raw
 * result.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.ai.chat.SupabaseRestClient
import app.ui.Drive2
import java.time.LocalDate

class HiringAnalyticsFetch(
    val client: Drive2,
    val org: OrgMembership,
    val from: LocalDate,
    val to: LocalDate,
    val openingState: MutableState<String>,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val rest = client.rest
        val params = SupabaseRestClient.params(
            "p_org" to org.orgId,
            "p_from" to from.toString(),
            "p_to" to to.toString(),
            "p_opening" to openingState.value,
        )
        return rest.rpc("hiring_analytics", params, true)
    }
}
