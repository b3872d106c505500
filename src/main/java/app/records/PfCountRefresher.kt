package app.records

import androidx.compose.runtime.MutableState

/** Deletes the user's PF row on the server and bumps the edit counter. */
suspend fun refreshPfCount(
    repository: IdentityRepository,
    editCounter: MutableState<Any?>
) {
    // Deletes only the current user's pf row.
    repository.client.rest().deleteRows(
        table = "private_details",
        query = "owner_id=eq.${repository.getUserId()}&kind=eq.pf"
    )
    // Runs only if the delete did not throw. A null or non-numeric counter throws here.
    editCounter.value = (editCounter.value as Number).toInt() + 1
}
