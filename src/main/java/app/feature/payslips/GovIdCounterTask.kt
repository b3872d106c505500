/*
 * Queries the gov_ids row matching the record id and current user, then adds one to the counter
 * state.
 */
package app.feature.payslips

import androidx.compose.runtime.MutableState

suspend fun GovIdCounterTask(
    repository: DocumentRepository,
    recordId: String,
    counterFlow: MutableState<Any?>,
) {

    repository.client
        .rest()
        .query(
            table = "gov_ids",
            query = buildString {
                append("id=eq.")
                append(recordId)
                append("&owner_id=eq.")
                // Filters by owner_id as well as id, using the current user id.
                append(repository.currentUserId())
            },
        )

    // The counter must already hold a Number; null makes this cast throw.
    counterFlow.value =
        (counterFlow.value as Number)
            .toInt() + 1
}
