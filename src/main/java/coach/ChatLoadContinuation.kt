/*
 * Stores the coach.chat credit cost in uiState, fetching the cost again whenever a concurrent
 * update wins the compare-and-set.
 */
package coach

suspend fun CoachViewModel.loadChat() {
  var value = uiState.value
  var cost = repository.fetchFeatureCreditCost("coach.chat")
  while (!uiState.compareAndSet(value, value.copy(cost = cost))) {
    value = uiState.value
    cost = repository.fetchFeatureCreditCost("coach.chat")
  }
}
