/*
 * Turns a text input into an update of one filter field of the view model's QbUi state, chosen by
 * state: 0 sets query, 1 sets topic, and any other value sets level. Each update retries
 * compareAndSet until no other writer has replaced the value in between, so concurrent field edits
 * are not lost; startLoading then runs after the new value is stored.
 */
package app.ui

class StateUpdater(
    val task: InterviewViewModel,
    val state: Int,
) : (String) -> Unit {
    override fun invoke(s: String) {
        when (state) {
            0 -> {
                val uiState = task._uiState
                var current: QbUi
                do {
                    current = uiState.value
                } while (!uiState.compareAndSet(current, current.copy(query = s)))
                task.startLoading()
            }
            1 -> {
                val uiState = task._uiState
                var current: QbUi
                do {
                    current = uiState.value
                } while (!uiState.compareAndSet(current, current.copy(topic = s)))
                task.startLoading()
            }
            else -> {
                val uiState = task._uiState
                var current: QbUi
                do {
                    current = uiState.value
                } while (!uiState.compareAndSet(current, current.copy(level = if (s.isBlank()) null else s)))
                task.startLoading()
            }
        }
    }
}
