/*
 * queries the employment_transitions rows whose owner_id equals ownerId through the rest client
 * and maps each json object into a TransitionLite. A missing id or status becomes an empty string,
 * while a missing new_employer leaves employer null.
 */
package app.career

import alumni.ui2.JsonFields
import app.ai.chat.SupabaseRestClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * fetches employment transitions for a user; any failure yields an empty list
 */
internal class EmploymentTransitionsFetch(
    private val scope: CoroutineScope,
    private val client: SupabaseRestClient,
    private val ownerId: String,
) {
    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    suspend fun fetch(): List<TransitionLite> {
        val rows = try {
            client.select(
                table = "employment_transitions",
                query = "select=id,status,new_employer&owner_id=eq.$ownerId",
            ).let { JsonFields.toObjectList(it) }
        } catch (e: CancellationException) {
            // cancellation is rethrown so the calling coroutine still stops; every other
            // throwable, from the request or the json conversion, becomes an empty list.
            throw e
        } catch (e: Throwable) { emptyList() }

        // an empty rows list, whether from a failure or no matches, gives an empty result.
        return rows.map { row ->
            TransitionLite(
                id = JsonFields.getStringOrNull("id", row) ?: "",
                status = JsonFields.getStringOrNull("status", row) ?: "",
                employer = JsonFields.getStringOrNull("new_employer", row),
            )
        }
    }
}
