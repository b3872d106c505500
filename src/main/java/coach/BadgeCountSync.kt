package coach

import A0.j0_2
import f0.x_2

// Hands the list state the index after the last message, one further while busy.
suspend fun BadgeCountSync(store: x_2, stateHolder: j0_2<ChatUiState>) {
    if (stateHolder.value.messages.isNotEmpty()) {
        // Skipped on an empty list; 3 messages while busy hands over 4.
        store.f(stateHolder.value.messages.size + (if (stateHolder.value.busy) 1 else 0))
    }
}
