/*
 * Stores fetched threads (requested with 30) in uiState; a failed fetch leaves the current list
 * untouched.
 */
package coach

suspend fun CoachViewModel.loadThreads() {
  val threads = runCatching { repository.fetchThreads(30) }.getOrNull()
  if (threads != null) {
    while (true) {
      val value = uiState.value
      if (uiState.compareAndSet(value, value.copy(threads = threads))) break
    }
  }
}
