/*
 * Queries private_details filtered to the current owner and kind pf, ignores the returned rows,
 * then increments the shared counter.
 */
package app.feature.payslips

import androidx.compose.runtime.MutableState

class PrivateDetailsCounter(
    val repository: DocumentRepository,
    val counter: MutableState<Int>,
) {
    suspend operator fun invoke() {
        val ownerId = repository.ownerId()
        repository.client.postgrest.select("private_details", "owner_id=eq.$ownerId&kind=eq.pf")
        // Reached only if the query does not throw.
        counter.value = counter.value + 1
    }
}
