/*
 * Fetches calendar rows for a window around today through an RPC.
 */
package app.dashboard2

import app.ai.chat.SupabaseRestClient
import java.time.LocalDate

internal suspend fun CalendarRequestCoroutine(restClient: SupabaseRestClient, today: LocalDate): Any? {
    // The window runs from yesterday to 21 days ahead, as ISO yyyy-MM-dd strings.
    val fromIso = today.minusDays(1).toString()
    val toIso = today.plusDays(21).toString()
    return restClient.callRpc(
        function = "my_calendar",
        params = SupabaseRestClient.jsonObjectOf("p_from" to fromIso, "p_to" to toIso),
        cache = true,
    )
}
