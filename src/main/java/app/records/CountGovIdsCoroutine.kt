package app.records

import androidx.compose.runtime.MutableState

// Deletes the government ID row owned by the current user, then bumps the counter.
public suspend fun countGovIds(
    repository: IdentityRepository,
    recordId: String,
    countState: MutableState<Int>
) {
    val client = repository.client.rest()
    val userId = repository.getUserId()
    // The owner_id filter limits the delete to rows of the current user.
    client.delete("gov_ids", "id=eq.$recordId&owner_id=eq.$userId")
    val count = countState.value
    // Reached only if the delete does not throw, so a failure leaves the count unchanged.
    countState.value = count + 1
}
