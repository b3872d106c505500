/*
 * Fetches the cost for the "coach.chat" key and stores it in the ChatUi cost field.
 */
package app.coach

import app.data.CoachRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

suspend fun refreshCost(
    repository: CoachRepository,
    state: MutableStateFlow<ChatUi>,
) {
    state.update { it.copy(cost = repository.fetchCost("coach.chat")) }
}
