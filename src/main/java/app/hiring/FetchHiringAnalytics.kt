package app.hiring

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import java.time.LocalDate

// Calls the hiring analytics RPC for the org, date range and selected opening.
fun fetchHiringAnalytics(
    container: AppContainer,
    org: OrgSummary,
    from: LocalDate,
    to: LocalDate,
    opening: MutableState<String>,
): suspend () -> Any? = {
    val rest = container.getRestClient()
    rest.rpc(
        "hiring_analytics",
        RestClient.params(
            "p_org" to org.id,
            "p_from" to from.toString(),
            "p_to" to to.toString(),
            "p_opening" to opening.value,
        ),
        true,
    )
}
